/*
 * Reads the balance row for one account and capital type from ACMTACBL and derives an account
 * balance and a settlement balance from its amounts. It writes both, with the current and
 * unavailable balances, into the output data. Outcome is reported through context message codes,
 * and the method always returns 0.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.atc.common.HiAmt;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmBalInfo;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class QueryAccountBalance {

	/**
	 * 查询账户余额
	 * @param argsMap
	 * @param ctx
	 * @throws HiException 
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx) throws HiException {
		
		HiETF GWA = HiATCUtils.getGWA(ctx);
		String acDt = GWA.getChildValue("AC_DT");	//账务日期
		
		//输入数据
		HiETF qryAc = HiBaseUtils.getInputData(argsMap, ctx);
		
		if(qryAc == null){
			HiATCUtils.addMsg(ctx, "ACM20022","INP_DAT IS NULL" );
			return 0;
		}
		
		String acNo = qryAc.getChildValue("AC_NO");
		// CAP_TYP is not validated and is bound into the query as given.
		String capTyp = qryAc.getChildValue("CAP_TYP");
		
		if(StringUtils.isBlank(acNo)){
			HiATCUtils.addMsg(ctx, "ACM20022","INP_DAT IS NULL" );
			return 0;
		}
		
		String sqlAcbal = "SELECT * FROM ACMTACBL WHERE AC_NO = ? AND CAP_TYP = ?";
		// Only the first matching row is used.
		List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcbal, acNo, capTyp);
		HiAcmBalInfo acblObj = new HiAcmBalInfo();
		
		if(null == acInfoList || acInfoList.size() == 0){
			HiATCUtils.addMsg(ctx, "ACM20017");
			return 0;
		}
		
		//查询账户余额表， 封装实体类
		HiATCUtils.MapToObj((HashMap)acInfoList.get(0), acblObj);
		
		//获取记录中的数据
		String curAcBal = acblObj.getCUR_AC_BAL();
		String uavaBal = acblObj.getUAVA_BAL();
		String lastAcBal = acblObj.getLAST_AC_BAL();
		String lastUavaBal = acblObj.getLAST_UAVA_BAL();
		String notTxAvaBal = acblObj.getNOT_TX_AVA_BAL();
		String stlBal = null;
		// UPD_DT is compared with AC_DT as a string. On or before the accounting date, STL_BAL is
		// CUR_AC_BAL - UAVA_BAL - NOT_TX_AVA_BAL, e.g. 100 - 10 - 5 = 85. Otherwise the LAST_
		// amounts also bound it: 100, 10, LAST_AC_BAL 60, LAST_UAVA_BAL 0 and 5 give min(90, 60) -
		// 5.
		String lastAcDt = acblObj.getUPD_DT();
		
		//计算可用余额
		if(lastAcDt.compareTo(acDt)<=0){
			stlBal = new HiAmt(curAcBal).sub(new HiAmt(uavaBal)).sub(new HiAmt(notTxAvaBal)).toString();
		}else{
			stlBal = new HiAmt(curAcBal).sub(new HiAmt(uavaBal)).min(new HiAmt(lastAcBal).sub(new HiAmt(lastUavaBal))).sub(new HiAmt(notTxAvaBal)).toString();
		}
		
		//账户余额 = 当前余额 - 不可用余额
		HiAmt acBal = new HiAmt(curAcBal).sub(new HiAmt(uavaBal));
		
		
		//集成接口返回信息
		HiETF outEtf = HiBaseUtils.getOutputData(ctx);
		// BAL is CUR_AC_BAL minus UAVA_BAL only; unlike STL_BAL it ignores NOT_TX_AVA_BAL.
		outEtf.setChildValue("BAL", acBal.toString());
		outEtf.setChildValue("CUR_AC_BAL", curAcBal);
		outEtf.setChildValue("UAVA_BAL", uavaBal);
		outEtf.setChildValue("STL_BAL", stlBal);
		
		HiATCUtils.addMsg(ctx, "ACM00000");
		return 0;
	}
}
