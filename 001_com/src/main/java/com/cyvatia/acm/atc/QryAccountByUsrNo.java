/*
 * Looks up the single ACMTACIN account a user holds for an account type and organisation, and
 * copies its number, status, opening date, time and channels into the output node. Required fields
 * are checked first. Every failure is reported only as a message code, because execute returns 0
 * on each path.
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
 * @description :获取账号信息
 */

public class QryAccountByUsrNo {

	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {
		HiETF qryAc = HiBaseUtils.getInputData(argsMap, ctx);

		if (qryAc == null) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
			return 0;
		}
		String usrNo = qryAc.getChildValue("USR_NO");
		String acTyp = qryAc.getChildValue("AC_TYP");
		String acOrg = qryAc.getChildValue("AC_ORG");

		// USR_NO, AC_TYP and AC_ORG must each be non-blank. The first missing one is named in the
		// ACM20022 message.
		if (StringUtils.isBlank(usrNo)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "USR_NO IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(acTyp)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "AC_TYP IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(acOrg)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "AC_ORG IS NULL" });
			return 0;
		}

		String sqlAcInfo = "SELECT USR_NO,AC_ORG,AC_NO,AC_STS,OPN_DT,OPN_TM, OPN_BUS_CNL,OPN_SYS_CNL FROM ACMTACIN"
				+ " WHERE USR_NO = ? AND AC_TYP = ? AND AC_ORG=?";
		List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo, usrNo, acTyp, acOrg);
		HiAcmAcInfo acInfObj = new HiAcmAcInfo();
		// Exactly one row is required: no match and several matches both give ACM20017.
		if (acInfoList == null || acInfoList.size() != 1) {
			HiATCUtils.addMsg(ctx, "ACM20017", new String[] {});
			return 0;
		}

		HiATCUtils.MapToObj((HashMap) acInfoList.get(0), acInfObj);

		String acSts = acInfObj.getAC_STS();
		// An account whose AC_STS is "1" is refused with ACM20008, and nothing is written to the
		// output.
		if (StringUtils.equals(acSts, "1")) {
			HiATCUtils.addMsg(ctx, "ACM20008", new String[] {});
			return 0;
		}

		// Output is filled only after every check has passed, and success is signalled by
		// ACM00000.
		HiETF outEtf = HiBaseUtils.getOutputData(ctx);
		outEtf.setChildValue("AC_NO", acInfObj.getAC_NO());
		outEtf.setChildValue("AC_ORG", acInfObj.getAC_ORG());
		outEtf.setChildValue("AC_STS", acInfObj.getAC_STS());
		outEtf.setChildValue("OPN_DT", acInfObj.getOPN_DT());
		outEtf.setChildValue("OPN_TM", acInfObj.getOPN_TM());
		outEtf.setChildValue("OPN_BUS_CNL", acInfObj.getOPN_BUS_CNL());
		outEtf.setChildValue("OPN_SYS_CNL", acInfObj.getOPN_SYS_CNL());
		HiATCUtils.addMsg(ctx, "ACM00000", new String[] {});
		return 0;
	}

}
