/*
 * Looks up one account in ACMTACIN by AC_NO and copies ten of its columns into the output data. It
 * rejects missing input, a blank number, a lookup that does not return exactly one row, and an
 * account whose status is "1". Every path returns 0 and reports its result through a context
 * message code.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmAcInfo;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class QueryAccountInfo {

	/**
	 * 账户信息查询
	 * @param argsMap
	 * @param ctx
	 * @throws HiException 
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx) throws HiException {
		
		//获取输入数据
		HiETF qryAc = HiBaseUtils.getInputData(argsMap, ctx);
		
		if(qryAc == null){
			HiATCUtils.addMsg(ctx, "ACM20022","INP_DAT IS NULL" );
			return 0;
		}
		
		//查询账户信息
		String acNo = qryAc.getChildValue("AC_NO");
		if(StringUtils.isBlank(acNo)){
			HiATCUtils.addMsg(ctx, "ACM20022","INP_DAT IS NULL" );
			return 0;
		}
		// Only these columns are selected, so other fields of the entity stay unset and are never
		// returned.
		String sqlAcInfo = "SELECT USR_NO,AC_PROV,AC_CITY,AC_ORG,AC_TYP,AC_STS,OPN_DT,OPN_TM, "
				+ "OPN_BUS_CNL,OPN_SYS_CNL FROM ACMTACIN WHERE AC_NO = ?";
		List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo, acNo);
		//封装查询结果
		HiAcmAcInfo acInfObj = new HiAcmAcInfo();
		
		// No row and more than one row both yield ACM20017.
		if(null == acInfoList || acInfoList.size() != 1){
			HiATCUtils.addMsg(ctx, "ACM20017");
			return 0;
		}else{
			HiATCUtils.MapToObj((HashMap)acInfoList.get(0), acInfObj);
			// Only status "1" is refused here; any other status, not just "0", passes and is
			// returned in AC_STS.
			if(StringUtils.equals(acInfObj.getAC_STS(), "1")){
				HiATCUtils.addMsg(ctx, "ACM20008");
				return 0;
			}
		}
		
		//部分查询结果返回
		HiETF outEtf = HiBaseUtils.getOutputData(ctx);
		
		outEtf.setChildValue("USR_NO", acInfObj.getUSR_NO());
		outEtf.setChildValue("AC_PROV", acInfObj.getAC_PROV());
		outEtf.setChildValue("AC_CITY", acInfObj.getAC_CITY());
		outEtf.setChildValue("AC_ORG", acInfObj.getAC_ORG());
		outEtf.setChildValue("AC_TYP", acInfObj.getAC_TYP());
		outEtf.setChildValue("AC_STS", acInfObj.getAC_STS());
		outEtf.setChildValue("OPN_DT", acInfObj.getOPN_DT());
		outEtf.setChildValue("OPN_TM", acInfObj.getOPN_TM());
		outEtf.setChildValue("OPN_BUS_CNL", acInfObj.getOPN_BUS_CNL());
		outEtf.setChildValue("OPN_SYS_CNL", acInfObj.getOPN_SYS_CNL());
		HiATCUtils.addMsg(ctx, "ACM00000");
		return 0;
	}

}
