/*
 * Builds a new account number from four parts: the account type, a three-digit area code, a
 * twelve-digit zero-padded value from the CMMMAINACNO sequence, and a trailing check digit. Any
 * failed step returns a single space instead of throwing.
 */
package com.cyvatia.acm.tools;

import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.exception.HiException;
import com.brinofen.hilog4j.HiLog;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class GenerateAccont {
	public static String execute(String acTyp,String areaCd,HiMessageContext ctx) throws HiException {
		HiMessage msg  = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);
		
		String sqlMainAcNo ="SELECT CMMMAINACNO.NEXTVAL FROM DUAL";
		
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		
		if(log.isInfoEnabled())
		{
			log.info("Execute SQL:["+sqlMainAcNo+"]");
		}
		List mainAcNoList = dbUtil.execQuery(sqlMainAcNo);
		
		if(mainAcNoList.size()==0)
		{
			// An empty sequence result is reported as the single-space failure value, the same as
			// every other rejection in this method.
			return " ";
		}
		Map mainAcNoMap = (Map) mainAcNoList.get(0);
		
		// The sequence value is left-padded with zeros to 12 digits; for example, NEXTVAL 12345
		// becomes 000000012345.
		int len = ((String)mainAcNoMap.get("NEXTVAL")).length();
		String manAc ="000000000000";
		
		manAc = manAc.substring(0,(12-len)) + mainAcNoMap.get("NEXTVAL");
		
		if(StringUtils.isBlank(manAc) || manAc.length()!=12 || !StringUtils.isNumeric(manAc))
		{
			return " ";
		}
		
		// Area codes longer than three characters after trimming are rejected, and shorter ones
		// are zero-padded, so 7 becomes 007.
		if(areaCd.trim().length()>3)
		{
			return " ";
		}
		if(areaCd.trim().length()==2)
		{
			areaCd = "0" + areaCd.trim();
		}else if(areaCd.trim().length()==1)
		{
			areaCd = "00" + areaCd.trim();
		}
		
		String mainAcNo = acTyp+areaCd+manAc;
		
		// The check digit covers the type, area and sequence parts together.
		String chkFlg = generateCheckFlag(mainAcNo);
		
		if( !StringUtils.isNumeric(chkFlg) )
		{
			return " ";
		}
		else
		{
			return mainAcNo+chkFlg;
		}

	}
	
	/**
	 * Returns one decimal check digit for a digit string using a Luhn-style sum; through
	 * NumberUtils.toInt, non-digit characters count as 0, and an empty string yields "0".
	 */
	public static String generateCheckFlag(String mainAc)
	{
		if (mainAc.length() % 2 != 0) mainAc = "0" + mainAc;	//奇数位前补0，校验位不变
		int arrySize = mainAc.length();
	      ArrayList<String> strNum = new ArrayList<String>();
	      int intMainAcNum;
	      int checkSum;
	     ArrayList<String> strSubMainAcNum = new ArrayList<String>();
	      for (int i = 0; i < arrySize; i++)
	      {
	          strSubMainAcNum.add(mainAc.substring(i, i + 1));
	      }

	      // Doubles the digits at odd indices, starting from the rightmost; the leading zero added
	      // for odd lengths keeps the rightmost digit in the doubled set.
	      for (int i = arrySize-1; i >= 0; i -= 2)
	      {
	          String subStrNum = String.valueOf(NumberUtils.toInt(strSubMainAcNum.get(i)) * 2);
	          strNum.add(subStrNum);
	      }

	      intMainAcNum = 0;

	      // Adds each even-index digit plus the digit sum of one doubled value. The pairing is not
	      // by position, but the total is the same; for 1234 it is 1+3 plus 4 and 8, giving 16.
	      for (int i = 0; i < arrySize; i += 2)
	      {
	          intMainAcNum += NumberUtils.toInt(mainAc.substring(i, i + 1));

	          if (strNum.get(i / 2).length() == 2)
	          {
	              intMainAcNum = intMainAcNum + NumberUtils.toInt(strNum.get(i/ 2).substring(0, 1)) +NumberUtils.toInt(strNum.get(i / 2).substring(1, 2));
	          }
	          else
	          {
	              intMainAcNum += NumberUtils.toInt(strNum.get(i / 2));
	          }
	      }

	      // Only the last digit of the total matters: 16 ends in 6, which gives check digit 4, and
	      // a total ending in 0 gives 0.
	      checkSum = NumberUtils.toInt(String.valueOf(intMainAcNum).substring((String.valueOf(intMainAcNum).length()-1), (String.valueOf(intMainAcNum).length())));

	      return ((checkSum == 0) ? String.valueOf(checkSum) : String.valueOf(10-checkSum));
	}
}
