/*
 * Releases all or part of an existing hold on an account balance and records the release. execute
 * validates the input node, resolves the account either by account number or by user number and
 * account type, and locks the matching balance and hold rows. It then computes the new hold
 * balance and the derived balances. updAccountBalance writes the balance row, then
 * updMainAcBalHoldTalbe writes the hold row, and output is written only after both return 0. Every
 * method reports failure by setting MSG_CD on the input node and adding a message through
 * HiATCUtils.addMsg, and execute returns 0 on every path, so callers must read MSG_CD, which is
 * ACM00000 on success.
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
import com.cyvatia.acm.entity.HiHoldInfo;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class AccountUnHold {

	/**
	 * Shared zero amount, used to start the overdraft total and, in updMainAcBalHoldTalbe, to
	 * detect a fully released hold and to reset the untraded amount.
	 */
	private static final HiAmt zero = new HiAmt(0);

	/**
	 * Input comes from HiBaseUtils.getInputData and results go to OUT_DAT under the message body
	 * root; GWA supplies the journal number, accounting date and transaction date and time used in
	 * the writes.
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {
		HiMessage msg = ctx.getCurrentMsg();
		HiETF GWA = HiATCUtils.getGWA(ctx);
		HiETF root = msg.getETFBody();
		HiETF unHoldInfo = HiBaseUtils.getInputData(argsMap, ctx);
		// With no input node, an INP_DAT node is created so that the error code has a node to be
		// stored on.
		if (unHoldInfo == null) {
			unHoldInfo = root.appendNode("INP_DAT");
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
			return 0;
		}

		String sepCd = unHoldInfo.getChildValue("SEP_CD");
		String usrNo = unHoldInfo.getChildValue("USR_NO");
		String acTyp = unHoldInfo.getChildValue("AC_TYP");
		String txTyp = unHoldInfo.getChildValue("TX_TYP");
		String busTyp = unHoldInfo.getChildValue("BUS_TYP");
		String capTyp = unHoldInfo.getChildValue("CAP_TYP");
		String ccy = unHoldInfo.getChildValue("CCY");
		String accOrg = unHoldInfo.getChildValue("ACC_ORG");
		String orgJrnNo = unHoldInfo.getChildValue("ORG_JRN_NO");
		String orgTxDt = unHoldInfo.getChildValue("ORG_TX_DT");
		String cnlTxCd = unHoldInfo.getChildValue("CNL_TX_CD");
		String busCnl = unHoldInfo.getChildValue("BUS_CNL");
		String sysCnl = unHoldInfo.getChildValue("SYS_CNL");
		String unHoldAmt = unHoldInfo.getChildValue("UN_HLD_AMT");
		String holdNo = unHoldInfo.getChildValue("HLD_NO");
		String ordTyp = unHoldInfo.getChildValue("ORD_TYP");
		String ordNo = unHoldInfo.getChildValue("ORD_NO");
		String desc = unHoldInfo.getChildValue("DESC");
		String txCd = unHoldInfo.getChildValue("TX_CD");

		// The account can be named directly by SEP_CD or indirectly by USR_NO plus AC_TYP, and
		// only one of the two forms is needed. UN_HLD_AMT and HLD_NO are not checked here; a blank
		// UN_HLD_AMT means the whole hold balance is released below.
		if (StringUtils.isBlank(sepCd)
				&& (StringUtils.isBlank(usrNo) || StringUtils.isBlank(acTyp))) {
			unHoldInfo.setChildValue("MSG_CD", "ACM30132");
			HiATCUtils.addMsg(ctx, "ACM30132",
					new String[] { "SEP_CD OR USR_NO|AC_TYP IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(txTyp)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils
					.addMsg(ctx, "ACM20022", new String[] { "TX_TYP IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(busTyp)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "BUS_TYP IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(capTyp)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "CAP_TYP IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(ccy)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "CCY IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(accOrg)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "ACC_ORG IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(orgJrnNo)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "ORG_JRN_NO IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(orgTxDt)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "ORG_TX_DT IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(cnlTxCd)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "CNL_TX_CD IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(busCnl)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "BUS_CNL IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(sysCnl)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "SYS_CNL IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(desc)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "DESC IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(txCd)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "TX_CD IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(ordTyp)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "ORD_TYP IS NULL" });
			return 0;
		}

		if (StringUtils.isBlank(ordNo)) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "ORD_NO IS NULL" });
			return 0;
		}

		String sqlAcInfoByAcNo = "SELECT * FROM ACMTACIN WHERE AC_NO = ? AND AC_ORG = ?";
		String sqlAcInfoByUsrNo = "SELECT * FROM ACMTACIN WHERE USR_NO = ? AND AC_TYP=? AND AC_ORG = ?";
		HiAcmAcInfo acInfObj = new HiAcmAcInfo();
		List acInfoList = null;
		// Without SEP_CD the account is found by user, type and organisation; in either case only
		// the first returned row is used.
		if (StringUtils.isBlank(sepCd)) {
			acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfoByUsrNo,
					usrNo, acTyp, accOrg);
		} else {
			acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfoByAcNo,
					sepCd, accOrg);
		}
		if (acInfoList == null || acInfoList.size() == 0) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20017");
			HiATCUtils.addMsg(ctx, "ACM20017", new String[] {});
			return 0;
		}
		HiATCUtils.MapToObj((HashMap) acInfoList.get(0), acInfObj);
		// From here on sepCd holds the resolved account number, whichever lookup form was used.
		sepCd = acInfObj.getAC_NO();
		// Account status "1" rejects the release with ACM20008.
		if (StringUtils.equals(acInfObj.getAC_STS(), "1")) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20008");
			HiATCUtils.addMsg(ctx, "ACM20008", new String[] {});
			return 0;
		}

		String sqlMainAcBalInfo = null;
		ArrayList<String> balVar=new ArrayList<String>();
		balVar.add(sepCd);
		balVar.add(accOrg);
		if (StringUtils.isBlank(capTyp)) {
			sqlMainAcBalInfo = "SELECT * FROM ACMTACBL WHERE AC_NO = ? AND AC_ORG = ? FOR UPDATE";
		} else {
			// FOR UPDATE locks the matched balance rows until the surrounding transaction ends, so
			// other transactions cannot change them between this read and the writes below.
			sqlMainAcBalInfo = "SELECT * FROM ACMTACBL WHERE AC_NO = ? AND AC_ORG = ? AND CAP_TYP = ? AND CCY = ? FOR UPDATE";
			balVar.add(capTyp);
			balVar.add(ccy);
		}
		HiAmt totOdAmt = zero;
		List acBalInfoList = HiACMDataBaseUtil.execQueryBind(ctx,
				sqlMainAcBalInfo, balVar);
		if (acBalInfoList == null || acBalInfoList.size() == 0) {
			unHoldInfo.setChildValue("MSG_CD", "ACM20001");
			HiATCUtils.addMsg(ctx, "ACM20001", new String[] {});
			return 0;
		}
		// Each matching balance row is processed in turn, and the same hold, found by HLD_NO, is
		// fetched and locked again for each row.
		for (int i = 0; i < acBalInfoList.size(); i++) {
			HiAcmBalInfo acBalInfObj = new HiAcmBalInfo();
			HiATCUtils.MapToObj((HashMap) acBalInfoList.get(i), acBalInfObj);
			if (!StringUtils.isBlank(acBalInfObj.getTOT_OD_AMT())) {
				totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
			}
			String ordSeq = acBalInfObj.getORD_SEQ();
			String sqlQryHold = "";
			List qryHoldInfoList = null;
			sqlQryHold = "SELECT * FROM ACMTHOLD WHERE AC_NO = ? AND CAP_TYP = ? AND HLD_NO = ? AND CCY = ? AND AC_ORG = ? FOR UPDATE";
			qryHoldInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlQryHold,
					sepCd, capTyp, holdNo, ccy, accOrg);
			if (qryHoldInfoList == null || qryHoldInfoList.size() == 0) {
				unHoldInfo.setChildValue("MSG_CD", "ACM20055");
				HiATCUtils.addMsg(ctx, "ACM20055", new String[] {});
				return 0;
			}
			HiHoldInfo holdObj = new HiHoldInfo();
			HiATCUtils.MapToObj((HashMap) qryHoldInfoList.get(0), holdObj);

			// The caller's original journal number is copied onto the hold so that it is stored
			// with the release.
			holdObj.setORG_JRN_NO(orgJrnNo);
			if (StringUtils.equals(holdObj.getHLD_STS(), "1")) {//判断止付金额是否已经释放
				unHoldInfo.setChildValue("MSG_CD", "ACM20065");
				HiATCUtils.addMsg(ctx, "ACM20065", new String[] {});
				return 0;
			}
		
			String hldTyp = holdObj.getHLD_TYP();
			// Hold type "0" forces the released amount to "0", so the subtractions below leave
			// HLD_BAL and UAVA_BAL unchanged, and the release instead clears the account status
			// word further down.
			if (StringUtils.equals(hldTyp, "0")) {//判断全额/部分止付
				unHoldAmt = "0";
			}
			HiAmt holdBal = new HiAmt(holdObj.getHLD_BAL());
			// Amount cases with HLD_BAL 100: a blank amount releases all 100 and holdBal becomes
			// 0; 30 leaves holdBal at 70; 150 exceeds the hold and is rejected with ACM20066.
			if (StringUtils.isBlank(unHoldAmt)) {//解止付金额是否为空
				unHoldAmt = holdObj.getHLD_BAL();
				holdBal = holdBal.sub(new HiAmt(unHoldAmt));
			} else if (!StringUtils.isBlank(unHoldAmt)
					&& (new HiAmt(unHoldAmt).compareTo(holdBal)<=0)) {
				holdBal = holdBal.sub(new HiAmt(unHoldAmt));
			}else if(new HiAmt(unHoldAmt).compareTo(holdBal)>0){
				unHoldInfo.setChildValue("MSG_CD", "ACM20066");
				HiATCUtils.addMsg(ctx, "ACM20066", new String[] {});
				return 0;
			}
			// UAVA_BAL drops by the released amount, e.g. 500 minus 30 gives 470.
			String uavaBal = new HiAmt(acBalInfObj.getUAVA_BAL()).sub(
					new HiAmt(unHoldAmt)).toString();
			HiAmt notTxAmt = new HiAmt(holdObj.getNOT_TX_AMT());
			// Only the part of the released amount still counted as untraded is added back: with
			// NOT_TX_AMT 40, releasing 30 adds 30 and releasing 70 adds 40.
			HiAmt notTxAvaBal = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL())
					.add(notTxAmt.min(new HiAmt(unHoldAmt)));
			int funRet = 0;
			if (StringUtils.equals(hldTyp, "0")) {//账户冻结状态是否解除
				String acStsw = acInfObj.getAC_STSW();
				String hldsts = "0";
				// Replaces the second character of AC_STSW with "0" and keeps the rest, e.g.
				// "1100" becomes "1000".
				acStsw = StringUtils.substring(acStsw, 0, 1) + hldsts
						+ StringUtils.substring(acStsw, 2);
				acInfObj.setAC_STSW(acStsw);
				acInfObj.setAC_NO(sepCd);
				acInfObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
				ArrayList<String> condList=new ArrayList<String>();
				condList.add("AC_NO");
				// The account row is matched on AC_NO alone, and zero updated rows are reported as
				// ACM20009. This write happens before the balance and hold writes.
				int retCd=HiACMDataBaseUtil.updateRecord(ctx, acInfObj,condList);
				if(retCd==0){
					unHoldInfo.setChildValue("MSG_CD", "ACM20009");
					HiATCUtils.addMsg(ctx, "ACM20009", new String[] {});
					return 0;
				}
			}
			
			funRet = updAccountBalance(unHoldInfo, sepCd, uavaBal, ctx, GWA,
					acBalInfObj, notTxAvaBal, ordSeq, hldTyp);
			// The output step is reached only when each helper returns 0; any other code returns
			// at once and keeps the MSG_CD the helper already set.
			switch (funRet) {
			case 0:
				funRet = updMainAcBalHoldTalbe(holdObj, acBalInfObj,
						unHoldInfo, GWA, ctx, acInfObj, holdBal);
				switch (funRet) {
				case 0:
					switch (funRet) {
					case 0:
						// OUT_DAT reports the balance row's CUR_AC_BAL as it was read, together
						// with the newly computed UAVA_BAL.
						root.setGrandChildNode("OUT_DAT.CAP_TYP",
								unHoldInfo.getChildValue("CAP_TYP"));
						root.setGrandChildNode("OUT_DAT.AC_NO", sepCd);
						root.setGrandChildNode("OUT_DAT.CUR_AC_BAL",
								acBalInfObj.getCUR_AC_BAL());
						root.setGrandChildNode("OUT_DAT.UAVA_BAL", uavaBal);
						root.setGrandChildNode("OUT_DAT.HLD_NO", holdNo);
						unHoldInfo.setChildValue("MSG_CD", "ACM00000");
						HiATCUtils.addMsg(ctx, "ACM00000", new String[] {});					
						break;
					default:return 0;
					}
					break;
				default:return 0;
				}
				break;
			default:return 0;
			}
		}
		// Reached only after every balance row succeeded, at which point MSG_CD is ACM00000.
		return 0;
	}

	/**
	 * Writes the new UAVA_BAL and NOT_TX_AVA_BAL to one balance row, rolling its previous-day
	 * snapshot forward and bumping its order sequence. Returns 0 on success, or sets ACM20009 and
	 * returns 2 when no row matched.
	 */
	public static int updAccountBalance(HiETF unHoldInfo, String mainAc,
			String uavaBal, HiMessageContext ctx, HiETF GWA,
			HiAcmBalInfo acBalInfObj, HiAmt notTxAvaBal, String ordSeq,
			String hldTyp) throws HiException {
		HiAmt lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL());
		String lastAcDate = acBalInfObj.getUPD_DT();
		HiAmt lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());
		String actPostDt = GWA.getChildValue("AC_DT");
		// Dates compare as strings, so AC_DT and UPD_DT must share one fixed-width format. On the
		// first posting of a new accounting day, the current balances read before this update
		// become the LAST_ values and UPD_DT moves to AC_DT; otherwise the stored snapshot is
		// kept.
		if (actPostDt.compareTo(lastAcDate) > 0) {
			lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
			lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
			lastAcDate = actPostDt;
		}
		// NumberUtils.toLong yields 0 for a blank or non-numeric value, so "41" becomes "42" and a
		// blank becomes "1".
		ordSeq = String.valueOf(NumberUtils.toLong(ordSeq) + 1L);
		// A release of hold type "0" also sets CAP_TYP_STS to "0".
		if (StringUtils.equals(hldTyp, "0")) {
			acBalInfObj.setCAP_TYP_STS("0");
		}
		acBalInfObj.setORD_SEQ(ordSeq);
		acBalInfObj.setLAST_UAVA_BAL(lastUavaBal.toString());
		acBalInfObj.setLAST_AC_BAL(lastBalAmt.toString());
		acBalInfObj.setUAVA_BAL(uavaBal);
		acBalInfObj.setCAP_TYP(unHoldInfo.getChildValue("CAP_TYP"));
		acBalInfObj.setUPD_DT(lastAcDate);
		acBalInfObj.setNOT_TX_AVA_BAL(notTxAvaBal.toString());
		
		// The balance row is matched on AC_NO, CAP_TYP and CCY.
		ArrayList<String> condList=new ArrayList<String>();
		condList.add("AC_NO");
		condList.add("CAP_TYP");
		condList.add("CCY");
		int retCd=HiBaseUtils.updateRecord(ctx, acBalInfObj,condList);
		if(retCd==0){
			unHoldInfo.setChildValue("MSG_CD", "ACM20009");
			HiATCUtils.addMsg(ctx, "ACM20009", new String[] {});
			return 2;
		}
		return 0;
	}

	/**
	 * Writes the released hold back with its new HLD_BAL, its status, the reduced untraded amount
	 * and the release date and time from GWA. Returns 0, or sets ACM20055 and returns 2 when no
	 * row matched.
	 */
	public static int updMainAcBalHoldTalbe(HiHoldInfo holdObj,
			HiAcmBalInfo mainAcBalInfObj, HiETF unHoldInfo, HiETF GWA,
			HiMessageContext ctx, HiAcmAcInfo mainAcInfObj, HiAmt holdBal)
			throws HiException {
		// update account holdInfo table 1-已释放
		String holdSts = holdObj.getHLD_STS();
		String payFlg = unHoldInfo.getChildValue("PAY_FLG");
		if (StringUtils.isBlank(payFlg)) {
			payFlg = "N";
		}
		// A hold whose balance reaches zero is marked "1", meaning released; otherwise it keeps
		// the status read earlier.
		if (holdBal.compareTo(zero) == 0) {
			holdSts = "1";
		}
		// Read again from the input rather than taken from the value execute adjusted, so a blank
		// input always zeroes NOT_TX_AMT here, even though execute released the full hold balance.
		String unHoldAmt = unHoldInfo.getChildValue("UN_HLD_AMT");

		HiAmt notTxAmt = new HiAmt(holdObj.getNOT_TX_AMT());
		// With NOT_TX_AMT 40, releasing 30 leaves 10 and releasing 50 leaves 0.
		if (!StringUtils.isBlank(unHoldAmt)) {
			if(new HiAmt(unHoldAmt).compareTo(notTxAmt)<=0)
				notTxAmt = notTxAmt.sub(new HiAmt(unHoldAmt));
			else notTxAmt=zero;
		}else{
			notTxAmt=zero;
		}
		holdObj.setHLD_BAL(holdBal.toString());
		holdObj.setHLD_STS(holdSts);
		holdObj.setHLD_NO(holdObj.getHLD_NO());
		holdObj.setAC_NO(mainAcInfObj.getAC_NO());
		holdObj.setCAP_TYP(unHoldInfo.getChildValue("CAP_TYP"));
		holdObj.setCCY(unHoldInfo.getChildValue("CCY"));
		holdObj.setNOT_TX_AMT(notTxAmt.toString());
		holdObj.setRLS_DT(GWA.getChildValue("TX_DT"));
		holdObj.setRLS_TM(GWA.getChildValue("TX_TM"));
		
		// The hold row is matched on AC_NO, CAP_TYP and HLD_NO.
		ArrayList<String> condList=new ArrayList<String>();
		condList.add("AC_NO");
		condList.add("CAP_TYP");
		condList.add("HLD_NO");
		int retCd=HiBaseUtils.updateRecord(ctx, holdObj,condList);
		if(retCd==0){
			unHoldInfo.setChildValue("MSG_CD", "ACM20055");
			HiATCUtils.addMsg(ctx, "ACM20055", new String[] {});
			return 2;
		}
		return 0;
	}

}
