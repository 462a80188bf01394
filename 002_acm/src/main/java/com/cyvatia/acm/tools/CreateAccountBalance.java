/*
 * Makes sure a usable balance row exists for one account and capital type, and reports the outcome
 * through message codes added to the context plus a boolean result. Blank inputs are checked
 * first. Then the ACMTACBL row is read with FOR UPDATE, so the status check and any update run
 * under a row lock in the caller's transaction. An existing row is accepted, reactivated or
 * rejected by its CAP_TYP_STS. When no single row exists, account details from ACMTACIN are copied
 * into a new row. Only the paths that reach the end add ACM00000 and return true.
 */
package com.cyvatia.acm.tools;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.atc.common.HiAmt;
import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.exception.HiException;
import com.brinofen.hilog4j.HiLog;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmAcInfo;
import com.cyvatia.acm.entity.HiAcmBalInfo;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CreateAccountBalance {
	/**
	 * 创建余额数据
	 */
	public static boolean execute(HiMessageContext ctx,String acTyp,String acNo,String capTyp) throws HiException {
		HiMessage msg = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);
		// GWA supplies the transaction date, accounting date and journal number that are stamped
		// on a newly created row.
		HiETF GWA =HiATCUtils.getGWA(ctx);
		
		int retCod = 0;
		
		
		/**
		* 输入参数检查．
		*/
		if(StringUtils.isBlank(acTyp))
		{
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"INP_DAT.AC_TYP IS NULL"});
			return false;
		}

		//检查账号
		if(StringUtils.isBlank(acNo))
		{
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"INP_DAT.AC_NO IS NULL"});
			return false;
		}
		
		//检查资产类型
		if(StringUtils.isBlank(capTyp))
		{
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"INP_DAT.CAP_TYP IS NULL"});
			return false;
		}
		
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		
		/**
		 * 检查账户余额
		 */
		String sqlAcBalInfo = "SELECT CAP_TYP_STS FROM ACMTACBL WHERE AC_NO = ? AND CAP_TYP = ? FOR UPDATE";
		
		if(log.isInfoEnabled()) {
			log.info("Execute SQL:["+sqlAcBalInfo+"]["+acNo+"]["+capTyp+"]");
		}
		List acBalInfoList = dbUtil.execQueryBind(sqlAcBalInfo, new String[]{acNo,capTyp});
		
		HiAcmBalInfo acBalInfObj = new HiAcmBalInfo();
		
		// Only exactly one row counts as existing; a null list, zero rows or several rows all go
		// to the create branch.
		if(null != acBalInfoList && acBalInfoList.size() == 1) {
			
			HiATCUtils.MapToObj((HashMap)acBalInfoList.get(0), acBalInfObj);

			//如果账户余额状态(CAP_TYP_STS)为0,报错返回
			if(StringUtils.equals(acBalInfObj.getCAP_TYP_STS(), "0")) {
				HiATCUtils.addMsg(ctx, "ACM20030", new String[]{});
				return false;
			} 
			//如果账户余额状态为1,重置为0
			else if(StringUtils.equals(acBalInfObj.getCAP_TYP_STS(), "1")){
				String tmSmp = HiACMBaseUtil.getTimeStamp();
				String updMainAcBal = "UPDATE ACMTACBL SET CAP_TYP_STS = '0',TM_SMP = ?"
						+"WHERE AC_NO = ? AND CAP_TYP = ?";
						
				if(log.isInfoEnabled()) {
					log.info("Execute SQL:["+updMainAcBal+"]["+tmSmp+"]["+acNo+"]["+capTyp+"]");
				}
				retCod = dbUtil.execUpdateBind(updMainAcBal,new String[]{tmSmp,acNo,capTyp});

				if(retCod==0)
				{
					HiATCUtils.addMsg(ctx, "ACM00004", new String[]{});
					return false;
				}
			} 
			//如果账户余额状态为3,报错返回
			else if(StringUtils.equals(acBalInfObj.getCAP_TYP_STS(), "3")){
				HiATCUtils.addMsg(ctx, "ACM20003", new String[]{});
				return false;
			}
		} 
		//账号余额不存在，新建一条
		else 
		{
			String qryAcInfo = "SELECT AC_NO,USR_NO,USR_PROV,USR_CITY,AC_PROV,AC_CITY,AC_ORG FROM ACMTACIN WHERE AC_NO = ?";
			
			if(log.isInfoEnabled()) {
				log.info("Execute SQL:["+qryAcInfo+"]["+acNo+"]");
			}
			// The account itself must exist; when ACMTACIN has no row for it, the call reports
			// ACM20017 and nothing is inserted.
			List acInfoList= dbUtil.execQueryBind(qryAcInfo, new String[]{acNo});
			if(acInfoList.size()==0) {
				HiATCUtils.addMsg(ctx, "ACM20017", new String[]{});
				return false;
			}
			
			HiAcmAcInfo acInfObj = new HiAcmAcInfo();
			
			HiATCUtils.MapToObj((HashMap)acInfoList.get(0), acInfObj);
			

			//本金余额标识
			HiAmt zero = new HiAmt(0);
		    // The balance tag for the new row is built from the account number, the capital type
		    // and a zero amount.
		    String tagCreatRet = BalTagUtils.createBalanceTag(acNo, capTyp, zero);

		    //构建对象插入
			HiAcmBalInfo acblObj = new HiAcmBalInfo();

			acblObj.setAC_CITY(acInfObj.getAC_CITY());
			acblObj.setAC_NO(acInfObj.getAC_NO());
			acblObj.setAC_ORG(acInfObj.getAC_ORG());
			acblObj.setAC_PROV(acInfObj.getAC_PROV());
			acblObj.setAC_TYP(acTyp);
			acblObj.setBAL_TAG(tagCreatRet);
			acblObj.setCAP_TYP(capTyp);
			// New rows start at status 0, the same state a status-1 row is reset to, with currency
			// fixed to CNY; the creation date comes from TX_DT, while the update date and journal
			// come from AC_DT and JRN_NO.
			acblObj.setCAP_TYP_STS("0");
			acblObj.setCCY("CNY");
			acblObj.setCRE_DT(GWA.getChildValue("TX_DT"));
			acblObj.setUPD_DT(GWA.getChildValue("AC_DT"));
			acblObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
			acblObj.setUSR_CITY(acInfObj.getUSR_CITY());
			acblObj.setUSR_NO(acInfObj.getUSR_NO());
			acblObj.setUSR_PROV(acInfObj.getUSR_PROV());
			
			int retCd = HiACMDataBaseUtil.insertRecord(ctx, acblObj);
			
			// Exactly one inserted row counts as success; any other count reports ACM00004.
			if(retCd != 1) {
				HiATCUtils.addMsg(ctx, "ACM00004", new String[]{});
				return false;
			}
		}
		
		HiATCUtils.addMsg(ctx,"ACM00000",new String [] {});
		return true;
	}
}
