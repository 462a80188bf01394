/*
 * Static helpers for the account module: a timestamp string, a check-digit routine, and
 * single-value lookups against the constant, item, account, merchant-settlement and item-mapping
 * tables through the context's database access. The lookups take the first returned row and return
 * null when nothing matches. Of the lookups, only getConstValue also records a message code on
 * that path. getConstValue depends on AC_DT being set in the context's GWA.
 */
package com.cyvatia.acm.tools;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.exception.HiException;
import com.brinofen.hilog4j.HiLog;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class HiACMBaseUtil {
	/**
	 * Returns the current local time as 14 digits in yyyyMMddHHmmss order, so the strings sort in
	 * time order; a new SimpleDateFormat is created on each call, so no formatter is shared
	 * between threads.
	 */
	public static String getTimeStamp() throws HiException {
		Calendar ca=Calendar.getInstance();
		Date dt=ca.getTime();
		SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(dt); 
	}
	
	//根据常量名称获取常量值 
	public static String getConstValue(String cnsNm,HiMessageContext ctx) throws HiException {
		
		// Picks the constant in force on the accounting date: its effective date must be on or
		// before AC_DT, and its expiry must be strictly after it.
		HiETF GWA = HiATCUtils.getGWA(ctx);
		Logger log = HiLog.getLogger(ctx.getCurrentMsg());
		HiDataBaseUtil dbUtil =	ctx.getDataBaseUtil();
		String acDt = GWA.getChildValue("AC_DT");
		
		String qryCons = "SELECT * FROM CMMTCONS WHERE CST_NM = ? AND EFF_DT <= ? AND EXP_DT > ?";
		
		if(log.isInfoEnabled())
		{
			log.info("Execute SQL:["+qryCons+"]["+cnsNm+","+acDt+","+acDt+"]");	
		}
		List consList = dbUtil.execQueryBind(qryCons,new String[]{cnsNm,acDt,acDt});
		if(null == consList || consList.size() == 0)
		{
			// A missing constant is recorded as ACM00015 and returned as null, so callers must
			// check for null before use.
			HiATCUtils.addMsg(ctx, "ACM00015",new String[] {"CONST PARM INFO NOT EXIST!"});
			return null;
		}
		
		// When several rows match, the first row returned is used.
		Map consMap = (Map)consList.get(0);
		return (String) consMap.get("CST_VAL");
	}
	
	/**
	 * Uses the same doubling-and-digit-sum algorithm as GenerateAccont.generateCheckFlag with raw
	 * lists; for 123, the padded 0123 gives 0+2 plus doubled 2 and 6, a total of 10 and check
	 * digit 0.
	 */
	public static String generateCheckFlag(String mainAc)
	{
		if (mainAc.length() % 2 != 0) mainAc = "0" + mainAc;	//奇数位前补0，校验位不变
		int arrySize = mainAc.length();
	      ArrayList strNum = new ArrayList();
	      int intMainAcNum;
	      int checkSum;
	      ArrayList strSubMainAcNum = new ArrayList();
	      for (int i = 0; i < arrySize; i++)
	      {
	          strSubMainAcNum.add(mainAc.substring(i, i + 1));
	      }

	      // Starting from the last index and stepping by two doubles every odd-index digit of the
	      // even-length string.
	      for (int i = arrySize-1; i >= 0; i -= 2)
	      {
	          String subStrNum = String.valueOf(NumberUtils.toInt((String)strSubMainAcNum.get(i)) * 2);
	          strNum.add(subStrNum);
	      }

	      intMainAcNum = 0;

	      for (int i = 0; i < arrySize; i += 2)
	      {
	          intMainAcNum += NumberUtils.toInt(mainAc.substring(i, i + 1));

	          if (((String)strNum.get(i / 2)).length() == 2)
	          {
	              intMainAcNum = intMainAcNum + NumberUtils.toInt(((String)strNum.get(i/ 2)).substring(0, 1)) +NumberUtils.toInt(((String)strNum.get(i / 2)).substring(1, 2));
	          }
	          else
	          {
	              intMainAcNum += NumberUtils.toInt((String)strNum.get(i / 2));
	          }
	      }

	      // Takes the last digit of the sum; 0 stays 0, and otherwise the check digit is 10 minus
	      // that digit.
	      checkSum = NumberUtils.toInt(String.valueOf(intMainAcNum).substring((String.valueOf(intMainAcNum).length()-1), (String.valueOf(intMainAcNum).length())));

	      return ((checkSum == 0) ? String.valueOf(checkSum) : String.valueOf(10-checkSum));
	}
	
	/**
	 * Returns the whole first ACMTITEM row for an item number whose status is A, as a column map,
	 * or null when no active item exists; no message is added.
	 */
	public static Map getItemInfo(String itmNo,HiMessageContext ctx) throws HiException {
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		Logger log =  HiLog.getLogger(ctx.getCurrentMsg());
		String qryItemInfo = "SELECT * FROM ACMTITEM WHERE ITM_NO = ? AND ITM_STS='A'";
		if(log.isInfoEnabled())
		{
			log.info("Execute SQL:["+qryItemInfo+"]["+itmNo+"]");
		}
		List itmrList = dbUtil.execQueryBind(qryItemInfo,new String[]{itmNo});
		if(null == itmrList || itmrList.size() == 0)
		{
			
			return null;
		}
		return (Map) itmrList.get(0);
	}
	
	/**
	 * Maps a merchant id to AC_NO of the first ACMTACIN row carrying that MERC_ID, or returns null
	 * when the merchant has no account row.
	 */
	public static String getMercAcNo(String mercId,HiMessageContext ctx) throws HiException {
		Logger log =  HiLog.getLogger(ctx.getCurrentMsg());
		String qryMercAcNoInfo = "SELECT * FROM ACMTACIN WHERE MERC_ID = ? ";
		if(log.isInfoEnabled())
		{
			log.info("Execute SQL:["+qryMercAcNoInfo+"]["+mercId+"]");	
		}
		List mercAcNoList = HiACMDataBaseUtil.execQueryBind(ctx,qryMercAcNoInfo,mercId);
		if(null == mercAcNoList || mercAcNoList.size() == 0)
		{			
			return null;
		}
		Map mercAcMap = (Map)mercAcNoList.get(0);
		return (String) mercAcMap.get("AC_NO");
	}
	
	/**
	 * Does the reverse of getMercAcNo, reading MERC_ID from the ACMTACIN row for an account number
	 * without logging the query.
	 */
	public static String getMercId(String mercAcNo,HiMessageContext ctx) throws HiException {
		String qryMercIdInfo = "SELECT * FROM ACMTACIN WHERE AC_NO = ? ";
		List mercIdNoList = HiACMDataBaseUtil.execQueryBind(ctx,qryMercIdInfo,mercAcNo);
		if(null == mercIdNoList || mercIdNoList.size() == 0)
		{			
			return null;
		}
		Map mercIdMap = (Map)mercIdNoList.get(0);
		return (String) mercIdMap.get("MERC_ID");
	}
	
	/**
	 * Returns the PAS_STL_FLG column for a merchant from URMTMSTL, or null when the merchant has
	 * no row there.
	 */
	public static String getMercPasStlFlg(String mercId,HiMessageContext ctx) throws HiException {
		Logger log =  HiLog.getLogger(ctx.getCurrentMsg());
		String qryMercPasStlFlg = "SELECT PAS_STL_FLG FROM URMTMSTL WHERE MERC_ID = ? ";
		if(log.isInfoEnabled())
		{
			log.info("Execute SQL:["+qryMercPasStlFlg+"]["+mercId+"]");
		}
		List mercAcNoList = HiACMDataBaseUtil.execQueryBind(ctx,qryMercPasStlFlg,mercId);
		if(null == mercAcNoList || mercAcNoList.size() == 0)
		{			
			return null;
		}
		Map mercAcMap = (Map)mercAcNoList.get(0);
		return (String) mercAcMap.get("PAS_STL_FLG");
	}
	
	/**
	 * Returns true when MSG_CD in the current message body is null, empty or only whitespace.
	 */
	public static boolean isMsgCdNull(HiMessageContext ctx) throws HiException {
		HiETF root = ctx.getCurrentMsg().getETFBody();
		String msgCd = root.getChildValue("MSG_CD");
		if(StringUtils.isBlank(msgCd)){
			return true;
		}
		return false;
	}
	
	/**
	 * Resolves the item number for an account type and capital type pair from ACMTITMR, or returns
	 * null when that pair is not mapped.
	 */
	public static String getItemNo(String acTyp,String capTyp,HiMessageContext ctx) throws HiException {
		String qryItemNo = "SELECT ITM_NO FROM ACMTITMR WHERE AC_TYP = ? AND CAP_TYP = ? ";
		List itemNoList = HiACMDataBaseUtil.execQueryBind(ctx,qryItemNo,acTyp,capTyp);
		if(null == itemNoList || itemNoList.size() == 0)
		{	
			return null;
		}
		Map itemMap = (Map)itemNoList.get(0);
		return (String) itemMap.get("ITM_NO");
	}
}
