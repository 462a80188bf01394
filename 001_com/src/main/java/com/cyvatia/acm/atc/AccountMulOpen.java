/*
 * Opens or looks up one account per type for a user in a single multi-type request. execute
 * validates the input node from HiBaseUtils.getInputData and splits the "|"-separated AC_TYP. For
 * each type it reuses the user's existing ACMTACIN row, or generates a number and opens the
 * account through AccountOpen.openAccount. The collected numbers and types go to OUT_DAT in the
 * message body. The outcome is reported only through message codes added to the context.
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
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AccountMulOpen {

	/**
	 * Every path returns 0. Callers must read the context messages instead: ACM00000 on success,
	 * otherwise the code added by the failing check or by openAccount.
	 */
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
		String capTyp = openAcEtf.getChildValue("CAP_TYP");
		String crdNo = openAcEtf.getChildValue("CRD_NO");
		String busCnl = GWA.getChildValue("BUS_CNL");
		String sysCnl = GWA.getChildValue("SYS_CNL");
		String mblNo = openAcEtf.getChildValue("MBL_NO");
		if (StringUtils.isBlank(acOrg)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT.AC_ORG IS NULL" });

			return 0;
		}
		if (StringUtils.isBlank(capTyp)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT.CAP_TYP IS NULL" });

			return 0;
		}
		if (StringUtils.isBlank(usrNo)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT.USR_NO IS NULL" });

			return 0;
		}
		if (StringUtils.isBlank(acTyp)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT.AC_TYP IS NULL" });

			return 0;
		}
		// String.split drops trailing empty pieces, so "101|" yields one element and is treated as
		// a single type. "101||111" keeps an empty middle piece, which the blank check below
		// rejects.
		String[] ac_typ = acTyp.split("\\|");
		String ac_no_mul = "";
		String ac_typ_mul = "";
		String ac_no = "";
		for (int i = 0; i < ac_typ.length; i++) {
			acTyp = ac_typ[i];

			if (StringUtils.isBlank(acTyp)) {
				HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT.AC_TYP IS NULL" });
				return 0;
			}

			String chkAcSql = "SELECT * FROM ACMTACIN WHERE AC_TYP = ? AND USR_NO = ?";
			// The lookup is by type and user only, so a user who already holds this type gets the
			// first existing row back instead of a second account.
			List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, chkAcSql,
					acTyp, usrNo);
			HiAcmAcInfo acinObj = new HiAcmAcInfo();
			if ((acInfoList == null) || (acInfoList.size() == 0)) {
				ac_no = GenerateAccont.execute(acTyp, ctx);
				if (StringUtils.isBlank(ac_no)) {
					HiATCUtils.addMsg(ctx, "ACM20070", new String[0]);

					return 0;
				}

				// AccountOpen.openAccount adds its own failure code. Accounts opened for earlier
				// types in this loop are not removed here when a later type fails.
				boolean opnflg = AccountOpen.openAccount(ac_no, acTyp, acOrg, usrNo,
						capTyp, busCnl, sysCnl, ctx);
				if (!opnflg) {
					return 0;
				}
			} else {
				HiATCUtils.MapToObj((Map) acInfoList.get(0), acinObj);
				ac_no = acinObj.getAC_NO();
			}
			System.out.println("ac_typ.length"+ac_typ.length);
			// With more than one type, each entry gets a trailing separator. For example, types
			// 101|111 with numbers N1 and N2 give AC_NO "N1|N2|" and AC_TYP "101|111|". A single
			// type is written bare.
			if (ac_typ.length != 1) {
				ac_no_mul = ac_no_mul.concat(ac_no) + "|";
				ac_typ_mul = ac_typ_mul.concat(acTyp) + "|";
			} else {
				ac_no_mul = ac_no_mul.concat(ac_no);
				ac_typ_mul = ac_typ_mul.concat(acTyp);
			}
		}
		root.setGrandChildNode("OUT_DAT.AC_NO", ac_no_mul);
		root.setGrandChildNode("OUT_DAT.AC_TYP", ac_typ_mul);
		HiATCUtils.addMsg(ctx, "ACM00000", new String[0]);

		return 0;
	}

	/**
	 * Inserts an ACMTACIN row for ac_no under ac_org and then creates its CNY balance. It returns
	 * false after adding ACM20039 if the number already exists in that organisation, ACM00004 if
	 * the insert does not report exactly one row, or ACM20021 if the balance step fails.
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
		acinObj
				.setAC_STSW("000000000000000000000000000000");
		acinObj.setAC_TYP(ac_typ);
		acinObj.setERR_PPSW_CNT("0");
		acinObj.setOPN_BUS_CNL(bus_cnl);
		acinObj.setOPN_SYS_CNL(sys_cnl);
		// The open date, time and update journal come from the GWA transaction fields, so every
		// account opened in one transaction shares them.
		acinObj.setOPN_DT(GWA.getChildValue("TX_DT"));
		acinObj.setOPN_TM(GWA.getChildValue("TX_TM"));
		acinObj.setPSWD_MIN_AMT("0");
		acinObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
		acinObj.setUSR_NO(usr_no);
		acinObj.setAC_NO(ac_no);
		int retCd = HiACMDataBaseUtil.insertRecord(ctx, acinObj);
		if (retCd != 1) {
			opnflg = false;
			HiATCUtils.addMsg(ctx, "ACM00004", new String[0]);

			return opnflg;
		}
		boolean acflg = CreateAccountBalance.execute(ctx, ac_typ, ac_no,
				cap_typ, ac_org, "CNY");
		if (!acflg) {
			opnflg = false;
			HiATCUtils.addMsg(ctx, "ACM20021", new String[0]);

			return opnflg;
		}

		return opnflg;
	}
}
