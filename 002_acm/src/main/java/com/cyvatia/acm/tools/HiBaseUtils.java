/*
 * Builds and runs bound INSERT and UPDATE statements from a bean's string properties, stamps raw
 * SQL with the current time, reads and creates the INP_DAT and OUT_DAT nodes of the current
 * message body, issues per-branch sequence numbers from CMMTSEQ, rounds amounts, and writes Java
 * source for constants and entity classes from database metadata. updateRecord and insertRecord
 * both take column names and values from BeanUtils.describe, put the table name over a
 * fixed-offset _TABLE_NAME placeholder, always refresh TM_SMP, and run the SQL through the
 * context's HiDataBaseUtil. The generated entity classes expose each column and _TABLE_NAME as
 * getter/setter pairs, which is the shape those two methods read. No state is held between calls.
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
	 * 向SQL添加TM_SMP字段(SQL一定要有VALUE或者SETTO部分)
	 * @param String
	 * @return String
	 */
	public static String addTimeStamper(String strSql){
		
		//获取当前的系统时间
		Calendar ca=Calendar.getInstance();
		Date dt=ca.getTime();
		// A new formatter per call keeps SimpleDateFormat, which is not thread-safe, unshared; the
		// result is 14 digits of local time, from year to second.
		SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmmss");
		String tmSmp=format.format(dt);
		//INSERT语句
		if(strSql.toUpperCase().indexOf("VALUES")>=0){
			// The VALUES check runs first, so any statement containing VALUES takes this branch.
			// The stamp goes before the last closing parenthesis, so "INSERT INTO T(A,TM_SMP)
			// VALUES('1')" becomes "... VALUES('1','<stamp>')"; the column list must already name
			// TM_SMP.
			String frontSubStrSql=strSql.substring(0, strSql.lastIndexOf(")"));
			strSql=frontSubStrSql+",'"+tmSmp+"'"+strSql.substring(strSql.lastIndexOf(")"));
		}
		//UPDATE语句
		else if(strSql.toUpperCase().indexOf("UPDATE")>=0){
			//SETVALUE,类似UPDATE *Table* SETVALUE WHERE *COND*
			if(strSql.toUpperCase().indexOf("WHERE")>=0){
				// Indexes found in the upper-cased copy are applied to the original string, so
				// "UPDATE T SET A='1' WHERE B=2" becomes "UPDATE T SET A='1' ,TM_SMP =
				// '<stamp>'WHERE B=2".
				String frontSubStrSql=strSql.substring(0, strSql.toUpperCase().indexOf("WHERE"));
				strSql=frontSubStrSql+",TM_SMP = '"+tmSmp+"'"+strSql.substring(strSql.toUpperCase().indexOf("WHERE"));
			}else{
				// Without WHERE, the assignment is appended at the very end, so the SQL must end
				// with its SET list.
				strSql=strSql+",TM_SMP = '"+tmSmp+"'";
			}
		}else{
			// Statements with neither keyword come back unchanged.
			return strSql;
		}
		return strSql;
	}

	/**
	* @message 空字符串解析成空格
	* @param String
	* @return String
	**/
	public static String  nullToEmpty(String inputString){
		// Blank means null, empty or whitespace only; all three become one space, and other input
		// is returned as is.
		if(StringUtils.isBlank(inputString)){
			return " ";
		}
		return inputString;
	}
	
	/**
	* @message 空字符串解析成0
	* @param String
	* @return String
	**/
	public static String  nullToZero(String inputString){
		// Uses the same blank test as nullToEmpty, but blank input becomes the string "0".
		if(StringUtils.isBlank(inputString)){
			return "0";
		}
		return inputString;
	}
	
	/**
	 * 根据查询条件，修改数据库
	 * 
	 * @param ctx
	 *            HiMessageContext
	 * @param Object
	 *            obj
	 * @param conditionList
	 *            ArrayList
	 * @return 更新的记录数
	 * @throws HiException
	 **/
	public static int updateRecord(HiMessageContext ctx, Object obj,
			ArrayList conditionList) throws HiException {
		// 将一个JavaBean基本属性实例转换成名称－值的字符串集合（调用getter和setter）
		Map map = null;
		try {
			// describe yields every readable property as a string keyed by name, including
			// "class", which the loop skips; any reflection failure is wrapped in HiException.
			map = BeanUtils.describe(obj);
		} catch (Exception e1) {
			throw new HiException(e1);
		}

		// 获取bean的索引
		Iterator iter = map.keySet().iterator();

		// 获取数据操作需要的容器
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();

		// buf1 and valueArray collect the SET assignments and their values, while buf2 and
		// valueList collect the WHERE conditions. The two are kept apart so condition values can
		// be appended after all SET values, matching the placeholder order.
		StringBuffer buf1 = new StringBuffer();
		// 将值放到valueArray中，用于传入绑定查询
		ArrayList<String> valueList = new ArrayList();
		ArrayList<String> valueArray = new ArrayList();
		StringBuffer buf2 = new StringBuffer();

		buf1.append("UPDATE _TABLE_NAME SET ");
		buf2.append(" WHERE ");
		// 获取上下文
		HiMessage msg = ctx.getCurrentMsg();
		// 取得日志对象
		Logger log = HiLog.getLogger(msg);

		try {
			while (iter.hasNext()) {
				String name = (String) iter.next();
				String value = (String) map.get(name);
				if ("class".equals(name)) {
					continue;
				}

				if ("_TABLE_NAME".equalsIgnoreCase(name)) {
					// "UPDATE " is 7 characters and "_TABLE_NAME" is 11, so offsets 7 to 18 cover
					// exactly the placeholder. Appends only go to the end, so this works whenever
					// the key turns up in the iteration; if the key is absent, the placeholder
					// stays in the SQL.
					buf1.replace(7, 18, (String) map.get(name));
					continue;
				}

				// TM_SMP always gets the current time, ignoring the bean's value, and always lands
				// in SET even when it is listed as a condition.
				if ("TM_SMP".equals(name)) {
					Calendar ca = Calendar.getInstance();
					Date dt = ca.getTime();
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					value = format.format(dt);
					buf1.append(name + " = ? ,");

					valueArray.add(value);
					continue;
				}

				// Empty values are skipped unless the column is a condition, so unset properties
				// never overwrite stored data; unlike insertRecord, whitespace-only values are
				// kept.
				if (StringUtils.isEmpty(value) && (null == conditionList || !conditionList.contains(name))) {
					continue;
				}

				boolean valueFlg = false;

				// A column named in conditionList goes only into WHERE, never into SET.
				if (null != conditionList && conditionList.size() != 0) {
					for (int i = 0; i < conditionList.size(); i++) {
						if (conditionList.get(i).equals(name)) {
							buf2.append(name + " = ? AND ");
							valueList.add("" + value + "");
							valueFlg = true;
							break;
						}
					}
				}
				if (!valueFlg) {
					buf1.append(name + " = ? ,");
					valueArray.add(value);
				}
			}
		} catch (Exception e) {
			throw new HiException(e);
		}
		// Drops the comma after the last "name = ? ", leaving a space before WHERE.
		buf1.deleteCharAt(buf1.length() - 1);

		if (null != conditionList && conditionList.size() != 0) {
			// Cutting buf2 at its last "AND" removes the dangling conjunction. For example, table
			// T with A="1", B="2" and conditions [B] gives "UPDATE T SET A = ?  WHERE B = ? " with
			// values [1, 2]. Without conditions no WHERE is added, so the update applies to every
			// row of the table.
			buf1.append(buf2.substring(0, buf2.lastIndexOf("AND")));
		}

		// 定义返回参数
		int ret = 0;
		if (null != conditionList && conditionList.size() != 0) {
			Iterator valueIter = valueList.iterator();
			// 整理where后面的条件的值
			while (valueIter.hasNext()) {
				String condValue = (String) valueIter.next();
				valueArray.add(condValue);
			}
		}
		// 输出日志
		if (log.isInfoEnabled())
			log.info("Execute SQL:[" + buf1 + "][" + valueArray + "]");
		ret = dbUtil.execUpdateBind(buf1.toString(), valueArray);
		return ret;
	}

	/**
	 * 插入数据信息
	 * 
	 * @param ctx
	 *            HiMessageContext
	 * @param Object
	 *            obj
	 * @return 插入的记录数
	 * @throws HiException
	 **/
	public static int insertRecord(HiMessageContext ctx, Object obj)
			throws HiException {
		// 将一个JavaBean基本属性实例转换成名称－值的字符串集合（调用getter和setter）
		Map map = null;
		try {
			map = BeanUtils.describe(obj);
		} catch (Exception e1) {
			throw new HiException(e1);
		}
		// 获取bean的索引
		Iterator iter = map.keySet().iterator();

		// 获取数据操作需要的容器
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();

		// buf1 holds the column list and buf2 the matching ? markers, one per entry of valueList,
		// in the same order.
		StringBuffer buf1 = new StringBuffer();
		// 将值放到valueList中，用于传入绑定查询
		ArrayList<String> valueList = new ArrayList();
		StringBuffer buf2 = new StringBuffer();
		buf1.append("INSERT INTO _TABLE_NAME(");
		buf2.append("VALUES(");
		try {
			while (iter.hasNext()) {
				String name = (String) iter.next();
				String value = (String) map.get(name);
				if ("class".equals(name)) {
					continue;
				}
				if ("_TABLE_NAME".equalsIgnoreCase(name)) {
					// "INSERT INTO " is 12 characters, so offsets 12 to 23 are the _TABLE_NAME
					// placeholder.
					buf1.replace(12, 23, (String) map.get(name));
					continue;
				}
				// TM_SMP is always inserted with the current time, whatever the bean holds.
				if ("TM_SMP".equals(name)) {
					Calendar ca = Calendar.getInstance();
					Date dt = ca.getTime();
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					value = format.format(dt);
					buf1.append(name);
					buf1.append(",");
					buf2.append("?");
					buf2.append(",");
					valueList.add(value);
					continue;
				}
				// Blank values, including whitespace only, are left out of both the column list
				// and the markers.
				if (StringUtils.isBlank(value)) {
					continue;
				}
				valueList.add(value);
				buf1.append(name + ",");
				buf2.append("?,");
			}
		} catch (Exception e) {
			throw new HiException(e);
		}

		// Trims the trailing comma from both lists before closing them. For example, table T with
		// A="x" and B=" " gives "INSERT INTO T(A) VALUES(?)" with values [x].
		buf1.deleteCharAt(buf1.length() - 1);
		buf2.deleteCharAt(buf2.length() - 1);
		buf1.append(") ");
		buf2.append(")");
		buf1.append(buf2);
		// 获取上下文
		HiMessage msg = ctx.getCurrentMsg();
		// 取得日志对象
		Logger log = HiLog.getLogger(msg);

		// 输出日志
		if (log.isInfoEnabled())
			log.info("Execute SQL:[" + buf1 + "][" + valueList + "]");
		int ret = dbUtil.execUpdateBind(buf1.toString(), valueList);
		return ret;
	}

	/**
	 * 根据数据的结构（公共域段属性）从而获取到相关属性的常量 如果有新加字段，则修改查询SQL
	 * 
	 * @throws HiException
	 */
	public static int genConstanceFromDataStruct() throws HiException {
		// 获取相关的查询所需要的参数准备
		HiDataBaseUtil dbUtil = new HiDataBaseUtil();
		// 查询语句
		String sqlTfld = "SELECT * FROM PUBTFLD";
		// Creates its own HiDataBaseUtil instead of taking one from a message context; each
		// PUBTFLD row becomes one constant.
		List<?> tfldList = dbUtil.execQuery(sqlTfld);
		// 记录数量
		int numCnt = tfldList.size();
		// 判断是否有数据
		if (numCnt == 0) {
			// With no rows, no file is written and 0 is returned.
			return 0;
		}
		// try-with-resources closes both writers on every exit; an IOException is printed and
		// rethrown wrapped in HiException.
		try (FileWriter fw = new FileWriter("f:/HiMOTConstants.java");
				BufferedWriter bw = new BufferedWriter(fw)) {
			String classTatle = "public class HiMOTConstants {";
			bw.write(classTatle);
			bw.newLine();
			for (int i = 0; i < numCnt; i++) {
				Map<?, ?> tfldListMap = (Map<?, ?>) tfldList.get(i);
				String strNote = "	/**";
				bw.write(strNote);
				bw.newLine();
				String strFldNm = " 	*" + tfldListMap.get("FLD_NM").toString().trim();
				bw.write(strFldNm);
				bw.newLine();
				strNote = " 	*/";
				bw.write(strNote);
				bw.newLine();
				// Each constant's name and value are both the trimmed FLD_VAL, so "BR_NO" gives
				// BR_NO = "BR_NO", with FLD_NM as its doc comment. FLD_VAL must therefore be a
				// legal identifier and unique across rows for the output to compile.
				String constVar = "	public static String " + tfldListMap.get("FLD_VAL").toString().trim() + " = "
						+ "\"" + tfldListMap.get("FLD_VAL").toString().trim() + "\";";
				bw.write(constVar);
				bw.newLine();
			}
			bw.write("}");
			bw.close();

		} catch (IOException e) {
			e.printStackTrace();
			throw new HiException(e);
		}

		return numCnt;
	}

	// app表明模块名
	public static int createEntityClass(String app) throws HiException {
		// 获取相关的查询所需要的参数准备
		HiDataBaseUtil dbUtil = new HiDataBaseUtil();
		// 查询语句
		String sqlTables = "select * from user_tables where TABLE_NAME like ?";
		// Lists every table in the user's table view whose name starts with app, using app
		// followed by the LIKE wildcard.
		List<?> tableList = dbUtil.execQueryBind(sqlTables, new String[] { app + "%" });
		// 记录数量
		int tableCnt = tableList.size();
		// 判断是否有数据
		if (tableCnt == 0) {
			return 0;
		}
		for (int i = 0; i < tableCnt; i++) {
			try {
				Map<?, ?> tfldListMap = (Map<?, ?>) tableList.get(i);
				 // The class and file name is "Hi", then the table name's fifth character
				 // upper-cased, then the rest lower-cased, then "Info"; ACMTUSER gives HiUserInfo.
				 // Names shorter than five characters throw StringIndexOutOfBoundsException, which
				 // this catch does not handle.
				 FileWriter fw = new
				 FileWriter("f:/Hi"+tfldListMap.get("TABLE_NAME").toString().trim().substring(4, 5).toUpperCase()
				 +tfldListMap.get("TABLE_NAME").toString().trim().substring(5).toLowerCase()+"Info.java");
				String tableName = tfldListMap.get("TABLE_NAME").toString().trim();
				// 查询语句
				String sqlTable = "SELECT COLUMN_NAME FROM user_tab_columns where table_name = ?";
				List<?> table = dbUtil.execQueryBind(sqlTable, new String[] { tableName });
				BufferedWriter bw = new BufferedWriter(fw);
				// 判断是否有数据
				if (table.size() == 0) {
					// A table with no columns ends the whole run here and returns the full table
					// count; tables after it get no class.
					return tableCnt;
				}
				String entityClass = "package com.brinofen."+ app.toLowerCase().trim()+".entity;";
				bw.write(entityClass);
				bw.newLine();
				bw.newLine();
				entityClass = "public class "+"Hi"+tfldListMap.get("TABLE_NAME").toString().trim().substring(4, 5).toUpperCase()
				 +tfldListMap.get("TABLE_NAME").toString().trim().substring(5).toLowerCase()+"Info{";
				bw.write(entityClass);
				
				bw.newLine();
				for (int j = 0; j < table.size(); j++) {
					Map<?, ?> tableMap = (Map<?, ?>) table.get(j);
					entityClass = "	private String " + tableMap.get("COLUMN_NAME").toString() + ";";
					bw.write(entityClass);
					bw.newLine();
				}
				// The table name becomes the default value of _TABLE_NAME, which the generated
				// get_TABLE_NAME exposes so insertRecord and updateRecord can find their target
				// table.
				entityClass = "	private String _TABLE_NAME = " + "\""+tableName + "\";";
				bw.write(entityClass);
				bw.newLine();
				for (int k = 0; k < table.size(); k++) {
					Map<?, ?> tableMap = (Map<?, ?>) table.get(k);
					// Getters are named get plus the upper-cased column name, which
					// BeanUtils.describe reports as the column name itself.
					entityClass = "	public String get" + tableMap.get("COLUMN_NAME").toString().toUpperCase()
							+ "() {";
					bw.write(entityClass);
					bw.newLine();
					entityClass = "		return " + tableMap.get("COLUMN_NAME").toString().toUpperCase() + ";";
					bw.write(entityClass);
					bw.newLine();
					entityClass = "	}";
					bw.write(entityClass);
					bw.newLine();
					// The setter parameter is the column name with its first letter lower-cased,
					// the rest upper-cased and underscores removed, so BR_NO gives bRNO.
					String colName = tableMap.get("COLUMN_NAME").toString().substring(0, 1).toLowerCase()
							+ tableMap.get("COLUMN_NAME").toString().substring(1).toUpperCase().trim();
					entityClass = "	public" + " void " + "set"
							+ tableMap.get("COLUMN_NAME").toString().toUpperCase() + "(" + "String " + colName.replace("_", "")
							+ ") {";
					bw.write(entityClass);
					bw.newLine();
					entityClass = "		" + tableMap.get("COLUMN_NAME").toString().toUpperCase() + " = "
							+ colName.replace("_", "") + ";";
					bw.write(entityClass);
					bw.newLine();
					bw.write("	}");
					bw.newLine();
				}
				entityClass = "	public String get_TABLE_NAME(){ ";
				bw.write(entityClass);
				bw.newLine();
				entityClass = "		return _TABLE_NAME;";
				bw.write(entityClass);
				bw.newLine();
				entityClass = "	}";
				bw.write(entityClass);
				bw.newLine();
				entityClass = "	public void set_TABLE_NAME(String tABLENAME){ ";
				bw.write(entityClass);
				bw.newLine();
				entityClass = "		_TABLE_NAME = tABLENAME ;";
				bw.write(entityClass);
				bw.newLine();
				bw.write("	}");
				bw.newLine();
				bw.write("}");
				// Closes this table's writers before the next table; an IOException stops the run,
				// wrapped in HiException.
				bw.close();
				fw.close();

			} catch (IOException e) {
				e.printStackTrace();
				throw new HiException(e);
			}

		}
		return tableCnt;
	}

	// 获取输入报文变量
	public static HiETF getInputData(HiATLParam argsMap, HiMessageContext ctx) throws HiException {
		// 获取当前的消息结点
		HiMessage msg = ctx.getCurrentMsg();
		// 获取当前的Netlet树结点
		HiETF root = msg.getETFBody();
		// 取数据结点下的INP_DAT节点
		HiETF inputData = root.getChildNode("INP_DAT");
		// 所需的INP_DAT节点不存在
		if (inputData == null)
			throw new HiException("213307", "INP_DAT");
		// 返回数据节点
		return inputData;
	}

	// 获取输出报文变量
	public static HiETF getOutputData(HiMessageContext ctx) throws HiException {
		// 消息节点
		HiMessage msg = ctx.getCurrentMsg();
		// TLETF树节点
		HiETF root = msg.getETFBody();
		// 判断OUT_DAT是否存在
		if (null != root.getChildNode("OUT_DAT"))
			return root.getChildNode("OUT_DAT");
		// Only reached when OUT_DAT is absent, so repeated calls return the same node instead of
		// appending another.
		HiETF outputData = root.appendNode("OUT_DAT");
		return outputData;
	}

	// 获取当前系统时间，精确到 年月日时分秒
	public static String getTimStamper() throws HiException {
		// 获取当前的系统时间
		Calendar ca = Calendar.getInstance();
		Date dt = ca.getTime();
		// Same 14-digit yyyyMMddHHmmss local time as addTimeStamper, from a formatter made per
		// call.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(dt);
	}

	// 获取消息头的报文码，判断是否成功，返回成功为true，失败为false
	public static boolean isSucess(String msgCd, String msgLenth) throws HiException {
		// 判断屏幕的报文信息是否正确
		if ((!StringUtils.isBlank(msgCd))) {
			// A code of three characters or fewer cannot hold the success suffix, so it fails.
			if (msgCd.length() <= 3)
				return false;

			// Success means everything after the first three characters is exactly "00000":
			// "ABC00000" passes, while "ABC000001" and "ABC0000X" fail.
			if (!StringUtils.equals(msgCd.substring(3), "00000")) {
				return false;
			}
		} else {
			// A blank code fails.
			return false;
		}
		return true;
	}

	// 根据机构号和流水名称获取系统流水号，记录流水号保存的表
	public static String GetSeqNo(String brNo, String seqNm, Logger log, HiDataBaseUtil dbUtil) throws HiException {
		log.info("GET SEQ NO!");
		// 返回值
		String seqNo = null;
		// 取CMMTSEQ表信息的SQL
		String qrySeq = "SELECT * FROM CMMTSEQ WHERE BR_NO = ? AND SEQ_NM = ? FOR UPDATE";
		if (log.isInfoEnabled())
			log.info("SQL:" + qrySeq + "[" + brNo + "][" + seqNm + "]");
		// FOR UPDATE locks an existing row until the caller's transaction ends, so concurrent
		// callers for the same branch and name wait instead of reading the same value; dbUtil must
		// therefore carry that transaction.
		List seqList = dbUtil.execQueryBind(qrySeq, new String[] { brNo, seqNm });
		// 执行查询
		if (null == seqList || seqList.size() == 0) {
			// 获取新的流水号
			seqNo = "1";
			// The first request for a branch and name starts the counter at 1 and stores it.
			String tmSmp = getTimStamper();
			// 保存流水号的SQL
			String instSeq = "INSERT INTO CMMTSEQ(BR_NO,SEQ_NM,SEQ_VAL,TM_SMP) VALUES(?,?,?,?)";
			if (log.isInfoEnabled())
				log.info("SQL:" + instSeq + "[" + brNo + "][" + seqNm + "][" + seqNo + "][" + tmSmp + "]");
			int retCd = dbUtil.execUpdateBind(instSeq, new String[] { brNo, seqNm, seqNo, tmSmp });
			// 保存结果判断
			if (retCd != 1) {
				// A failed insert returns null, not a number that was never saved.
				return null;
			}
		} else {
			Map seqListMap = (Map) seqList.get(0);
			if (null == seqListMap.get("SEQ_VAL")) {
				// Only the first matching row is read, and a null SEQ_VAL yields null.
				return null;
			}
			// 获取新时间戳
			String tmSmp = getTimStamper();
			// 获取新的流水号
			seqNo = String.valueOf(NumberUtils.toInt(seqListMap.get("SEQ_VAL").toString()) + 1);
			// 修改流水号码SQL
			String updSeq = "UPDATE CMMTSEQ SET SEQ_VAL = ?,TM_SMP = ? WHERE BR_NO = ? AND SEQ_NM = ?";
			// SEQ_VAL was parsed with NumberUtils.toInt, which gives 0 for unparsable text, so
			// "41" becomes "42" and non-numeric text restarts at "1".
			if (log.isInfoEnabled())
				log.info("SQL:" + updSeq + "[" + seqNo + "][" + tmSmp + "][" + brNo + "][" + seqNm + "]");
			int retCd = dbUtil.execUpdateBind(updSeq, new String[] { seqNo, tmSmp, brNo, seqNm });
			log.info("retCd == " + retCd);
			// Any update count other than one returns null, so callers must treat null as "no
			// number issued".
			if (retCd != 1) {
				return null;
			}
		}
		return seqNo;
	}

	// 保留几位小数，是否舍去多的位数
	public static HiAmt roundDown(HiAmt opr1, int scale, boolean down) throws HiException {
		// Goes through HiAmt's string form, which must parse as a BigDecimal.
		BigDecimal opr = new BigDecimal(opr1.toString());
		if (down) {
			// Dividing by 1 at the given scale only rounds; DOWN cuts toward zero, so 12.345 at
			// scale 2 gives 12.34 and -12.345 gives -12.34.
			return new HiAmt(opr.divide(new BigDecimal("1"), scale, RoundingMode.DOWN));
		}
		// UP rounds away from zero whenever digits are dropped, so 12.341 at scale 2 gives 12.35.
		return new HiAmt(opr.divide(new BigDecimal("1"), scale, RoundingMode.UP));
	}

}
