/*
 * Builds an identifier from a database sequence. The next CMMMAINACNO value plus 2000000000000 is
 * zero-padded to 15 digits, appended to acTyp, and followed by a Luhn check digit. An empty
 * sequence result or a non-numeric body returns a single space.
 */
package com.cyvatia.acm.tools;

import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.exception.HiException;
import com.brinofen.message.HiMessageContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class GenerateAccont {
  /**
   * 根据账户类型生成账号.
   * @param acTyp 账户类型.
   * @return 生成的账号.
   * @exception HiException 程序异常
   */
  public static String execute(String acTyp,HiMessageContext ctx) throws HiException {
	  String sqlAcNo = "SELECT CMMMAINACNO.NEXTVAL FROM DUAL";
      HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
      List acNoList = dbUtil.execQuery(sqlAcNo);
      if (acNoList.size()==0) return " ";
      Map acNoMap = (Map)acNoList.get(0);
      // Example: NEXTVAL 123 gives 2000000000123 (13 digits), which is padded to 002000000000123.
      // A sum longer than 15 digits makes substring throw StringIndexOutOfBoundsException.
      Long ac_no=(Long.valueOf(acNoMap.get("NEXTVAL").toString())+2000000000000L);
      int len=ac_no.toString().length();
      String manAc="000000000000000";
      manAc=manAc.substring(0,15-len)+ac_no.toString();
      System.out.println("manAc:"+manAc);
      if (StringUtils.isBlank(manAc)||
    		  manAc.length()!=15||
    		  !StringUtils.isNumeric(manAc)) return " ";
      String mainAcNo = acTyp+manAc;
      String chkFlg   = generateCheckFlag(mainAcNo);
      if(!StringUtils.isNumeric(chkFlg)){
        return " ";
      }
      return mainAcNo+chkFlg;
  }

  /**
   * Example: for 7992739871 the digits at odd indexes (9, 2, 3, 8, 1) double to 18, 4, 6, 16, 2,
   * whose digit sums total 28. The other digits add 39, giving 67, so the result is 10 - 7 = 3; a
   * total ending in 0 returns 0.
   */
  public static String generateCheckFlag(String mainAc)
  {
      if(mainAc.length()%2!=0) mainAc="0"+mainAc;//奇数位前补0，校验位不变
      int    arrySize = mainAc.length();
      ArrayList <String> strNum    = new ArrayList<String>();
      ArrayList <String> strSubMainAcNum   = new ArrayList<String>();
      for(int i=0;i<arrySize;i++){
         strSubMainAcNum.add(mainAc.substring(i, i+1));
      }
      // Steps leftward by two from the last index, so after even-length padding the rightmost
      // digit is always doubled. strNum ends up in reverse order, but only the sum uses it.
      for(int i=arrySize-1,j=0;i>=0;j++){//处理偶数位
         String subStrNum = String.valueOf(NumberUtils.toInt(strSubMainAcNum.get(i))*2);
         strNum.add(j,subStrNum);
         i-=2;
      }
      int intMainAcNum = 0;
      for(int i=0;i<arrySize;i+=2){
          // NumberUtils.toInt turns a non-digit character, such as a letter in acTyp, into 0.
          intMainAcNum+=NumberUtils.toInt(mainAc.substring(i, i+1));
          if(strNum.get(i/2).length()==2){
             intMainAcNum+=(NumberUtils.toInt(strNum.get(i/2).substring(0, 1))
                          +NumberUtils.toInt(strNum.get(i/2).substring(1, 2)));
          }else{
             intMainAcNum+= NumberUtils.toInt(strNum.get(i/2));
          }
      }
      int checkSum = NumberUtils.toInt(String.valueOf(intMainAcNum).substring(String.valueOf(intMainAcNum).length()-1, String.valueOf(intMainAcNum).length()));
      return   checkSum == 0 ? String.valueOf(checkSum) : String.valueOf(10-checkSum);
  }

}
