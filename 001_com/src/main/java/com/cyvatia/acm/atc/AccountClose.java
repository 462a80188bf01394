/*
 * Closes an account identified by AC_NO and AC_ORG: locks the account row and its balance rows
 * with FOR UPDATE, refuses when status or balances forbid it, then writes the new status to the
 * balance and account tables and returns it as AC_STS in the output node. Outcomes are reported as
 * message codes on the context; execute returns 0 on every path.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.atc.common.HiAmt;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmAcInfo;
import com.cyvatia.acm.entity.HiAcmBalInfo;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("rawtypes")
public class AccountClose {

	/**
	 * Shared zero amount used to test each balance row.
	 */
	private static final HiAmt zero = new HiAmt(0);

	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {
		HiETF GWA = HiATCUtils.getGWA(ctx);
		HiETF clsAc = HiBaseUtils.getInputData(argsMap, ctx);
		if (clsAc == null) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
			return 0;
		}
		String acNo = clsAc.getChildValue("AC_NO");
		String acOrg = clsAc.getChildValue("AC_ORG");
		String wtClsAc = clsAc.getChildValue("CLS_FUN");
		// A blank CLS_FUN defaults to "N", which forbids closing while any balance is non-zero.
		if (StringUtils.isBlank(wtClsAc)) {
			wtClsAc = "N";
		}
		if (StringUtils.isBlank(acNo)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT.AC_NO IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(acOrg)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT.AC_ORG IS NULL" });
			return 0;
		}
		String sqlAcInfo = "SELECT AC_STS FROM ACMTACIN WHERE AC_NO = ? AND AC_ORG = ? FOR UPDATE";
		List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo, acNo, acOrg);
		boolean isClose;
		HiAcmAcInfo acinObj;
		List acBalInfoList;
		String closeSts;
		HiAcmAcInfo acInfObj = new HiAcmAcInfo();
		// Exactly one account row is required; none or several give ACM20017.
		if (acInfoList != null && acInfoList.size() == 1) {
			HiATCUtils.MapToObj((HashMap) acInfoList.get(0),acInfObj);
			// An account already at status "1" is rejected with ACM20008 before any balance is
			// read.
			if (StringUtils.equals(acInfObj.getAC_STS(), "1")) {
				HiATCUtils.addMsg(ctx, "ACM20008", new String[] {});
				return 0;
			}
			closeSts = acInfObj.getAC_STS();
			String sqlAcBal = "SELECT CUR_AC_BAL FROM ACMTACBL WHERE AC_NO = ? AND AC_ORG = ? FOR UPDATE";
			acBalInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcBal, acNo, acOrg);
			HiAcmBalInfo acBalInfObj = new HiAcmBalInfo();
			isClose = true;
			String capTypSts = "3";
			// With no balance rows the account goes straight to status "1" and no balance update
			// is made.
			if (acBalInfoList == null || acBalInfoList.size() == 0)
				closeSts = "1";
			else {
				int i = 0;
				do {
					if (i >= acBalInfoList.size())
						break;
					HiATCUtils.MapToObj((HashMap) acBalInfoList.get(i), acBalInfObj);
					HiAmt curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
					// A non-zero balance fails with ACM20007 when the account is already "3" or
					// CLS_FUN is "N"; otherwise it marks the account as not fully closed.
					if (curAcBal.compareTo(zero) != 0) {
						if (StringUtils.equals(acInfObj.getAC_STS(), "3")) {
							HiATCUtils.addMsg(ctx, "ACM20007", new String[] {});
							return 0;
						}
						if (StringUtils.equals(wtClsAc, "N")) {
							HiATCUtils.addMsg(ctx, "ACM20007", new String[] {});
							return 0;
						}
						capTypSts = "3";
						closeSts = "3";
						isClose = false;
					} else {
						capTypSts = "1";
						closeSts = "1";
					}
					++i;
				} while (true);
				// The final status depends only on isClose: one non-zero row anywhere makes it
				// "3", otherwise "1". Example with CLS_FUN "Y" and balances 0 and 150: the second
				// row clears isClose, so both tables get "3".
				if (!isClose) {
					capTypSts = "3";
					closeSts = "3";
				} else {
					capTypSts = "1";
					closeSts = "1";
				}
				HiAcmBalInfo acblObj = new HiAcmBalInfo();
				acblObj.setCAP_TYP_STS(capTypSts);
				acblObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
				acblObj.setAC_NO(acNo);
				acblObj.setAC_ORG(acOrg);
				// CAP_TYP and CCY come from the last balance row mapped by the loop.
				acblObj.setCAP_TYP(acBalInfObj.getCAP_TYP());
				acblObj.setCCY(acBalInfObj.getCCY());
				ArrayList<String> condList = new ArrayList<String>();
				condList.add("AC_NO");
				condList.add("AC_ORG");
				int retCd = HiBaseUtils.updateRecord(ctx, acblObj, condList);
				if (retCd == 0) {
					HiATCUtils.addMsg(ctx, "ACM20009", new String[] {});
					return 0;
				}
			}
			acinObj = new HiAcmAcInfo();
			acinObj.setAC_NO(clsAc.getChildValue("AC_NO"));
			acinObj.setAC_ORG(clsAc.getChildValue("AC_ORG"));
			acinObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
			acinObj.setCLO_DT(GWA.getChildValue("AC_DT"));
			acinObj.setSYS_CLO_FLG("0");
			acinObj.setAC_STS(closeSts);
			ArrayList<String> condList = new ArrayList<String>();
			condList.add("AC_NO");
			condList.add("AC_ORG");
			// The account row gets the chosen status, the closing date from the GWA accounting
			// date and the journal number from GWA; a zero update count gives ACM00003.
			int retCd = HiACMDataBaseUtil.updateRecord(ctx, acinObj, condList);
			if (retCd == 0) {
				HiATCUtils.addMsg(ctx, "ACM00003", new String[] {});
				return 0;
			}
		} else {
			HiATCUtils.addMsg(ctx, "ACM20017", new String[] {});
			return 0;
		}
		HiETF outEtf = HiBaseUtils.getOutputData(ctx);
		outEtf.setChildValue("AC_STS", closeSts);
		HiATCUtils.addMsg(ctx, "ACM00000", new String[] {});
		return 0;

	}

}
