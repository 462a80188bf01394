/*
 * Opens new accounts for a user, choosing the types from USR_TYP and AC_TYP in the input node.
 * USR_TYP "0" opens the fixed types 101 and 111, and "1" opens each type in a "|"-separated AC_TYP
 * list. Any other or missing USR_TYP opens the single AC_TYP given. Each account is numbered by
 * GenerateAccont and persisted by openAccount, which writes the ACMTACIN row and then the balance
 * through CreateAccountBalance. Results go to OUT_DAT_n nodes numbered from 1 in opening order,
 * and status goes to context messages.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmAcInfo;
import com.cyvatia.acm.tools.CreateAccountBalance;
import com.cyvatia.acm.tools.GenerateAccont;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AccountOpen {

	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {
		HiMessage msg = ctx.getCurrentMsg();
		HiETF GWA = HiATCUtils.getGWA(ctx);
		HiETF root = msg.getETFBody();
		HiETF openAcEtf = HiBaseUtils.getInputData(argsMap, ctx);
		if (openAcEtf == null) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[0]);
			return 0;
		}
		String acOrg = openAcEtf.getChildValue("AC_ORG");
		String acTyp = openAcEtf.getChildValue("AC_TYP");
		String usrNo = openAcEtf.getChildValue("USR_NO");
		String usrTyp = openAcEtf.getChildValue("USR_TYP");
		String capTyp = openAcEtf.getChildValue("CAP_TYP");
		String crdNo = openAcEtf.getChildValue("CRD_NO");
		String busCnl = GWA.getChildValue("BUS_CNL");
		String sysCnl = GWA.getChildValue("SYS_CNL");
		String mblNo = openAcEtf.getChildValue("MBL_NO");
		if (StringUtils.isBlank(acOrg)) {
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "INP_DAT.AC_ORG IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(capTyp)) {
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "INP_DAT.CAP_TYP IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(usrNo)) {
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "INP_DAT.USR_NO IS NULL" });
			return 0;
		} else {
			// The user number is trimmed only after the blank check. USR_TYP is never trimmed, so
			// " 0" matches neither typed branch and falls to the single-type path or the final
			// error.
			usrNo = StringUtils.trim(usrNo);
		}
		acTyp = StringUtils.trim(acTyp);
		crdNo = StringUtils.trim(crdNo);
		// Either field suffices to pass this check. In the branch order below, USR_TYP takes
		// precedence over AC_TYP.
		if ((StringUtils.isBlank(acTyp)) && (StringUtils.isBlank(usrTyp))) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT.AC_TYP && INP_DAT.USR_TYP IS NULL" });
			return 0;
		}
		// This branch ignores any AC_TYP input. It opens type 101 with the requested capital type,
		// then type 111 with the capital type forced to "1". If the second opening fails, the
		// first account and its OUT_DAT_1 nodes remain, but no ACM00000 is added.
		if (StringUtils.equals(usrTyp, "0")) {
			acTyp = "101";
			String acNo = GenerateAccont.execute(acTyp, ctx);
			if (StringUtils.isBlank(acNo)) {
				HiATCUtils.addMsg(ctx, "ACM20070", new String[0]);
				return 0;
			}
			boolean opnflg = openAccount(acNo, acTyp, acOrg, usrNo, capTyp,
					busCnl, sysCnl, ctx);
			if (!opnflg) {
				return 0;
			}
			root.setGrandChildNode("OUT_DAT_1.AC_NO", acNo);
			root.setGrandChildNode("OUT_DAT_1.AC_TYP", acTyp);
			root.setGrandChildNode("OUT_DAT_1.USR_NO", usrNo);
			acTyp = "111";
			acNo = GenerateAccont.execute(acTyp, ctx);
			if (StringUtils.isBlank(acNo)) {
				HiATCUtils.addMsg(ctx, "ACM20070", new String[0]);
				return 0;
			}
			capTyp = "1";
			opnflg = openAccount(acNo, acTyp, acOrg, usrNo, capTyp, busCnl,
					sysCnl, ctx);
			if (!opnflg) {
				return 0;
			}
			root.setGrandChildNode("OUT_DAT_2.AC_NO", acNo);
			root.setGrandChildNode("OUT_DAT_2.AC_TYP", acTyp);
			root.setGrandChildNode("OUT_DAT_2.USR_NO", usrNo);
			HiATCUtils.addMsg(ctx, "ACM00000", new String[0]);
			return 0;
		}
		if (StringUtils.equals(usrTyp, "1")) {
			if (StringUtils.isBlank(acTyp)) {
				HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT.AC_TYP IS NULL" });
				return 0;
			}
			// No lookup of existing accounts by type and user is made here, so each listed type
			// gets a freshly generated number.
			String[] list_ac_typ = acTyp.split("\\|");

			for (int i = 0; i < list_ac_typ.length; i++) {
				acTyp = list_ac_typ[i];
				String acNo = GenerateAccont.execute(acTyp, ctx);
				if (StringUtils.isBlank(acNo)) {
					HiATCUtils.addMsg(ctx, "ACM20070", new String[0]);
					return 0;
				}
				boolean opnflg = openAccount(acNo, acTyp, acOrg, usrNo, capTyp,
						busCnl, sysCnl, ctx);
				if (!opnflg) {
					return 0;
				}
				// Output groups are 1-based. For example, the list 101|111|121 fills OUT_DAT_1,
				// OUT_DAT_2 and OUT_DAT_3.
				int j = i + 1;
				root.setGrandChildNode("OUT_DAT_" + j + "." + "AC_NO", acNo);
				root.setGrandChildNode("OUT_DAT_" + j + "." + "AC_TYP", acTyp);
				root.setGrandChildNode("OUT_DAT_" + j + "." + "USR_NO", usrNo);
			}
			HiATCUtils.addMsg(ctx, "ACM00000", new String[0]);
			return 0;
		}
		// Reached when USR_TYP is absent or is neither "0" nor "1". AC_TYP is used whole, without
		// splitting on "|".
		if (!StringUtils.isBlank(acTyp)) {
			String acNo = GenerateAccont.execute(acTyp, ctx);
			if (StringUtils.isBlank(acNo)) {
				HiATCUtils.addMsg(ctx, "ACM20070", new String[0]);
				return 0;
			}
			boolean opnflg = openAccount(acNo, acTyp, acOrg, usrNo, capTyp,
					busCnl, sysCnl, ctx);
			if (!opnflg) {
				return 0;
			}
			root.setGrandChildNode("OUT_DAT_1.AC_NO", acNo);
			root.setGrandChildNode("OUT_DAT_1.USR_NO", usrNo);
			root.setGrandChildNode("OUT_DAT_1.AC_TYP", acTyp);
			HiATCUtils.addMsg(ctx, "ACM00000", new String[0]);
			return 0;
		}
		// Reached only when USR_TYP holds an unrecognised value and AC_TYP is blank.
		HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT.AC_TYP IS NULL" });
		return 0;
	}

	/**
	 * Checks for a duplicate number within the organisation, inserts the account row with its
	 * initial status fields, then creates the CNY balance. Each failure adds its own code and
	 * returns false, and steps already done are not undone here.
	 */
	public static boolean openAccount(String ac_no, String ac_typ,
			String ac_org, String usr_no, String cap_typ, String bus_cnl,
			String sys_cnl, HiMessageContext ctx) throws HiException {
		HiETF GWA = HiATCUtils.getGWA(ctx);
		boolean opnflg = true;
		String qryAcInfo = "SELECT * FROM ACMTACIN WHERE AC_NO = ? AND AC_ORG = ?";
		List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, qryAcInfo, ac_no,
				ac_org);
		HiAcmAcInfo acinObj = new HiAcmAcInfo();
		if ((acInfoList != null) && (acInfoList.size() != 0)) {
			opnflg = false;
			HiATCUtils.addMsg(ctx, "ACM20039", new String[0]);
			return opnflg;
		}
		acinObj.setAC_ORG(ac_org);
		acinObj.setAC_STS("0");
		acinObj.setAC_STSW("000000000000000000000000000000");
		acinObj.setAC_TYP(ac_typ);
		acinObj.setERR_PPSW_CNT("0");
		acinObj.setOPN_BUS_CNL(bus_cnl);
		acinObj.setOPN_SYS_CNL(sys_cnl);
		acinObj.setOPN_DT(GWA.getChildValue("TX_DT"));
		acinObj.setOPN_TM(GWA.getChildValue("TX_TM"));
		acinObj.setPSWD_MIN_AMT("0");
		acinObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
		acinObj.setUSR_NO(usr_no);
		acinObj.setAC_NO(ac_no);
		int retCd = HiACMDataBaseUtil.insertRecord(ctx, acinObj);
		// insertRecord must report exactly one affected row; any other count is treated as a
		// failure.
		if (retCd != 1) {
			opnflg = false;
			HiATCUtils.addMsg(ctx, "ACM00004", new String[0]);
			return opnflg;
		}
		String ccy = "CNY";

		boolean acflg = CreateAccountBalance.execute(ctx, ac_typ, ac_no,
				cap_typ, ac_org, ccy);
		if (!acflg) {
			opnflg = false;
			HiATCUtils.addMsg(ctx, "ACM20021", new String[0]);
			return opnflg;
		}
		return opnflg;
	}
}
