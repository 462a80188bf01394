/*
 * Static helpers for transaction code that works through a message context and its database
 * utility. insertRecord and updateRecord read a bean's properties as strings through
 * BeanUtils.describe and turn them into bound INSERT or UPDATE statements. They take the table
 * name from a _TABLE_NAME property and fill TM_SMP with the current yyyyMMddHHmmss time.
 * createEntityClass writes bean sources that carry such a _TABLE_NAME property, and
 * genConstanceFromDataStruct writes a constants class; both write to a fixed drive path. The other
 * helpers read or create the INP_DAT and OUT_DAT nodes of the current message body, hand out
 * per-branch sequence numbers from CMMTSEQ, check result codes and round amounts.
 */
package com.cyvatia.acm.tools;

import com.brinofen.atc.common.HiAmt;
import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.hilog4j.HiLog;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class HiBaseUtils {
	
	/**
	 * Appends the current 14-digit yyyyMMddHHmmss time to a SQL text by string surgery. Keywords
	 * are matched case-insensitively anywhere in the text, and text with neither keyword comes
	 * back unchanged.
	 */
	public static String addTimeStamper(String strSql){
		Calendar ca = Calendar.getInstance();  
		Date dt = ca.getTime() ;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String tmSmp = format.format(dt);
		// VALUES is tested before UPDATE, so any statement whose text contains VALUES takes the
		// insert path.
		if (strSql.toUpperCase().indexOf("VALUES") >= 0){
			// Inserts the timestamp as the last value before the final ")", e.g. "...
			// VALUES('a','b')" becomes "... VALUES('a','b','<ts>')". The column list must already
			// name the matching column.
			String frontSubStrSql = strSql.substring(0, strSql.lastIndexOf(")"));
			strSql = frontSubStrSql + ",'" + tmSmp + "'" + strSql.substring(strSql.lastIndexOf(")"));
		}else if (strSql.toUpperCase().indexOf("UPDATE") >= 0){
			if (strSql.toUpperCase().indexOf("WHERE") >= 0){
				// The SET clause gets ",TM_SMP = '<ts>'" just before the first WHERE. Without a
				// WHERE it is appended at the end of the text.
				String frontSubStrSql = strSql.substring(0, strSql.toUpperCase().indexOf("WHERE"));
				strSql = frontSubStrSql + ",TM_SMP = '" + tmSmp + "'" + strSql.substring(strSql.toUpperCase().indexOf("WHERE"));
			}else{
				strSql = strSql + ",TM_SMP = '" + tmSmp + "'" ;
			}
		}else{
			return strSql;
		}
		return strSql;
	}
	
	/**
	 * Null, empty and whitespace-only input all yield a single space rather than an empty string.
	 */
	public static String nullToEmpty(String inputString){
		if (StringUtils.isBlank(inputString)){
			return " ";
		}
		
		return inputString;
	}
	
	/**
	 * Null, empty and whitespace-only input all yield "0". Other text is returned untrimmed and
	 * unvalidated.
	 */
	public static String nullToZero(String inputString){
		if (StringUtils.isBlank(inputString)){
			return "0";
		}
		
		return inputString;
	}
	
	/**
	 * Builds and runs "UPDATE table SET f = ? ,... WHERE c = ? AND ..." from the bean. Properties
	 * named in conditionList go to WHERE and the rest go to SET. The bound values are the SET
	 * values followed by the WHERE values, in placeholder order, and the method returns the row
	 * count from execUpdateBind.
	 */
	@SuppressWarnings("unchecked")
	public static int updateRecord(HiMessageContext ctx,Object obj,ArrayList conditionList) throws HiException{
		
		Map map = null ;
		try {
			map = BeanUtils.describe(obj) ;
		} catch (Exception e1) {
			throw new HiException(e1);
		}
		Iterator iter = map.keySet().iterator();
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		StringBuffer buf1 = new StringBuffer(); // update字段及值部分，对应 "ABC=?,CDC=?..."
		ArrayList<String> valueList = new ArrayList<String>();// 条件字段对应的值
		ArrayList<String> valueArray = new ArrayList<String>();// 更新字段的值，最后追加条件字段的值
		StringBuffer buf2 = new StringBuffer();// SQL where部分
		
		String name ;
		String value ;
		buf1.append("UPDATE _TABLE_NAME SET ");
		buf2.append(" WHERE ");
		HiMessage msg = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);
		
		try {
			while(iter.hasNext()){
				name = (String) iter.next();
				// The String cast relies on BeanUtils.describe returning every property value as a
				// string.
				value = (String) map.get(name);
				if ("class".equals(name)){
					continue;
				}
				if ("_TABLE_NAME".equalsIgnoreCase(name)){
					// Positions 7 to 18 are exactly the "_TABLE_NAME" placeholder after "UPDATE "
					// (7 characters plus 11), so the bean's table name replaces it.
					buf1.replace(7, 18, (String) map.get(name));
					continue;
				}
				
				// TM_SMP is checked before the condition list, so it always lands in SET with the
				// current time, even if it is named as a condition.
				if ("TM_SMP".equals(name)){
					Calendar ca = Calendar.getInstance();
					Date dt = ca.getTime();
					SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
					value = format.format(dt);
					buf1.append(name + " = ? ,");
					valueArray.add(value);
					continue;
				}
				
				// Empty values are left out of SET, but a condition field is kept even when empty.
				if (StringUtils.isEmpty(value) && (conditionList == null || !conditionList.contains(name))) {
					continue;
				}
				
				/* conditionList[String]: 作为条件字段名放在Where语句中 */
				
				// value为条件字段值，放在valueArray中的最后
				boolean valueFlg = false;
				if (conditionList == null || conditionList.size() == 0){
				}
				else{
					for (int i = 0; i <conditionList.size(); i++){
						if (conditionList.get(i).equals(name)){
							buf2.append(name + " = ? AND ");
							// Appending "" turns a null condition value into the text "null".
							valueList.add(value + "");
							valueFlg = true;
							break;
						}
					}
				}
				
				// 该字段不作为条件，作为更新内容放在valueArray中的最前
				if (!valueFlg){
					buf1.append(name + " = ? ,");
					valueArray.add(value);
				}
				
			}
		}catch (Exception e){
			throw new HiException(e);
		}
		// Drops the trailing comma from the last "name = ? ," entry. With no SET fields at all,
		// this removes the space after SET instead.
		buf1.deleteCharAt(buf1.length() - 1);
                if(conditionList == null || conditionList.size() == 0){
		    
                }
                else{
		    // Cuts the WHERE part at its last "AND", e.g. " WHERE A = ? AND B = ? AND " becomes "
		    // WHERE A = ? AND B = ? ". With no condition list, no WHERE clause is added.
		    buf1.append(buf2.substring(0,buf2.lastIndexOf("AND")));
                }
		int ret = 0 ;
		
                if (conditionList == null || conditionList.size() == 0){
		}
		else{
			// Condition values go after all SET values so they line up with the WHERE
			// placeholders.
			for(String condValue:valueList){
				valueArray.add(condValue);
			}
		}

		if(log.isInfoEnabled()){
			log.info("Execute SQL:["+ buf1 + "][" + valueArray + "]");
		}
		
		ret = dbUtil.execUpdateBind(buf1.toString(), valueArray);
		
		return ret;
	}

	/**
	 * Builds "INSERT INTO table(f1,f2) VALUES(?,?)" with one placeholder per kept property and
	 * returns the row count. Positions 12 to 23 are the "_TABLE_NAME" placeholder after "INSERT
	 * INTO ".
	 */
	@SuppressWarnings("unchecked")
	public static int insertRecord(HiMessageContext ctx,Object obj) throws HiException{
		Map map = null ;
		try {
			map = BeanUtils.describe(obj) ;
		} catch (Exception e1) {
			throw new HiException(e1);
		}
		Iterator iter = map.keySet().iterator();
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		StringBuffer buf1 = new StringBuffer();
		ArrayList<String> valueList = new ArrayList<String>();
		
		StringBuffer buf2 = new StringBuffer();
		buf1.append("INSERT INTO _TABLE_NAME(");
		buf2.append("VALUES(");
		
		String name ;
		String value ;
		try {
			while(iter.hasNext()){
			        // FIELD_NAME
				name = (String)iter.next();
				// DATA
				value = (String)map.get(name);
				if ("class".equals(name)){
				    // 跳过
					continue;
				}
				if ("_TABLE_NAME".equalsIgnoreCase(name)){
					buf1.replace(12, 23, (String) map.get(name));
					continue;
				}
				if ("TM_SMP".equals(name)){
					Calendar ca = Calendar.getInstance();
					Date dt = ca.getTime();
					SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
					value = format.format(dt);
					buf1.append(name);
					buf1.append(",");
					buf2.append("?");
					buf2.append(",");
					valueList.add(value);
					continue;
				}
				// Blank values are skipped here, so those columns take their database defaults.
				// updateRecord only skips empty values.
				if (StringUtils.isBlank(value)) {
				    // 跳过
					continue;
				}
				valueList.add(value);
				buf1.append(name + ",");
				buf2.append("?"+",");
			}
		} catch (Exception e) {
			throw new HiException(e);
		}
		// Removes the trailing comma from both the column list and the placeholder list before
		// they are closed and joined.
		buf1.deleteCharAt(buf1.length() - 1);
		buf2.deleteCharAt(buf2.length() - 1);
		buf1.append(") ");
		buf2.append(")");
		buf1.append(buf2);
		HiMessage msg = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);
		if(log.isInfoEnabled()){
			log.info("Execute SQL:["+ buf1 + "][" + valueList + "]");
		}
		int ret = dbUtil.execUpdateBind(buf1.toString(), valueList);
		
		return ret;
	}
	/**
	 * 将Pubtfld表中字段信息转换为JAVA常量类定义
	 * @throws HiException
	 */
	public static int genConstanceFromDataStruct() throws HiException{
		// Uses a new database utility rather than a context one. It returns the number of PUBTFLD
		// rows written.
		HiDataBaseUtil dbUtil = new HiDataBaseUtil();
		String sqlTfld = "SELECT * FROM PUBTFLD" ;
		List<?> tfldList = dbUtil.execQuery(sqlTfld);
		int numCnt = tfldList.size();
		// With no rows, no file is written and the method returns 0.
		if(numCnt==0){
			return 0;
		}
		try (FileWriter fw = new FileWriter("f:/HiMOTConstants.java");
			BufferedWriter bw = new BufferedWriter(fw)) {
			String classTatle = "public class HiMOTConstants {";
			bw.write(classTatle);
			bw.newLine();
			for (int i=0;i<numCnt;i++){
				@SuppressWarnings("rawtypes")
				Map tfldListMap = (Map)tfldList.get(i);
				String strNote = "\t/**";
				bw.write(strNote);
				bw.newLine();
				String strFldNm = " \t*" + tfldListMap.get("FLD_NM").toString().trim();
				bw.write(strFldNm);
				bw.newLine();
				strNote = " \t*/";
				bw.write(strNote);
				bw.newLine();
				// Each row becomes a String constant whose name and value are both the trimmed
				// FLD_VAL, with FLD_NM as its doc comment.
				String constVar = "\tpublic static String " + tfldListMap.get("FLD_VAL").toString().trim() + " = " +"\"" + tfldListMap.get("FLD_VAL").toString().trim() + "\";" ;
				bw.write(constVar);
				bw.newLine();
			}
			bw.write("}");
			bw.close();
			return numCnt;
		} catch (IOException e) {
			e.printStackTrace();
			throw new HiException(e);
		}
	}
	/**
	 * 根据表名前缀查询数据库表，为每张表生成实体类定义文件
	 * @throws HiException
	 */
	public static int createEntityClass(String app) throws HiException{
		// Returns the number of matched tables, or 0 when none match the prefix.
		HiDataBaseUtil dbUtil = new HiDataBaseUtil();
		String sqlTables = "select * from user_tables where TABLE_NAME like ?";
		// The prefix is bound as app + "%", so app "ACMT" matches every user table whose name
		// starts with ACMT.
		List<?> tableList = dbUtil.execQueryBind(sqlTables, new String[]{app + "%"});
		int tableCnt = tableList.size();
		if(tableCnt==0){
			return 0;
		}
		
		for(int i=0;i<tableCnt;i++){
			try {
			@SuppressWarnings("rawtypes")
			Map tfldListMap = (Map)tableList.get(i);

			// The class name keeps the table name from index 4 on, so "ACMTUSER" gives
			// HiUserInfo.java. Names shorter than five characters make substring throw.
			FileWriter fw = new FileWriter("f:/Hi"+tfldListMap.get("TABLE_NAME").toString().trim().substring(4,5).toUpperCase()+tfldListMap.get("TABLE_NAME").toString().trim().substring(5).toLowerCase()+"Info.java");
			String tableName = tfldListMap.get("TABLE_NAME").toString().trim();
			String sqlTable = "SELECT COLUMN_NAME FROM user_tab_columns where table_name = ?";
			List<?> table = dbUtil.execQueryBind(sqlTable, new String[]{tableName});
			BufferedWriter bw = new BufferedWriter(fw);
			// A table with no columns ends the whole run and returns tableCnt, so later tables get
			// no file.
			if (table.size()==0){
				return tableCnt;
			}
			String entityClass = "package com.brinofen." + app.toLowerCase().trim() + ".entity;";
			bw.write(entityClass);
			bw.newLine();
			bw.newLine();
			entityClass = "public class " + "Hi"+tfldListMap.get("TABLE_NAME").toString().trim().substring(4,5).toUpperCase()+tfldListMap.get("TABLE_NAME").toString().trim().substring(5).toLowerCase()+"Info" + "{";
			bw.write(entityClass);
			bw.newLine();
			for (int j=0;j<table.size();j++){
				@SuppressWarnings("rawtypes")
				Map tableMap = (Map)table.get(j);
				entityClass = "\tprivate String " + tableMap.get("COLUMN_NAME").toString() + ";";
				bw.write(entityClass);
				bw.newLine();
			}
			// Generates the _TABLE_NAME field and accessors that insertRecord and updateRecord
			// read to name the table.
			entityClass = "\tprivate String _TABLE_NAME = " + "\"" + tableName + "\"" + ";";
			bw.write(entityClass);
			bw.newLine();
			for (int k=0;k<table.size();k++){
				@SuppressWarnings("rawtypes")
				Map tableMap = (Map)table.get(k);
				entityClass = "\tpublic String get" + tableMap.get("COLUMN_NAME").toString().toUpperCase() + "() {";
				bw.write(entityClass);
				bw.newLine();
				entityClass = "\t\treturn " + tableMap.get("COLUMN_NAME").toString().toUpperCase() + ";";
				bw.write(entityClass);
				bw.newLine();
				entityClass = "\t}";
				bw.write(entityClass);
				bw.newLine();
				// Setter parameter names lowercase the first letter, uppercase the rest and drop
				// underscores, e.g. USER_ID becomes uSERID.
				String colName = tableMap.get("COLUMN_NAME").toString().substring(0, 1).toLowerCase() + tableMap.get("COLUMN_NAME").toString().substring(1).toUpperCase().trim();
				entityClass = "\tpublic void set" + tableMap.get("COLUMN_NAME").toString().toUpperCase() + "(" + "String " + colName.replace("_", "") + ") {";
				bw.write(entityClass);
				bw.newLine();
				entityClass = "\t\t" + tableMap.get("COLUMN_NAME").toString().toUpperCase() + " = " + colName.replace("_", "") + ";" ;
				bw.write(entityClass);
				bw.newLine();
				bw.write("\t}");
				bw.newLine();
			}
			entityClass = "\tpublic String get_TABLE_NAME(){ ";
			bw.write(entityClass);
			bw.newLine();
			entityClass = "\t\treturn _TABLE_NAME;";
			bw.write(entityClass);
			bw.newLine();
			entityClass = "\t}";
			bw.write(entityClass);
			bw.newLine();
			entityClass = "\tpublic void set_TABLE_NAME(String tABLENAME){ ";
			bw.write(entityClass);
			bw.newLine();
			entityClass = "\t\t_TABLE_NAME = tABLENAME ;";
			bw.write(entityClass);
			bw.newLine();
			bw.write("\t}");
			bw.newLine();
			bw.write("}");
			bw.close();
			fw.close();
			
			} catch (IOException e) {
				e.printStackTrace();
				throw new HiException(e);
			}

		}
		return tableCnt;
	}
	
	/**
	 * Returns the INP_DAT node of the current message body. If it is missing, it throws
	 * HiException with code 213307.
	 */
	public static HiETF getInputData(HiATLParam argsMap,
			HiMessageContext ctx) throws HiException {
		HiMessage msg = ctx.getCurrentMsg();
		HiETF root = msg.getETFBody();
		HiETF inputData = root.getChildNode("INP_DAT");
		if (inputData == null) {
			throw new HiException("213307", "INP_DAT");
		}
		
		return inputData;
	}
	
	/**
	 * Reuses an existing OUT_DAT node, so repeated calls return the same node instead of adding
	 * duplicates.
	 */
	public static HiETF getOutputData(HiMessageContext ctx) throws HiException {
		HiMessage msg = ctx.getCurrentMsg();
		HiETF root = msg.getETFBody();
		if(root.getChildNode("OUT_DAT") != null){
			return root.getChildNode("OUT_DAT");
		}
		HiETF outputData = root.appendNode("OUT_DAT");
		
		return outputData;
	}
	
	public static String getTimStamper() throws HiException {
		Calendar ca = Calendar.getInstance();  
		Date dt = ca.getTime() ;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(dt);
	}
	
	/**
	 * Success means the code is longer than three characters and everything after the third is
	 * "00000". For example, "ABC00000" is true and "ABC00001" is false.
	 */
	public static boolean isSucess(String msgCd,String msgLenth) throws HiException {
		if(StringUtils.isBlank(msgCd)){
			return false;
		}
		if(msgCd.length()<=3){
			return false;
		}
		if(!StringUtils.equals(msgCd.substring(3), "00000")){
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the next sequence value for a branch and name as a string, starting at "1". It
	 * returns null when the stored value is missing or the insert or update affects other than one
	 * row.
	 */
	public static String GetSeqNo(String brNo,String seqNm,Logger log,HiDataBaseUtil dbUtil) throws HiException{
		
		log.info("GET SEQ NO!");
		String seqNo = null;
		String tmSmp;
		int retCd;
		
		// FOR UPDATE locks the row for the caller's transaction, so concurrent callers read and
		// increment in turn.
		String qrySeq = "SELECT * FROM CMMTSEQ WHERE BR_NO = ? AND SEQ_NM = ? FOR UPDATE";
		//查询流水表
		if(log.isInfoEnabled()){
			log.info("SQL:"+qrySeq+"["+brNo+"]["+seqNm+"]");
		}
		List seqList = dbUtil.execQueryBind(qrySeq,new String[]{brNo,seqNm});
		// The first call for a pair stores and returns "1".
		if(seqList == null || seqList.size() == 0){
			//如查询不到相关数据则插入新记录
			seqNo = "1";
			tmSmp = getTimStamper();
			String instSeq = "INSERT INTO CMMTSEQ(BR_NO,SEQ_NM,SEQ_VAL,TM_SMP) VALUES(?,?,?,?)";
			if(log.isInfoEnabled()){
				log.info("SQL:"+instSeq+"["+brNo+"]["+seqNm+"]["+seqNo+"]["+tmSmp+"]");
			}
			retCd = dbUtil.execUpdateBind(instSeq,new String[]{brNo,seqNm,seqNo,tmSmp});
			if(retCd !=1){
				return null;
			}
		}else{
			@SuppressWarnings("rawtypes")
			Map seqListMap = (Map)seqList.get(0);
			if (seqListMap.get("SEQ_VAL")==null) {
				return null;
			}
			tmSmp = getTimStamper();
			
			// The stored value plus one, e.g. "41" becomes "42". NumberUtils.toInt treats
			// unparsable text as 0, which yields "1".
			seqNo = String.valueOf(NumberUtils.toInt(seqListMap.get("SEQ_VAL").toString())+1);  // 待获得的流水号
			String updSeq = "UPDATE CMMTSEQ SET SEQ_VAL = ?,TM_SMP = ? WHERE BR_NO = ? AND SEQ_NM = ?";
			if(log.isInfoEnabled()){
				log.info("SQL:"+updSeq+"["+seqNo+"]["+tmSmp+"]["+brNo+"]["+seqNm+"]");
			}
			retCd = dbUtil.execUpdateBind(updSeq,new String[]{seqNo,tmSmp,brNo,seqNm});
			log.info("retCd == "+retCd);
			if (retCd != 1){        // 更新不成功则返回null
				return null;
			}
		}
		return seqNo;
	}
	
	/**
	 * Divides by one at the given scale to truncate or raise the value. For 12.345 at scale 2,
	 * DOWN gives 12.34 and UP gives 12.35. Both modes act on magnitude, so -12.345 DOWN gives
	 * -12.34.
	 */
	public static HiAmt roundDown(HiAmt opr1,int scale,boolean down) throws HiException{
		  BigDecimal opr = new BigDecimal(opr1.toString());
		if(down)
		    return new HiAmt(opr.divide(new BigDecimal("1"),scale,RoundingMode.DOWN));
		return new HiAmt(opr.divide(new BigDecimal("1"),scale,RoundingMode.UP));
	}
}
