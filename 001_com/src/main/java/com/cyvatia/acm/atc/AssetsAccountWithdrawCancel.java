/*
 * Cancels an earlier debit on an account's ledger by finding the original entry in ACMTCDDT,
 * checking that it may still be cancelled, writing an offsetting entry and marking the original as
 * reversed. execute drives the flow. It validates the input fields from HiBaseUtils.getInputData,
 * then calls isExsitTxnRecord to lock the original entry and load it into a shared HiAcmCdInfo. It
 * then calls checkCancelRule to require the same accounting date, checks the account record and
 * calls writeMainAcDrCrDetail. The gateway node GWA supplies the current journal number, sequence
 * and dates, and writeMainAcDrCrDetail advances its JRN_SEQ. Outcomes are reported through
 * HiATCUtils.addMsg and the MSG_CD child, not through return values of execute.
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

public class AssetsAccountWithdrawCancel {
    /**
     * Shared zero amount, used as the lower bound in amount checks and as the base for negating
     * amounts: zero.sub(100) gives -100.
     */
    private static final HiAmt zero = new HiAmt(0);

    /**
     * Every path returns 0, so callers must read the outcome from the messages added to ctx and
     * from MSG_CD on the input node; success is signalled by ACM00000.
     */
    public static int execute(HiATLParam argsMap, HiMessageContext ctx)
            throws HiException {
        HiMessage mess = ctx.getCurrentMsg();
        HiETF root = mess.getETFBody();
        HiETF GWA = HiATCUtils.getGWA(ctx);

        HiETF acEtf = HiBaseUtils.getInputData(argsMap, ctx);

        // With no input node, an INP_DAT node is appended to the body so that MSG_CD has somewhere
        // to be recorded before ACM20022 is reported.
        if (acEtf == null) {
            acEtf = root.appendNode("INP_DAT");
            acEtf.setChildValue("MSG_CD", "ACM20022");
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
            return 0;
        }

        String sepCd = acEtf.getChildValue("OLD_SEP_CD");
        String capTyp = acEtf.getChildValue("OLD_CAP_TYP");
        String amt = acEtf.getChildValue("OLD_AMT");
        String oldAcDt = acEtf.getChildValue("OLD_AC_DT");
        String jrnNo = acEtf.getChildValue("OLD_JRN_NO");
        String jrnNoSeq = acEtf.getChildValue("OLD_JRN_SEQ");
        String orgJrnNo = acEtf.getChildValue("ORG_JRN_NO");
        String orgTxDt = acEtf.getChildValue("ORG_TX_DT");
        String cnlTxCd = acEtf.getChildValue("CNL_TX_CD");
        String busCnl = acEtf.getChildValue("BUS_CNL");
        String sysCnl = acEtf.getChildValue("SYS_CNL");

        // Each required field is checked in turn, and the first blank one stops the run with
        // ACM20022 naming it; these checks add the message but do not set MSG_CD.
        if (StringUtils.isBlank(sepCd)) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "OLD_SEP_CD IS NULL" });
            return 0;
        }
        if (StringUtils.isBlank(capTyp)) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "OLD_CAP_TYP IS NULL" });
            return 0;
        }
        // A negative amount is rejected under the same message as a blank one, while zero passes:
        // an OLD_AMT of -5 stops here, but 0 continues.
        if (StringUtils.isBlank(amt) || new HiAmt(amt).compareTo(zero) < 0) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "OLD_AMT IS NULL" });
            return 0;
        }
        if (StringUtils.isBlank(oldAcDt)) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "OLD_AC_DT IS NULL" });
            return 0;
        }
        if (StringUtils.isBlank(jrnNo)) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "OLD_JRN_NO IS NULL" });
            return 0;
        }
        if (StringUtils.isBlank(jrnNoSeq)) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "OLD_JRN_SEQ IS NULL" });
            return 0;
        }
        if (StringUtils.isBlank(orgJrnNo)) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "ORG_JRN_NO IS NULL" });
            return 0;
        }
        if (StringUtils.isBlank(orgTxDt)) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "ORG_TX_DT IS NULL" });
            return 0;
        }
        if (StringUtils.isBlank(cnlTxCd)) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "CNL_TX_CD IS NULL" });
            return 0;
        }
        if (StringUtils.isBlank(busCnl)) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "BUS_CNL IS NULL" });
            return 0;
        }
        if (StringUtils.isBlank(sysCnl)) {
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "SYS_CNL IS NULL" });
            return 0;
        }

        // Filled by isExsitTxnRecord with the locked original entry, then read by
        // writeMainAcDrCrDetail to copy its attributes and to target the reversal update.
        HiAcmCdInfo cdinObj = new HiAcmCdInfo();

        if (!isExsitTxnRecord(acEtf, cdinObj, ctx, GWA)) {
            return 0;
        }

        // Runs after the lookup, so the FOR UPDATE lock on the original row is already held when
        // the date rule is checked.
        if (!checkCancelRule(GWA, ctx, oldAcDt, acEtf)) {
            return 0;
        }

        // The account is looked up with OLD_SEP_CD as AC_NO, and only the first row returned is
        // used.
        String sqlAcInfo = "SELECT * FROM ACMTACIN WHERE AC_NO = ?";

        HiAcmAcInfo acInfObj = new HiAcmAcInfo();
        List mainAcInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo,
                sepCd);

        if ((mainAcInfoList == null) || (mainAcInfoList.size() == 0)) {
            acEtf.setChildValue("MSG_CD", "ACM20017");
            HiATCUtils.addMsg(ctx, "ACM20017", new String[0]);
            return 0;
        }

        HiATCUtils.MapToObj((Map) mainAcInfoList.get(0), acInfObj);

        // An account with AC_STS of 1 is refused with ACM20008 before any ledger row is written.
        if (StringUtils.equals(acInfObj.getAC_STS(), "1")) {
            acEtf.setChildValue("MSG_CD", "ACM20008");
            HiATCUtils.addMsg(ctx, "ACM20008", new String[0]);
            return 0;
        }

        int funRet = 0;
        // Stored in the new entry as JRN_STS and echoed in the output as BAL_UPD_FLG.
        String balUpdFlg = "1";

        funRet = writeMainAcDrCrDetail(acEtf, acInfObj, ctx, GWA, cdinObj,
                balUpdFlg);

        // Only a 0 result writes the output node and ACM00000; on failure, writeMainAcDrCrDetail
        // has already set its own error code.
        switch (funRet) {
        case 0:
            HiETF outAcInf = HiBaseUtils.getOutputData(ctx);

            outAcInf.setChildValue("CAP_TYP", acEtf.getChildValue("OLD_CAP_TYP"));
            outAcInf.setChildValue("BAL_UPD_FLG", balUpdFlg);
            acEtf.setChildValue("MSG_CD", "ACM00000");
            HiATCUtils.addMsg(ctx, "ACM00000", new String[0]);
            break;
        default:
            return 0;
        }

        return 0;
    }

    /**
     * Locks the original entry, loads it into cdinObj and returns false with a message when it
     * cannot be cancelled. With OLD_JRN_SEQ blank or 0, the entry is found by matching details,
     * and only unreversed rows qualify. With an explicit sequence, the row is fetched directly,
     * and its separate code, capital type, debit amount and reversal flags are checked afterwards.
     */
    public static boolean isExsitTxnRecord(HiETF acEtf, HiAcmCdInfo cdinObj,
            HiMessageContext ctx, HiETF GWA) throws HiException {
        String jrnSeq = acEtf.getChildValue("OLD_JRN_SEQ");
        String sepCd = acEtf.getChildValue("OLD_SEP_CD");
        String capTyp = acEtf.getChildValue("OLD_CAP_TYP");
        String amt = acEtf.getChildValue("OLD_AMT");
        String acDt = acEtf.getChildValue("OLD_AC_DT");
        String jrnNo = acEtf.getChildValue("OLD_JRN_NO");

        String qryCddtInfo;
        List cdinInfoList;
        // The "0" test is textual, so a value such as "00" takes the explicit-sequence branch.
        if ((StringUtils.isBlank(jrnSeq)) || (jrnSeq.equals("0"))) {
            // No sequence given: lock the latest unreversed entry matching the original debit
            qryCddtInfo = "SELECT * FROM ACMTCDDT WHERE AC_DT = ?  AND JRN_NO = ? AND JRN_SEQ IN (SELECT MAX(JRN_SEQ) FROM ACMTCDDT  WHERE SEP_CD = ? AND JRN_NO = ? AND AC_DT = ? AND CAP_TYP = ?   AND DR_AMT = ? AND RVS_FLG_TYP = 'N' AND RVS_TX_FLG = 'N') FOR UPDATE";

            // Bind order follows the placeholders: AC_DT and JRN_NO for the outer query, then
            // SEP_CD, JRN_NO, AC_DT, CAP_TYP and DR_AMT for the subquery.
            cdinInfoList = HiACMDataBaseUtil.execQueryBind(ctx, qryCddtInfo,
                    acDt, jrnNo, sepCd, jrnNo, acDt, capTyp, amt);

            if ((cdinInfoList == null) || (cdinInfoList.size() == 0)) {
                HiATCUtils.addMsg(ctx, "ACM20027", new String[0]);
                return false;
            }
            HiATCUtils.MapToObj((Map) cdinInfoList.get(0), cdinObj);
        } else {
            qryCddtInfo = "SELECT * FROM ACMTCDDT WHERE AC_DT = ? AND JRN_NO = ? AND JRN_SEQ = ? FOR UPDATE";

            cdinInfoList = HiACMDataBaseUtil.execQueryBind(ctx, qryCddtInfo,
                    acDt, jrnNo, jrnSeq);
            if ((cdinInfoList == null) || (cdinInfoList.size() == 0)) {
                HiATCUtils.addMsg(ctx, "ACM20027", new String[0]);
                return false;
            }

            HiATCUtils.MapToObj((Map) cdinInfoList.get(0), cdinObj);
            // Amounts are compared as HiAmt values rather than as text, so OLD_AMT must equal the
            // stored DR_AMT in value; any mismatch gives ACM20026.
            if ((!StringUtils.equals(sepCd, cdinObj.getSEP_CD()))
                    || (!StringUtils.equals(capTyp, cdinObj.getCAP_TYP()))
                    || (new HiAmt(amt).compareTo(new HiAmt(cdinObj
                            .getDR_AMT())) != 0)) {
                HiATCUtils.addMsg(ctx, "ACM20026", new String[0]);
                return false;
            }

            // Any entry with C in RVS_FLG_TYP or RVS_TX_FLG ends with ACM20028. This refuses both
            // an entry already reversed and a reversal row written by writeMainAcDrCrDetail.
            if ((StringUtils.equals(cdinObj.getRVS_FLG_TYP(), "C"))
                    && (!StringUtils.equals(jrnNo, GWA.getChildValue("JRN_NO")))) {
                HiATCUtils.addMsg(ctx, "ACM20028", new String[0]);
                return false;
            }

            if ((StringUtils.equals(cdinObj.getRVS_TX_FLG(), "C"))
                    || (StringUtils.equals(cdinObj.getRVS_FLG_TYP(), "C"))) {
                HiATCUtils.addMsg(ctx, "ACM20028", new String[0]);
                return false;
            }

        }

        return true;
    }

    /**
     * Allows a cancel only when the original accounting date equals the gateway's current AC_DT as
     * a string; any difference sets ACM20015 and returns false.
     */
    public static boolean checkCancelRule(HiETF GWA, HiMessageContext ctx,
            String acDt, HiETF acEtf) throws HiException {
        String actPostDt = GWA.getChildValue("AC_DT");

        if (actPostDt.compareTo(acDt) != 0) {
            acEtf.setChildValue("MSG_CD", "ACM20015");
            HiATCUtils.addMsg(ctx, "ACM20015", new String[0]);
            return false;
        }

        return true;
    }

    /**
     * Recomputes an account's balance row for the reversed amount and writes it back keyed by
     * AC_NO and CAP_TYP. It returns 0 on success, or -1 with ACM20048 or ACM20009.
     */
    public static int updAcBal(HiETF root, HiETF acEtf, HiAcmAcInfo acInfObj,
            HiAcmBalInfo acBalInfObj, HiMessageContext ctx, HiETF GWA,
            HiATLParam argsMap, HiAcmCdInfo cdinObj) throws HiException {
        HiAmt lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL());
        HiAmt totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
        HiAmt curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
        HiAmt txAmt = new HiAmt(acEtf.getChildValue("OLD_AMT"));
        HiAmt uavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
        String lastAcDate = acBalInfObj.getUPD_DT();
        HiAmt odlmt = new HiAmt(acBalInfObj.getOD_LMT());
        HiAmt lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());

        String actPostDt = GWA.getChildValue("AC_DT");
        String odFlg = acEtf.getChildValue("BAL_OD_FLG");

        if (StringUtils.isBlank(odFlg)) {
            odFlg = "N";
        }

        // Rolls the last-day figures. If the posting date is after UPD_DT, the current and
        // unavailable balances become the last-day values before this change. If it is earlier,
        // the amount is also taken off the last-day balance. On the same date, both stay as
        // stored.
        if (actPostDt.compareTo(lastAcDate) > 0) {
            lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
            lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
            lastAcDate = actPostDt;
        } else if (actPostDt.compareTo(lastAcDate) < 0) {
            lastBalAmt = lastBalAmt.sub(txAmt);
        }

        HiAmt acBal = curAcBal.sub(txAmt);

        // Available funds are the new balance less the unavailable balance: current 500, amount
        // 100 and unavailable 50 give 400 and 350, which passes. When negative, BAL_OD_FLG must be
        // Y and the shortfall must fit within OD_LMT: balance 30, unavailable 50 and limit 100
        // give -20 + 100 = 80, which is accepted.
        if (acBal.sub(uavaBal).compareTo(zero) < 0) {
            if (!odFlg.equals("Y")) {
                acEtf.setChildValue("MSG_CD", "ACM20048");
                HiATCUtils.addMsg(ctx, "ACM20048", new String[0]);
                return -1;
            }

            if (acBal.sub(uavaBal).add(odlmt)
                    .compareTo(zero) < 0) {
                acEtf.setChildValue("MSG_CD", "ACM20048");
                HiATCUtils.addMsg(ctx, "ACM20048", new String[0]);
                return -1;
            }
        }

        // Adds only the overdrawn part to the running total: an available figure of -20 adds 20,
        // and a positive figure adds 0.
        totOdAmt = zero.max(zero.sub(acBal.sub(uavaBal))).add(totOdAmt);

        // The NOT_TX_AMT recorded on the original entry is taken off NOT_TX_AVA_BAL.
        HiAmt notTxAmt = new HiAmt(cdinObj.getNOT_TX_AMT());
        HiAmt notTxAvaBal = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL())
                .sub(notTxAmt);

        String crtBalTag = BalTagUtils.createBalanceTag(
                acEtf.getChildValue("OLD_SEP_CD"),
                acEtf.getChildValue("OLD_CAP_TYP"), acBal);

        // NumberUtils.toLong gives 0 for a missing or non-numeric ORD_SEQ, so the counter then
        // restarts at 1.
        String ordSeq = String.valueOf(NumberUtils.toLong(acBalInfObj
                .getORD_SEQ()) + 1L);

        acBalInfObj.setORD_SEQ(ordSeq);
        acBalInfObj.setCUR_AC_BAL(acBal.toString());
        acBalInfObj.setLAST_AC_BAL(lastBalAmt.toString());
        acBalInfObj.setLAST_UAVA_BAL(lastUavaBal.toString());

        acBalInfObj.setBAL_TAG(crtBalTag);
        acBalInfObj.setTOT_OD_AMT(totOdAmt.toString());
        acBalInfObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));

        acBalInfObj.setAC_NO(acEtf.getChildValue("OLD_SEP_CD"));
        acBalInfObj.setCAP_TYP(acEtf.getChildValue("OLD_CAP_TYP"));
        acBalInfObj.setNOT_TX_AVA_BAL(notTxAvaBal.toString());
        acBalInfObj.setUPD_DT(lastAcDate);

        ArrayList<String> condList = new ArrayList<String>();

        condList.add("AC_NO");
        condList.add("CAP_TYP");

        // A return of 0 is treated as no row updated and is reported as ACM20009.
        int retCd = HiACMDataBaseUtil.updateRecord(ctx, acBalInfObj, condList);

        if (retCd == 0) {
            acEtf.setChildValue("MSG_CD", "ACM20009");
            HiATCUtils.addMsg(ctx, "ACM20009", new String[0]);
            return -1;
        }
        return 0;
    }

    /**
     * Inserts an offsetting ledger entry for the cancel, then marks the original entry as
     * reversed, pointing its RVS_JRN and RVS_JRN_SEQ at the new entry. Returns 0 on success, or -1
     * after setting ACM00004 or ACM20009.
     */
    public static int writeMainAcDrCrDetail(HiETF acEtf, HiAcmAcInfo acInfObj,
            HiMessageContext ctx, HiETF GWA, HiAcmCdInfo cdinObj,
            String balUpdFlg) throws HiException {
        // The debit is recorded negated: an OLD_AMT of 100 becomes a DR_AMT of -100, offsetting
        // the original debit.
        HiAmt drAmt = zero.sub(new HiAmt(acEtf.getChildValue("OLD_AMT")));
        String jrnSeq = GWA.getChildValue("JRN_SEQ");
        String jrnOldSeq = acEtf.getChildValue("OLD_JRN_SEQ");

        // The new entry takes the current gateway sequence, and GWA is advanced by one so that a
        // later entry in the same journal gets the next number; a blank or non-numeric sequence
        // reads as 0 when advancing.
        GWA.setChildValue("JRN_SEQ",
                String.valueOf(NumberUtils.toInt(jrnSeq) + 1));

        HiAcmCdInfo cdinObje = new HiAcmCdInfo();

        cdinObje.setSYS_DT(GWA.getChildValue("TX_DT"));
        cdinObje.setSYS_TM(GWA.getChildValue("TX_TM"));

        cdinObje.setJRN_NO(GWA.getChildValue("JRN_NO"));
        cdinObje.setJRN_SEQ(jrnSeq);

        cdinObje.setCAP_TYP(acEtf.getChildValue("OLD_CAP_TYP"));

        cdinObje.setCCY(cdinObj.getCCY());
        cdinObje.setAC_TYP(cdinObj.getAC_TYP());
        cdinObje.setPRD_NO(cdinObj.getPRD_NO());
        cdinObje.setTX_TYP(cdinObj.getTX_TYP());
        cdinObje.setBUS_TYP(cdinObj.getBUS_TYP());
        cdinObje.setAE_SEQ(cdinObj.getAE_SEQ());

        cdinObje.setORG_JRN_NO(acEtf.getChildValue("ORG_JRN_NO"));
        cdinObje.setORG_TX_DT(acEtf.getChildValue("ORG_TX_DT"));
        cdinObje.setCNL_TX_CD(acEtf.getChildValue("CNL_TX_CD"));
        cdinObje.setAC_ORG_CD(acEtf.getChildValue("ACC_ORG"));

        cdinObje.setSEP_CD(acEtf.getChildValue("OLD_SEP_CD"));

        cdinObje.setAC_DT(GWA.getChildValue("AC_DT"));
        // RVS_TX_FLG of C marks this row as a reversal, which isExsitTxnRecord will refuse to
        // cancel again.
        cdinObje.setRVS_TX_FLG("C");
        cdinObje.setRVS_FLG_TYP("N");

        cdinObje.setTX_CD(cdinObj.getTX_CD());

        cdinObje.setDR_AMT(drAmt.toString());
        cdinObje.setNOT_TX_AMT(cdinObj.getNOT_TX_AMT());
        cdinObje.setTX_DESC(cdinObj.getTX_DESC());

        cdinObje.setORD_TYP(cdinObj.getORD_TYP());
        cdinObje.setORD_NO(cdinObj.getORD_NO());
        cdinObje.setUSR_NO(cdinObj.getUSR_NO());
        cdinObje.setTX_AMT(cdinObj.getTX_AMT());
        cdinObje.setJRN_STS(balUpdFlg);
        // This replaces the USR_NO copied from the original entry a few lines above with the
        // account's own user number.
        cdinObje.setUSR_NO(acInfObj.getUSR_NO());

        cdinObje.setBUS_CNL(acEtf.getChildValue("BUS_CNL"));
        cdinObje.setSYS_CNL(acEtf.getChildValue("SYS_CNL"));

        cdinObje.setHLD_DC_FLG("C");
        cdinObje.setDC_FLG(cdinObj.getDC_FLG());
        cdinObje.setNOT_TX_FLG(cdinObj.getNOT_TX_FLG());
        cdinObje.setBAL_OD_FLG(cdinObj.getBAL_OD_FLG());

        // Exactly one inserted row counts as success; any other count yields ACM00004.
        int retCd = HiACMDataBaseUtil.insertRecord(ctx, cdinObje);

        if (retCd != 1) {
            acEtf.setChildValue("MSG_CD", "ACM00004");
            HiATCUtils.addMsg(ctx, "ACM00004", new String[0]);
            return -1;
        }


        String tmSmp = HiBaseUtils.getTimStamper();
        String updCddtInfo;
        // The original row is matched the same way it was found. With OLD_JRN_SEQ blank or 0, the
        // latest unreversed matching sequence is used; otherwise the given sequence is used
        // together with the loaded entry's CR_AMT and SEP_CD. Setting RVS_FLG_TYP to C keeps the
        // row out of later cancel lookups.
        if ((StringUtils.isBlank(jrnOldSeq)) || (jrnOldSeq.equals("0"))) {
            updCddtInfo = "UPDATE ACMTCDDT SET RVS_FLG_TYP = 'C',RVS_JRN = ?,RVS_JRN_SEQ = ?,TM_SMP = ? WHERE JRN_SEQ IN (SELECT MAX(JRN_SEQ) FROM ACMTCDDT WHERE AC_DT = ? AND JRN_NO = ? AND DR_AMT = ? AND SEP_CD = ? AND CAP_TYP = ? AND RVS_TX_FLG = 'N' AND RVS_FLG_TYP = 'N') AND AC_DT = ? AND JRN_NO = ?";

            retCd = HiACMDataBaseUtil.execUpdateBind(ctx, updCddtInfo,
                    new String[] { GWA.getChildValue("JRN_NO"), jrnSeq,
                            tmSmp, cdinObj.getAC_DT(), cdinObj.getJRN_NO(),
                            cdinObj.getDR_AMT(), cdinObj.getSEP_CD(), cdinObj.getCAP_TYP(),
                            cdinObj.getAC_DT(), cdinObj.getJRN_NO() });

            // Zero rows updated, for instance when the row no longer has both reversal flags at N,
            // is reported as ACM20009.
            if (retCd == 0) {
                acEtf.setChildValue("MSG_CD", "ACM20009");
                HiATCUtils.addMsg(ctx, "ACM20009", new String[0]);
                return -1;
            }
        } else {
            updCddtInfo = "UPDATE ACMTCDDT SET RVS_FLG_TYP = 'C',RVS_JRN = ?,RVS_JRN_SEQ = ?,TM_SMP = ? WHERE JRN_SEQ = ? AND CR_AMT = ? AND SEP_CD = ?  AND RVS_TX_FLG = 'N' AND RVS_FLG_TYP = 'N' AND AC_DT = ? AND JRN_NO = ?";

            retCd = HiACMDataBaseUtil.execUpdateBind(ctx, updCddtInfo,
                    new String[] { GWA.getChildValue("JRN_NO"), jrnSeq,
                            tmSmp, jrnOldSeq,
                            cdinObj.getCR_AMT(), cdinObj.getSEP_CD(),
                            cdinObj.getAC_DT(), cdinObj.getJRN_NO() });

            // Same rule for the explicit-sequence update: no matching unreversed row means
            // ACM20009 and -1.
            if (retCd == 0) {
                acEtf.setChildValue("MSG_CD", "ACM20009");
                HiATCUtils.addMsg(ctx, "ACM20009", new String[0]);
                return -1;
            }
        }

        return 0;
    }
}
