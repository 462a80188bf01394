/*
 * Looks up the ACMTACIN row for the input's AC_NO and AC_ORG and copies eight of its columns into
 * the output node. Both nodes are taken from the same message context. Every path returns 0, so
 * the caller learns the outcome only from the message code added to ctx: ACM20022, ACM20017,
 * ACM20008 or ACM00000.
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

/**
 * 查询账户信息。
 */
public class QueryAccountInfo {

	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {

		HiETF qryAc = HiBaseUtils.getInputData(argsMap, ctx);

		if (null == qryAc) {
			HiATCUtils
					.addMsg(ctx, "ACM20022",
							new String[] { "INP_DAT IS NULL" });
			return 0;
		}

		String acNo = qryAc.getChildValue("AC_NO");
		// AC_ORG is not checked for blank; its value is bound as the second query parameter as it
		// stands.
		String acOrg = qryAc.getChildValue("AC_ORG");
		/**
		 * 卡号为空，提示参数不能为空。
		 */
		if (StringUtils.isBlank(acNo)) {
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "INP_DAT IS NULL" });
			return 0;
		}

		String sqlAcInfo = "SELECT USR_NO,AC_ORG,AC_TYP,AC_STS,OPN_DT,OPN_TM, OPN_BUS_CNL,OPN_SYS_CNL FROM ACMTACIN WHERE AC_NO = ? AND AC_ORG = ?";
		List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo,
				acNo, acOrg);
		HiAcmAcInfo acInfObj = new HiAcmAcInfo();
		// Exactly one row is needed: an empty result and two or more matches both go to the
		// ACM20017 branch.
		if(null!=acInfoList && acInfoList.size()==1){
			HiATCUtils.MapToObj((HashMap<String, Object>) acInfoList.get(0),
					acInfObj);
			
			// The exact-text match on "1" runs before any output field is written, so such an
			// account leaves the output untouched.
			if(StringUtils.equals(acInfObj.getAC_STS(), "1")){
				HiATCUtils.addMsg(ctx, "ACM20008", new String[] {});
				return 0;
			}
			HiETF outEtf = HiBaseUtils.getOutputData(ctx);
			outEtf.setChildValue("USR_NO", acInfObj.getUSR_NO());
			outEtf.setChildValue("AC_ORG", acInfObj.getAC_ORG());
			outEtf.setChildValue("AC_TYP", acInfObj.getAC_TYP());
			outEtf.setChildValue("AC_STS", acInfObj.getAC_STS());
			outEtf.setChildValue("OPN_DT", acInfObj.getOPN_DT());
			outEtf.setChildValue("OPN_TM", acInfObj.getOPN_TM());
			outEtf.setChildValue("OPN_BUS_CNL", acInfObj.getOPN_BUS_CNL());
			outEtf.setChildValue("OPN_SYS_CNL", acInfObj.getOPN_SYS_CNL());
			HiATCUtils.addMsg(ctx, "ACM00000", new String[] {});
			return 0;
		}else{
			HiATCUtils.addMsg(ctx, "ACM20017", new String[] {});
		}
		return 0;
	}

}
