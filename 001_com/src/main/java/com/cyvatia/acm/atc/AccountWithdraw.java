/*
 * Validates a withdrawal request, resolves the target account and records a debit journal row for
 * it. execute reads the INP_DAT fields, checks them one by one and finds the account in ACMTACIN
 * by account number or by user. It then passes the request to writeMainAcDrCrDetail, which inserts
 * the journal row. updAcBal debits a balance record, enforces the available-balance and overdraft
 * limits, and writes the record back. Every method reports failure by setting MSG_CD on the input
 * node and adding the same code to ctx. The GWA node supplies the shared journal number,
 * accounting date and time, and holds the running JRN_SEQ counter.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.atc.common.HiAmt;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmAcInfo;
import com.cyvatia.acm.entity.HiAcmBalInfo;
import com.cyvatia.acm.entity.HiAcmCdInfo;
import com.cyvatia.acm.tools.BalTagUtils;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * @ClassName: AccountWithdraw
 * @Description: 账户提现
 */
public class AccountWithdraw {
	
	/**
	 * Shared zero amount, used as the threshold for negative checks and as the floor for derived
	 * balances.
	 */
	private static final HiAmt zero =new HiAmt(0);

	/**
	 * Always returns 0, whether or not the request succeeds, so callers must read MSG_CD or the
	 * messages in ctx for the outcome. Only the last successful step adds ACM00000.
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {
		HiMessage mess = ctx.getCurrentMsg();
		HiETF root = mess.getETFBody();
		HiETF GWA = HiATCUtils.getGWA(ctx);
		HiETF acEtf = HiBaseUtils.getInputData(argsMap, ctx);
		// With no input node, an INP_DAT node is created under the message body so the error code
		// still has somewhere to be written.
		if (acEtf == null) {
			acEtf = root.appendNode("INP_DAT");
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
			return 0;
		}
		String prdNo = acEtf.getChildValue("PRD_NO");
		String txTyp = acEtf.getChildValue("TX_TYP");
		String busTyp = acEtf.getChildValue("BUS_TYP");
		String acTyp = acEtf.getChildValue("AC_TYP");
		String capTyp = acEtf.getChildValue("CAP_TYP");
		String ccy = acEtf.getChildValue("CCY");
		String sepCd = acEtf.getChildValue("SEP_CD");
		String accOrg = acEtf.getChildValue("ACC_ORG");
		String dAmt = acEtf.getChildValue("D_AMT");
		String desc = acEtf.getChildValue("DESC");
		String orgJrnNo = acEtf.getChildValue("ORG_JRN_NO");
		String orgTxDt = acEtf.getChildValue("ORG_TX_DT");
		String cnlTxCd = acEtf.getChildValue("CNL_TX_CD");
		String busCnl = acEtf.getChildValue("BUS_CNL");
		String sysCnl = acEtf.getChildValue("SYS_CNL");
		String txCd = acEtf.getChildValue("TX_CD");
		String ordTyp = acEtf.getChildValue("ORD_TYP");
		String ordNo = acEtf.getChildValue("ORD_NO");
		String usrNo = acEtf.getChildValue("USR_NO");
		String tzFlg = acEtf.getChildValue("TZ_FLG");
		if (StringUtils.isBlank(prdNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "PRD_NO IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(txTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "TX_TYP IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(busTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "BUS_TYP IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(acTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "AC_TYP IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(capTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "CAP_TYP IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(ccy)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "CCY IS NULL" });
			return 0;
		}

		// Only one of SEP_CD and USR_NO is needed; SEP_CD decides which lookup is used below.
		if (StringUtils.isBlank(sepCd) && StringUtils.isBlank(usrNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "SEP_CD OR USR_NO IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(accOrg)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "ACC_ORG IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(desc)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "DESC IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(orgJrnNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "ORG_JRN_NO IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(orgTxDt)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "ORG_TX_DT IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(cnlTxCd)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "CNL_TX_CD IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(busCnl)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "BUS_CNL IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(sysCnl)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "SYS_CNL IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(txCd)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "TX_CD IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(ordTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "ORD_TYP IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(ordNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "ORD_NO IS NULL" });
			return 0;
		}
		// A blank or negative amount is rejected, but zero passes. For example, "-1" fails here
		// while "0" goes on to the account lookup.
		if (StringUtils.isBlank(dAmt) || new HiAmt(dAmt).compareTo(zero) < 0) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "D_AMT IS NULL" });
			return 0;
		}
		String balUpdFlg;
		int funRet;
		if (StringUtils.isBlank(tzFlg)) {
			tzFlg = "N";
		}
		String sqlAcInfo = null;
		HiAcmAcInfo acInfObj = new HiAcmAcInfo();
		List acInfoList = null;
		// Without SEP_CD the account is found by user, account type and organisation. With SEP_CD
		// it is found by account number and organisation, and AC_TYP from the input is not used
		// for the lookup.
		if (StringUtils.isBlank(sepCd)) {
			sqlAcInfo = "SELECT * FROM ACMTACIN WHERE USR_NO = ? AND AC_TYP = ? AND AC_ORG = ?";
			acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo, usrNo,
					acTyp, accOrg);
		} else {
			sqlAcInfo = "SELECT * FROM ACMTACIN WHERE AC_NO = ? AND AC_ORG = ?";
			acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo, sepCd,
					accOrg);
		}
		// A missing account stops the request before any journal row is written.
		if ((acInfoList == null) || (acInfoList.size() == 0)) {
			acEtf.setChildValue("MSG_CD", "ACM20017");
			HiATCUtils.addMsg(ctx, "ACM20017", new String[0]);
			return 0;
		}
		// If the query matches several rows, only the first is used.
		HiATCUtils.MapToObj((Map) acInfoList.get(0), acInfObj);
		String acStsw = acInfObj.getAC_STSW();
		// Takes the second character of AC_STSW; substring gives an empty string when the word is
		// shorter, so the check below then does not fire.
		String stsw = StringUtils.substring(acStsw, 1, 2);
		if (StringUtils.equals(acInfObj.getAC_STS(), "1")) {
			acEtf.setChildValue("MSG_CD", "ACM20008");
			HiATCUtils.addMsg(ctx, "ACM20008", new String[0]);
			return 0;
		}

		if (StringUtils.equals(stsw, "1")) {
			acEtf.setChildValue("MSG_CD", "ACM30120");
			HiATCUtils.addMsg(ctx, "ACM30120", new String[0]);
			return 0;
		}
		// The resolved account number replaces any input SEP_CD and is written back, so the
		// journal row carries the number stored on the account even when the lookup was by user.
		sepCd = acInfObj.getAC_NO();
		acEtf.setChildValue("SEP_CD", sepCd);
		funRet = 0;
		balUpdFlg = "1";
		// balUpdFlg "1" becomes the JRN_STS of the journal row and is echoed as BAL_UPD_FLG in the
		// output.
		funRet = writeMainAcDrCrDetail(acEtf, acInfObj, ctx, GWA, balUpdFlg);
		// On -1 the callee has already set MSG_CD and the message, so nothing more is added here.
		switch (funRet){
			case 0 : {
				HiETF outAcInf = HiBaseUtils.getOutputData(ctx);
				outAcInf.setChildValue("CAP_TYP", acEtf.getChildValue("CAP_TYP"));
				outAcInf.setChildValue("BAL_UPD_FLG", balUpdFlg);
				HiATCUtils.addMsg(ctx, "ACM00000", new String[0]);
				break;
			}
		}
		return 0;

	}

	/**
	 * Expects D_AMT and SEP_CD on acEtf and AC_DT and JRN_NO on GWA. Returns 0 on success and -1
	 * after setting MSG_CD.
	 */
	public static int updAcBal(HiETF root, HiETF acEtf, HiAcmAcInfo acInfObj,
			HiAcmBalInfo acBalInfObj, HiMessageContext ctx, HiETF GWA,
			String ordSeq) throws HiException {
		HiAmt lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL());
		String lastAcDate = acBalInfObj.getUPD_DT();
		HiAmt totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
		HiAmt curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
		String acDt = GWA.getChildValue("AC_DT");
		HiAmt txAmt = new HiAmt(acEtf.getChildValue("D_AMT"));
		HiAmt lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());
		HiAmt uavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
		HiAmt notTxAvaBal = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL());
		HiAmt odLmt = new HiAmt(acBalInfObj.getOD_LMT());
		String odFlg = acEtf.getChildValue("BAL_OD_FLG");
		if (StringUtils.isBlank(odFlg)) odFlg = "N";
		// Dates are compared as strings, which orders them correctly only when both use the same
		// fixed-width format. A later accounting date rolls the prior-day snapshot forward to the
		// current balances. An earlier, back-dated one also lowers the stored prior balance by the
		// amount. An equal date leaves the snapshot as it is.
		if (acDt.compareTo(lastAcDate) > 0) {
			lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
			lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
			lastAcDate = acDt;
		} else if (acDt.compareTo(lastAcDate) < 0) {
			lastBalAmt = lastBalAmt.sub(txAmt);
		}

		// The available balance is the new balance minus the unavailable part. Example: current
		// 100, amount 150, unavailable 20 gives a balance of -50 and an available balance of -70.
		// Without BAL_OD_FLG "Y" this fails. With it, an overdraft limit of 100 leaves 30 and
		// passes, while a limit of 50 leaves -20 and fails with ACM20048.
		HiAmt acBal = curAcBal.sub(txAmt);
		// 可用余额不足时，仅在允许透支且未超出透支额度时放行
		if (acBal.sub(uavaBal).compareTo(zero) < 0)
		{
			if (!odFlg.equals("Y")) {
				acEtf.setChildValue("MSG_CD", "ACM20048");
				HiATCUtils.addMsg(ctx, "ACM20048", new String[0]);
				return -1;
			}
			if (acBal.sub(uavaBal).add(odLmt).compareTo(zero) < 0) {
				acEtf.setChildValue("MSG_CD", "ACM20048");
				HiATCUtils.addMsg(ctx, "ACM20048", new String[0]);
				return -1;
			}
		}
		String notTxFlg = acEtf.getChildValue("NOT_TX_FLG");
		// A blank NOT_TX_FLG counts as "Y". The amount then also comes off NOT_TX_AVA_BAL, floored
		// at zero: 30 minus 50 gives 0, not -20.
		if (
			(StringUtils.isBlank(notTxFlg)) || 
			(StringUtils.equals(notTxFlg, "Y"))) {
			if (notTxAvaBal.compareTo(txAmt) <= 0)
				notTxAvaBal = zero;
			else {
				notTxAvaBal = notTxAvaBal.sub(txAmt);
			}
		}
		// The overdraft total is the shortfall below the available balance, or zero. In the
		// example above it is 70.
		totOdAmt = zero.max(
			zero.sub(acBal.sub(uavaBal)));
		// The tag is built from the new balance, so it must be computed after acBal and stored in
		// the same update.
		String balTag = BalTagUtils.createBalanceTag(
			acEtf.getChildValue("SEP_CD"), acEtf.getChildValue("CAP_TYP"), acBal);
		// NumberUtils.toLong gives 0 for a blank or non-numeric value, so "5" becomes "6" and a
		// blank becomes "1". The new value is kept only on acBalInfObj, not returned to the
		// caller.
		ordSeq = String.valueOf(NumberUtils.toLong(ordSeq) + 1L);
		acBalInfObj.setORD_SEQ(ordSeq);
		acBalInfObj.setCUR_AC_BAL(acBal.toString());
		acBalInfObj.setLAST_AC_BAL(lastBalAmt.toString());
		acBalInfObj.setLAST_UAVA_BAL(lastUavaBal.toString());
		acBalInfObj.setBAL_TAG(balTag);
		acBalInfObj.setUPD_DT(lastAcDate);
		acBalInfObj.setTOT_OD_AMT(totOdAmt.toString());
		acBalInfObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
		acBalInfObj.setAC_NO(acEtf.getChildValue("SEP_CD"));
		acBalInfObj.setCAP_TYP(acEtf.getChildValue("CAP_TYP"));
		acBalInfObj.setCCY(acEtf.getChildValue("CCY"));
		acBalInfObj.setNOT_TX_AVA_BAL(notTxAvaBal.toString());
		// The update matches on account number, capital type, currency and organisation. AC_ORG is
		// not set in this method, so it must already be on acBalInfObj.
		ArrayList<String> condList = new ArrayList<String>();
		condList.add("AC_NO");
		condList.add("CAP_TYP");
		condList.add("CCY");
		condList.add("AC_ORG");
		int retCd = HiACMDataBaseUtil.updateRecord(ctx, acBalInfObj, condList);
		// No rows updated is treated as failure. acBalInfObj still holds the new values
		// afterwards.
		if (retCd == 0) {
			acEtf.setChildValue("MSG_CD", "ACM20009");
			HiATCUtils.addMsg(ctx, "ACM20009", new String[0]);
			return -1;
		}
		return 0;
	}

	/**
	 * Returns 0 when exactly one row is inserted and -1 otherwise, with ACM00004 set.
	 */
	public static int writeMainAcDrCrDetail(HiETF acEtf, HiAcmAcInfo acInfObj,
			HiMessageContext ctx, HiETF GWA, String balUpdFlg)
			throws HiException {
		// The counter in GWA is advanced before the insert, but the row keeps the value read
		// before the increment. A blank counter is written as "1" while the row gets the blank. A
		// failed insert still uses up the number.
		String jrnSeq = GWA.getChildValue("JRN_SEQ");
		GWA.setChildValue("JRN_SEQ", String
				.valueOf(NumberUtils.toInt(jrnSeq) + 1));
		String acTyp = acInfObj.getAC_TYP();
		String notTxFlg;
		// Only account types 201, 256 and 810 take NOT_TX_FLG from the input; every other type is
		// fixed to "N".
		if ((!StringUtils.equals(acTyp, "201"))
				&& (!StringUtils.equals(acTyp, "256"))
				&& (!StringUtils.equals(acTyp, "810")))
			notTxFlg = "N";
		else {
			notTxFlg = acEtf.getChildValue("NOT_TX_FLG");
		}
		HiAmt objLastAcBal = zero;
		HiAmt objLastUavaBal = zero;
		HiAmt objLastAvaBal = zero;
		// All three prior balances are zero here, so LAST_AVA_BAL is recorded as zero.
		objLastAvaBal = objLastAcBal.sub(objLastUavaBal);
		// Applies only to the three listed types, whose input flag may be blank; a blank becomes
		// "Y".
		if (StringUtils.isBlank(notTxFlg))
			notTxFlg = "Y";
		HiAcmCdInfo cdjnObj = new HiAcmCdInfo();
		cdjnObj.setSYS_DT(GWA.getChildValue("TX_DT"));
		cdjnObj.setSYS_TM(GWA.getChildValue("TX_TM"));
		cdjnObj.setJRN_NO(GWA.getChildValue("JRN_NO"));
		cdjnObj.setJRN_SEQ(jrnSeq);
		cdjnObj.setCAP_TYP(acEtf.getChildValue("CAP_TYP"));
		cdjnObj.setCCY(acEtf.getChildValue("CCY"));
		cdjnObj.setAC_TYP(acInfObj.getAC_TYP());
		cdjnObj.setPRD_NO(acEtf.getChildValue("PRD_NO"));
		cdjnObj.setTX_TYP(acEtf.getChildValue("TX_TYP"));
		cdjnObj.setBUS_TYP(acEtf.getChildValue("BUS_TYP"));
		cdjnObj.setORG_JRN_NO(acEtf.getChildValue("ORG_JRN_NO"));
		cdjnObj.setORG_TX_DT(acEtf.getChildValue("ORG_TX_DT"));
		cdjnObj.setCNL_TX_CD(acEtf.getChildValue("CNL_TX_CD"));
		cdjnObj.setAC_ORG_CD(acEtf.getChildValue("ACC_ORG"));
		cdjnObj.setSEP_CD(acEtf.getChildValue("SEP_CD"));
		cdjnObj.setAC_DT(GWA.getChildValue("AC_DT"));
		cdjnObj.setRVS_TX_FLG("N");
		cdjnObj.setRVS_FLG_TYP("N");
		cdjnObj.setTX_CD(acEtf.getChildValue("TX_CD"));
		// The row is a debit: D_AMT goes to DR_AMT and both direction flags are "D". TX_AMT,
		// AE_SEQ, AMT_KIND and BAL_OD_FLG are copied as given and may be blank.
		cdjnObj.setDR_AMT(acEtf.getChildValue("D_AMT"));
		cdjnObj.setLAST_AVA_BAL(objLastAvaBal.toString());
		cdjnObj.setUSR_NO(acInfObj.getUSR_NO());
		cdjnObj.setAE_SEQ(acEtf.getChildValue("AE_SEQ"));
		cdjnObj.setJRN_STS(balUpdFlg);
		cdjnObj.setTX_DESC(acEtf.getChildValue("DESC"));
		cdjnObj.setORD_NO(acEtf.getChildValue("ORD_NO"));
		cdjnObj.setORD_TYP(acEtf.getChildValue("ORD_TYP"));
		cdjnObj.setTX_AMT(acEtf.getChildValue("TX_AMT"));
		cdjnObj.setBUS_CNL(acEtf.getChildValue("BUS_CNL"));
		cdjnObj.setSYS_CNL(acEtf.getChildValue("SYS_CNL"));
		cdjnObj.setHLD_DC_FLG("D");
		cdjnObj.setAMT_KIND(acEtf.getChildValue("AMT_KIND"));
		cdjnObj.setDC_FLG("D");
		cdjnObj.setNOT_TX_FLG(notTxFlg);
		cdjnObj.setBAL_OD_FLG(acEtf.getChildValue("BAL_OD_FLG"));
		int retCd = HiACMDataBaseUtil.insertRecord(ctx, cdjnObj);
		// Any count other than exactly one inserted row counts as failure.
		if (retCd != 1) {
			acEtf.setChildValue("MSG_CD", "ACM00004");
			HiATCUtils.addMsg(ctx, "ACM00004", new String[0]);
			return -1;
		}
		return 0;
	}
}
