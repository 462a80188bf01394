/*
 * Makes sure a usable ACMTACBL row exists for the given AC_NO, CAP_TYP, AC_ORG and CCY. After
 * checking that all five inputs are non-blank, it locks the matching row and then either rejects
 * it or resets it to status 0. When no single row is found, it builds a new zero-balance row from
 * the ACMTACIN record and inserts it. Every return adds a message to the context, and false means
 * failure.
 */
package com.cyvatia.acm.tools;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.atc.common.HiAmt;
import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.exception.HiException;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmAcInfo;
import com.cyvatia.acm.entity.HiAcmBalInfo;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CreateAccountBalance {
    /**
     * acNo, capTyp, acOrg and ccy together key the ACMTACBL lookup, while acTyp is written only
     * into a newly inserted row.
     */
    public static boolean execute(HiMessageContext ctx,String acTyp, String acNo, String capTyp,String acOrg,String ccy) throws HiException {
        //确保余额信息表中存在子户的余额记录
        HiETF GWA = HiATCUtils.getGWA(ctx);
        // This value is never changed below, so reaching the end always returns true.
        boolean isSuccess = true;
        int retCod  = 0;
        // The checks run in parameter order and stop at the first blank value, so each call adds
        // at most one ACM20022 message, naming that field.
        if(StringUtils.isBlank(acTyp)){
            HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"INP_DAT.AC_TYP IS NULL"});
            return false;
         }
            if(StringUtils.isBlank(acNo)){
                 HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"INP_DAT.AC_NO IS NULL"});
                return false;
            }
             if(StringUtils.isBlank(capTyp)){
                 HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"INP_DAT.CAP_TYP IS NULL"});
                 return false;
             }
              if(StringUtils.isBlank(acOrg)){
                  HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"INP_DAT.AC_ORG IS NULL"});
                 return false;
             }
               if(StringUtils.isBlank(ccy)){
                   HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"INP_DAT.CCY IS NULL"});

                return false;
             }
        HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
        // FOR UPDATE holds the row lock for the rest of the surrounding transaction, so no other
        // session can change the status read here before the update below.
        String sqlAcBalInfo   = "SELECT CAP_TYP_STS FROM ACMTACBL WHERE AC_NO = ? AND CAP_TYP = ? AND AC_ORG = ? AND CCY = ? FOR UPDATE";
        List   acBalInfoList  =  dbUtil.execQueryBind(sqlAcBalInfo, new String[]{acNo, capTyp, acOrg, ccy});
        HiAcmBalInfo acBalInfObj = new HiAcmBalInfo();
        // Only exactly one row counts as existing; a null, empty or multi-row result goes to the
        // insert branch.
        if(acBalInfoList!=null&&acBalInfoList.size()==1){
                HiATCUtils.MapToObj((HashMap<String, Object>)acBalInfoList.get(0), acBalInfObj);
                // Status 0 is rejected with ACM20030, status 1 is switched to 0, and status 3 is
                // rejected with ACM20003. Any other status falls through to success and leaves the
                // row as it is.
                if(StringUtils.equals(acBalInfObj.getCAP_TYP_STS(),"0")){
                    HiATCUtils.addMsg(ctx, "ACM20030", new String []{});
                    return false;
                }
                else if(StringUtils.equals(acBalInfObj.getCAP_TYP_STS(),"1")){
                    String updAcBal = "UPDATE ACMTACBL SET CAP_TYP_STS = '0',TM_SMP = ?"
                                     +"WHERE AC_NO = ? AND CAP_TYP = ? AND AC_ORG = ? AND CCY = ?";
                    retCod = HiACMDataBaseUtil.execUpdateBind(ctx, updAcBal, HiBaseUtils.getTimStamper(), acNo, capTyp, acOrg, ccy);
                    // An update count of 0 means no row matched, and it is reported as ACM00004.
                    if(retCod==0){
                        HiATCUtils.addMsg(ctx, "ACM00004", new String[]{});
                        return false;
                    }
            }
                else if(StringUtils.equals(acBalInfObj.getCAP_TYP_STS(),"3")){
                        HiATCUtils.addMsg(ctx, "ACM20003", new String []{});
                        return false;
                }
        }else{//若余额表中不存在，则在余额表中插入新的余额数据，并设为普通状态
            String qryAcInfo = "SELECT AC_NO,USR_NO,AC_ORG FROM ACMTACIN WHERE AC_NO = ? AND AC_ORG = ?";
            List   acInfoList   = dbUtil.execQueryBind(qryAcInfo, new String[]{acNo, acOrg});
              // Without an ACMTACIN row for acNo and acOrg there is no USR_NO to copy, so the call
              // fails with ACM20017.
              if(acInfoList.size()==0){
                  HiATCUtils.addMsg(ctx, "ACM20017", new String []{});
                  return false;
              }//end of if
              HiAcmAcInfo acInfObj = new HiAcmAcInfo();
            HiATCUtils.MapToObj((HashMap<String, Object>)acInfoList.get(0), acInfObj);
            HiAmt  zero          = new HiAmt(0);
            // The new row starts with a balance tag built for a zero amount.
            String tagCreatRet   = BalTagUtils.createBalanceTag(acNo,capTyp,zero);
             HiAcmBalInfo acblObj = new HiAcmBalInfo();
                acblObj.setAC_NO(acInfObj.getAC_NO());
                acblObj.setAC_ORG(acInfObj.getAC_ORG());
                acblObj.setAC_TYP(acTyp);
                acblObj.setBAL_TAG(tagCreatRet);
                acblObj.setCAP_TYP(capTyp);
                acblObj.setCAP_TYP_STS("0");//正常.
                acblObj.setCCY(ccy);
                // The creation date comes from TX_DT, but the update date comes from AC_DT in the
                // GWA, with JRN_NO as the update journal.
                acblObj.setCRE_DT(GWA.getChildValue("TX_DT"));
                acblObj.setUPD_DT(GWA.getChildValue("AC_DT"));
                acblObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
                acblObj.setUSR_NO(acInfObj.getUSR_NO());
            int retCd = HiACMDataBaseUtil.insertRecord(ctx, acblObj);
            if (retCd!=1){
                HiATCUtils.addMsg(ctx, "ACM00004", new String[]{});
                return false;
            }
        }//end of balance
        HiATCUtils.addMsg(ctx, "ACM00000", new String[]{});
        return isSuccess;
    }


}
