/*
 * Posts the balance effects of one accounting journal. execute checks that the input node, JRN_NO
 * and AC_DT are present. qryAcmCdjn then locks the journal's pending ACMTCDDT rows and, for each
 * row, locks and loads the matching ACMTACBL balance row. Each row is routed by its reversal flag,
 * its debit/credit direction and whether its account type is "806" to one of four updaters; the
 * updater recomputes the balance object and writes it back. updMainAcDrCrDetail reads that same
 * changed balance object to stamp the resulting balances onto the journal row, and failures
 * surface only as HiATCUtils.addMsg codes and MSG_CD.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.atc.common.HiAmt;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.hilog4j.HiLog;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmBalInfo;
import com.cyvatia.acm.entity.HiAcmCdInfo;
import com.cyvatia.acm.tools.BalTagUtils;
import com.cyvatia.acm.tools.CreateAccountBalance;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Holds only static methods and one constant, so all state passes through the message context, the
 * ETF nodes and the entity objects handed from method to method.
 */
public class AccountBalUpdate {
    /** ZERO */
    private static final HiAmt zero = new HiAmt(0);

    /**
     * Entry point that reads the input node through HiBaseUtils and validates its two keys before
     * delegating. Each validation failure is reported with ACM20022 and the method still returns
     * 0, so callers must look at the added messages rather than the return value.
     */
    public static int execute(HiATLParam argsMap,
            HiMessageContext ctx) throws HiException {

        HiMessage mess = ctx.getCurrentMsg();
        Logger log = HiLog.getLogger(mess);
        HiETF root = mess.getETFBody();
        HiETF GWA = HiATCUtils.getGWA(ctx);
        HiETF acEtf = HiBaseUtils.getInputData(argsMap, ctx);
        HiETF outEtf = HiBaseUtils.getOutputData(ctx);
        // With no input node, a fresh INP_DAT node is appended under the message body so that
        // MSG_CD has a place to be written.
        if (acEtf == null) {
            acEtf = root.appendNode("INP_DAT");
            acEtf.setChildValue("MSG_CD", "ACM20022");
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
            return 0;
        }
        // 流水号
        String jrnNo = acEtf.getChildValue("JRN_NO");
        // 记账日期
        String acDt = acEtf.getChildValue("AC_DT");
        if (StringUtils.isBlank(jrnNo)) {
            acEtf.setChildValue("MSG_CD", "ACM20022");
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "JRN_NO IS NULL" });
            return 0;
        }
        if (StringUtils.isBlank(acDt)) {
            acEtf.setChildValue("MSG_CD", "ACM20022");
            HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "AC_DT IS NULL" });
            return 0;
        }
        // The result of qryAcmCdjn is dropped, including its -1 for a failed balance-tag check;
        // the outcome travels only in the messages and MSG_CD.
        qryAcmCdjn(ctx, GWA, acEtf, jrnNo, acDt, log, outEtf);
        return 0;
    }

    /**
     * 按流水查询登记薄并逐条更新账户余额
     * @param ctx HiMessageContext
     * @param GWA HiETF
     * @param acEtf HiETF
     * @param jrnNo String
     * @param acDt String
     * @param log Logger
     * @param outEtf HiETF
     * @return 0, 或余额校验失败时 -1
     * @throws HiException HiException
     */
    public static int qryAcmCdjn(HiMessageContext ctx, HiETF GWA,
            HiETF acEtf, String jrnNo, String acDt, Logger log, HiETF outEtf) throws HiException {

        // 登记薄登记信息
        String sqlCdjnInfo = "SELECT * FROM ACMTCDDT WHERE JRN_NO = ? AND AC_DT = ? AND JRN_STS = ?"
                + " ORDER BY AC_TYP,SEP_CD,DC_FLG DESC FOR UPDATE";
        // Only rows with JRN_STS "1" are selected and locked FOR UPDATE, and each row that posts
        // is rewritten with JRN_STS "0", so posted rows are not picked up again. Ordering by
        // AC_TYP, SEP_CD, then DC_FLG descending puts "D" rows ahead of "C" rows for the same
        // account.
        List cdInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlCdjnInfo,
                jrnNo, acDt,"1");
        // One entity instance is refilled by MapToObj for every row. updAcBalDr also writes
        // NOT_TX_AVA_AMT into it, and updMainAcDrCrDetail reads that value afterwards.
        HiAcmCdInfo cdInfo = new HiAcmCdInfo();
        // 登记薄登记信息为空
        if (cdInfoList == null) {
        	//账户流水数据不存在
            HiATCUtils.addMsg(ctx, "ACM00000", new String[0]);
            // A null result adds ACM00000, the same code added after a complete run. An empty,
            // non-null list skips the loop, adds ACM00000 too and leaves AC_NUM unset.
            return 0;
        }
        for (int i = 0; i < cdInfoList.size(); i++) {
            HiATCUtils.MapToObj((HashMap) cdInfoList.get(i), cdInfo);
            // 账号
            String acNo = cdInfo.getSEP_CD();
            // 户类
            String acTyp = cdInfo.getAC_TYP();
            // 账户类型
            String capTyp = cdInfo.getCAP_TYP();
            // 贷发生额
            String crAmt = cdInfo.getCR_AMT();
            // 借发生额
            String drAmt = cdInfo.getDR_AMT();
            // 冲正标志
            String rvsTxflg = cdInfo.getRVS_TX_FLG();
            // 借贷方向
            String dcFlg = cdInfo.getDC_FLG();
            // 机构
            String acOrg = cdInfo.getAC_ORG_CD();
            // 币种
            String ccy = cdInfo.getCCY();
            // 成功标识
            boolean flag = true;
            // 函数返回值
            int funRet = 0;
            // 余额表信息
            String sqlAcBalInfo = "SELECT * FROM ACMTACBL"
                    + " WHERE AC_NO = ? AND CAP_TYP = ? AND CCY = ? AND AC_ORG = ? FOR UPDATE";
            HiAcmBalInfo acBalInfObj = new HiAcmBalInfo();
            // Balance rows are keyed by account, capital type, currency and organisation. FOR
            // UPDATE keeps the row locked for the rest of the transaction, so other postings to
            // the same account wait.
            List acBalInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcBalInfo,
                    acNo, capTyp, ccy, acOrg);
            // A missing or ambiguous balance row (none, or more than one) is tolerated only for a
            // normal ("N") credit ("C") row. In that case the row is created through
            // CreateAccountBalance and read again, and the new row skips the balance-tag check.
            // Every other case stops with ACM20017.
            if (acBalInfoList == null || acBalInfoList.size() != 1) {
                if (StringUtils.equals(rvsTxflg, "N")
                        && StringUtils.equals(dcFlg, "C")) {
                    boolean acflg = CreateAccountBalance.execute(ctx, acTyp, acNo,
                            capTyp, acOrg, ccy);
                    if (!acflg) {
                      //账户余额表生成失败,请找系统维护人员检查问题！！
                        acEtf.setChildValue("MSG_CD", "ACM20021");
                        HiATCUtils.addMsg(ctx, "ACM20021", new String[0]);
                        return 0;
                    }
                    acBalInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcBalInfo,
                            acNo, capTyp, ccy, acOrg);
                    // Takes the first row of the re-query, expecting creation to have produced
                    // exactly the row this query looks for.
                    HiATCUtils.MapToObj((HashMap) acBalInfoList.get(0), acBalInfObj);
                } else {
                	//账户余额表没有数据
                    acEtf.setChildValue("MSG_CD", "ACM20017");
                    HiATCUtils.addMsg(ctx, "ACM20017", new String[0]);
                    return 0;
                }
            } else {
                // 找到标志
                HiATCUtils.MapToObj((HashMap) acBalInfoList.get(0), acBalInfObj);
                // 当前余额
                String curAcBal = acBalInfObj.getCUR_AC_BAL();
                // 结余标识
                boolean tagChkRet = BalTagUtils.checkBalanceTag(acNo, capTyp,
                        new HiAmt(curAcBal), acBalInfObj.getBAL_TAG());
                if (!tagChkRet) {
                    HiATCUtils.addMsg(ctx, "ACM20010", new String[0]);
                    return -1;
                }
            }
            // 指令序号
            String ordSeq = acBalInfObj.getORD_SEQ();
            // Amounts are compared as text, so a row is skipped only when both are exactly "0". A
            // skipped row gets no balance update, no journal update and no output node, yet it
            // still counts toward AC_NUM.
            if (!StringUtils.equals(crAmt, "0") || !StringUtils.equals(drAmt, "0")) {
                // 如果冲正标志为正常交易
                if (StringUtils.equals(rvsTxflg, "N")) {
                    // 借贷方向为贷发生额非806账户或者借发生额806账户则执行贷方余额变化
                    if (StringUtils.equals(dcFlg, "C") && !StringUtils.equals(acTyp, "806")
                            || StringUtils.equals(dcFlg, "D") && StringUtils.equals(acTyp, "806")) {
                        // For account type 806 the two sides are swapped, so a debit row moves the
                        // credit side. With DC_FLG "C" or "D" exactly one of the two branches
                        // runs; with any other value neither runs and flag stays true.
                        log.info(dcFlg + " " + acTyp + "updAcBalCr!");
                        flag = updAcBalCr(cdInfo, acBalInfObj, ctx, GWA, acEtf, ordSeq);
                    }
                    // 借贷方向为贷发生额806账户或者借发生额非806账户则执行借方余额变化
                    if (StringUtils.equals(dcFlg, "C") && StringUtils.equals(acTyp, "806")
                            || StringUtils.equals(dcFlg, "D") && !StringUtils.equals(acTyp, "806")) {
                        log.info(dcFlg + " " + acTyp + "updAcBalDr!");
                        flag = updAcBalDr(cdInfo, acBalInfObj, ctx, GWA, acEtf, ordSeq);
                    }
                } else {// 冲正交易
                    // 如果交易是撤销交易,借贷方向为贷发生额非806账户或者借发生额806账户则执行贷方余额变化
                    if (StringUtils.equals(dcFlg, "C") && !StringUtils.equals(acTyp, "806")
                            || StringUtils.equals(dcFlg, "D") && StringUtils.equals(acTyp, "806")) {
                        // Reversal routing mirrors the normal case: "C" on a non-806 account or
                        // "D" on an 806 account undoes a credit-side posting, and the other two
                        // combinations undo a debit-side posting.
                        log.info(dcFlg + " " + acTyp + "updAcBalCrCancel!");
                        flag = updAcBalCrCancel(cdInfo, acBalInfObj, ctx, GWA, acEtf, ordSeq);
                    }
                    // 如果交易是撤销交易,借贷方向为贷发生额806账户或者借发生额非806账户则执行借方余额变化
                    if (StringUtils.equals(dcFlg, "D") && !StringUtils.equals(acTyp, "806")
                            || StringUtils.equals(dcFlg, "C") && StringUtils.equals(acTyp, "806")) {
                        log.info(dcFlg + " " + acTyp + "updAcBalDrCancel!");
                        flag = updAcBalDrCancel(cdInfo, acBalInfObj, ctx, GWA, acEtf, ordSeq);
                    }
                }
                // A failed updater has already added its message. Returning here leaves the
                // updates issued for earlier rows in place, since this method undoes nothing.
                if (!flag) {
                    return 0;
                }
                // dcFlg is the journal row's own DC_FLG, not the side chosen above, so for an 806
                // account a "D" row updates the credit side but is recorded here as a debit.
                funRet = updMainAcDrCrDetail(cdInfo, acEtf, acBalInfObj, ctx, GWA, dcFlg);
                // 正常返回
                switch (funRet) {
                case 0:
                    // Output nodes are numbered from 1 by loop position (AC_1, AC_2, and so on).
                    // Their values come from acBalInfObj after the updater has changed it, so BAL
                    // is the balance after posting.
                    HiETF outEtfs = outEtf.addNode("AC_" + (i + 1));
                    // 客户号
                    outEtfs.setChildValue("USR_NO", acBalInfObj.getUSR_NO());
                    //账户户类
                    outEtfs.setChildValue("AC_TYP", acBalInfObj.getAC_TYP());
                    // 币种
                    outEtfs.setChildValue("CCY", acBalInfObj.getCCY());
                    // 账户类型
                    outEtfs.setChildValue("CAP_TYP", acBalInfObj.getCAP_TYP());
                    // 当前余额
                    outEtfs.setChildValue("BAL", acBalInfObj.getCUR_AC_BAL());
                    break;
                // A -1 from updMainAcDrCrDetail, which has already added ACM20036, ends the
                // processing with a return of 0.
                default:
                    // 异常错误
                    return 0;
                } //end switch
            } //end if
            // Rewritten on each pass, so after the loop it holds the number of rows handled.
            outEtf.setChildValue("AC_NUM", (i + 1) +"");
        } //end for
        // Reached only when every row got through its updater and its journal-detail update.
        HiATCUtils.addMsg(ctx, "ACM00000", new String[0]);
        return 0;
    }

    /**
     * 更新贷方余额
     * 
     * @param cdInfo HiAcmCdInfo
     * @param acBalInfObj HiAcmBalInfo
     * @param ctx HiMessageContext
     * @param GWA HiETF
     * @param acEtf HiETF
     * @throws HiException HiException
     * @return flag
     */
    public static boolean updAcBalCr(HiAcmCdInfo cdInfo, HiAcmBalInfo acBalInfObj, HiMessageContext ctx, HiETF GWA,
            HiETF acEtf, String ordSeq) throws HiException {
        // 透支额度
        HiAmt odLmt = new HiAmt(acBalInfObj.getOD_LMT());
        // 上次账户余额
        HiAmt lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL());
        // 上次记账日期
        String lastAcDate = acBalInfObj.getUPD_DT();
        // 总透支金额
        HiAmt totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
        // 当前账户余额
        HiAmt curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
        // 不可用余额
        HiAmt uavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
        // 起息日期
        String actPostDt = GWA.getChildValue("AC_DT");
        // 上次不可用余额
        HiAmt lastUavaBal;
        // 流水发生额
        HiAmt txAmt;

        // For account type 806 the credit side is driven by DR_AMT, otherwise by CR_AMT. The
        // amount is added to the current balance, so a negative amount lowers it.
        if (StringUtils.equals(acBalInfObj.getAC_TYP(), "806")) {
            txAmt = new HiAmt(cdInfo.getDR_AMT());
        } else {
            txAmt = new HiAmt(cdInfo.getCR_AMT());
        }
        lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());
        HiAmt notTxAvaBal = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL());
        HiAmt acBal = curAcBal.add(txAmt);
        // 非结算金额标志
        String notTxFlg = cdInfo.getNOT_TX_FLG();
        // A blank NOT_TX_FLG counts as "Y", so the amount is also added to the non-settlement
        // balance.
        if (StringUtils.equals(notTxFlg, "Y") || StringUtils.isBlank(notTxFlg)) {
            notTxAvaBal = notTxAvaBal.add(txAmt);
        }
        boolean flag = true;
        // The funds check applies only when a negative amount leaves a negative balance. It fails
        // when the shortfall (unavailable balance minus new balance) exceeds the overdraft limit:
        // a new balance of -50 with unavailable 10 gives a shortfall of 60, which exceeds a limit
        // of 50, so ACM20013 is returned without writing.
        if (txAmt.compareTo(zero) < 0
                && acBal.compareTo(zero) < 0
                && zero.sub(acBal.sub(uavaBal)).compareTo(odLmt) > 0) {
        	//余额不足！！
            flag = false;
            HiATCUtils.addMsg(ctx, "ACM20013", new String[0]);
            return flag;
        }  else if (actPostDt.compareTo(lastAcDate) > 0) {
            // 如果起息日期大于上次记账日期,更新上次余额，上次不可用余额，上次记账日期
            lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
            // When the posting date (GWA AC_DT) compares as a string later than UPD_DT, the
            // pre-posting balance and unavailable balance become the "last" snapshot and UPD_DT
            // moves forward. For an earlier date the last balance is shifted by the amount
            // instead, and for the same date it is left unchanged.
            lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
            lastAcDate = actPostDt;
        } else if (actPostDt.compareTo(lastAcDate) < 0) {
            // 如果起息日期小于上次记账日期
            lastBalAmt = lastBalAmt.add(txAmt);
        }
        // 总透支金额
        totOdAmt = zero.max(zero.sub(acBal.sub(uavaBal)));
        // 创建账户结余标志
        String crtBalTag = BalTagUtils.createBalanceTag(cdInfo.getSEP_CD(), cdInfo.getCAP_TYP(), acBal);
        // 序号加一
        ordSeq = String.valueOf(NumberUtils.toLong(ordSeq) + 1);
        // TOT_OD_AMT is max(0, unavailable minus new balance): a balance of 30 with unavailable 50
        // gives 20. NumberUtils.toLong returns 0 for a blank or non-numeric sequence, so the first
        // posting stores 1.
        acBalInfObj.setORD_SEQ(ordSeq);
        acBalInfObj.setCUR_AC_BAL(acBal.toString());
        acBalInfObj.setLAST_AC_BAL(lastBalAmt.toString());
        acBalInfObj.setLAST_UAVA_BAL(lastUavaBal.toString());
        acBalInfObj.setBAL_TAG(crtBalTag);
        acBalInfObj.setUPD_DT(lastAcDate);
        acBalInfObj.setTOT_OD_AMT(totOdAmt.toString());
        acBalInfObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
        // The key fields come from the journal row, the same values used to lock the balance row,
        // so the update built from condList targets that row. AC_ORG keeps its loaded value.
        acBalInfObj.setAC_NO(cdInfo.getSEP_CD());
        acBalInfObj.setCAP_TYP(cdInfo.getCAP_TYP());
        acBalInfObj.setCCY(cdInfo.getCCY());
        acBalInfObj.setNOT_TX_AVA_BAL(notTxAvaBal.toString());
        ArrayList<String> condList = new ArrayList<String>();
        condList.add("AC_NO");
        condList.add("CAP_TYP");
        condList.add("CCY");
        condList.add("AC_ORG");
        // updateRecord matches on the four listed columns, and a return of 0 is treated as
        // failure. Unlike in updAcBalDr, MSG_CD on acEtf is not set here.
        int retCd = HiACMDataBaseUtil.updateRecord(ctx, acBalInfObj, condList);
        if (retCd == 0) {
        	 //登记余额表错误
            flag = false;
            HiATCUtils.addMsg(ctx, "ACM20009", new String[0]);
            return flag;
        }
        return flag;
    }

    /**
     * 更新借方余额
     * 
     * @param cdInfo HiAcmCdInfo
     * @param acBalInfObj HiAcmBalInfo
     * @param ctx HiMessageContext
     * @param GWA HiETF
     * @param acEtf HiETF
     * @throws HiException HiException
     * @return flag
     */
    public static boolean updAcBalDr(HiAcmCdInfo cdInfo,
            HiAcmBalInfo acBalInfObj, HiMessageContext ctx, HiETF GWA,
            HiETF acEtf, String ordSeq) throws HiException {
        // 上次账户余额
        HiAmt lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL());
        // 上次记账日期
        String lastAcDate = acBalInfObj.getUPD_DT();
        // 总透支金额
        HiAmt totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
        // 当前账户余额
        HiAmt curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
        // 当前日期
        String acDt = GWA.getChildValue("AC_DT");
        // 流水发生额
        HiAmt txAmt;

        // Mirrors the credit side: for 806 the debit side is driven by CR_AMT, otherwise by
        // DR_AMT, and the amount is subtracted from the current balance.
        if (StringUtils.equals(acBalInfObj.getAC_TYP(), "806")) {
            txAmt = new HiAmt(cdInfo.getCR_AMT());
        } else {
            txAmt = new HiAmt(cdInfo.getDR_AMT());
        }
        // 上次不可用余额
        HiAmt lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());
        // 不可用余额
        HiAmt uavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
        // 非结算金额
        HiAmt notTxAvaBal = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL());
        // 透支额度
        HiAmt odLmt = new HiAmt(acBalInfObj.getOD_LMT());
        // 允许透支标志
        String odFlg = acEtf.getChildValue("BAL_OD_FLG");
        boolean flag = true;
        // 如果透支为空，将其设置为"N"
        if (StringUtils.isBlank(odFlg)) {
            // BAL_OD_FLG comes from the request input, not from the balance row, and only "Y"
            // permits an overdraft.
            odFlg = "N";
        }
        // Applies the same date-snapshot rule as updAcBalCr, except that a back-dated posting
        // subtracts the amount from the last balance. It runs before the funds check, and on a
        // failed check these values are simply not written.
        if (acDt.compareTo(lastAcDate) > 0) {
            // 如果起息日期大于上次记账日期,更新上次余额，上次不可用余额，上次记账日期
            lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
            lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
            lastAcDate = acDt;
        } else if (acDt.compareTo(lastAcDate) < 0) {
            lastBalAmt = lastBalAmt.sub(txAmt);
        }
        // 账户余额
        HiAmt acBal = curAcBal.sub(txAmt);// 账面余额
        // 非结算金额标识
        String notTxFlg = cdInfo.getNOT_TX_FLG();

        // With NOT_TX_FLG "N" the non-settlement balance is also held back from what is available.
        // A balance of 100 with non-settlement 30 and a debit of 80 gives 20 - 0 - 30 = -10 and
        // takes the overdraft path; with any other flag only the unavailable balance is deducted.
        if (StringUtils.equals(notTxFlg, "N")) {
            if (acBal.sub(uavaBal).sub(notTxAvaBal).compareTo(zero) < 0) {
                // The overdraft path accepts the debit only when the flag is "Y" and new balance
                // minus unavailable plus limit stays at or above zero. A new balance of -50 with
                // limit 80 gives 30 and is accepted; the same debit with flag "N" fails with
                // ACM20048.
                if (odFlg.equals("Y")) {
                    if (acBal.sub(uavaBal).add(odLmt).compareTo(zero) < 0) {
                        acEtf.setChildValue("MSG_CD", "ACM20048");
                        HiATCUtils.addMsg(ctx, "ACM20048", new String[0]);
                        flag = false; //透支额度不足
                        return flag;
                    }
                } else {
                    acEtf.setChildValue("MSG_CD", "ACM20048");
                    HiATCUtils.addMsg(ctx, "ACM20048", new String[0]);
                    flag = false;
                    return flag;
                }
            }
        } else {
            // Same overdraft rule as above, with only the unavailable balance held back.
            if (acBal.sub(uavaBal).compareTo(zero) < 0) {
                if (odFlg.equals("Y")) {
                    if (acBal.sub(uavaBal).add(odLmt).compareTo(zero) < 0) {
                        acEtf.setChildValue("MSG_CD", "ACM20048");
                        HiATCUtils.addMsg(ctx, "ACM20048", new String[0]);
                        flag = false; //透支额度不足
                        return flag;
                    }
                } else {
                    acEtf.setChildValue("MSG_CD", "ACM20048");
                    HiATCUtils.addMsg(ctx, "ACM20048", new String[0]);
                    flag = false;
                    return flag;
                }
            }
        }

        // 扣减前的非结算余额, 登记明细时按此计算本笔占用的非结算金额
        cdInfo.setNOT_TX_AVA_AMT(notTxAvaBal.toString());
        // For a blank or "Y" flag the non-settlement balance is drawn down first and floored at
        // zero: 40 less a debit of 25 leaves 15, and less a debit of 100 leaves 0.
        if (StringUtils.isBlank(notTxFlg) || StringUtils.equals(notTxFlg, "Y")) { //Y non-settlement
            if (notTxAvaBal.compareTo(txAmt) <= 0) {
                notTxAvaBal = zero;  
            } else {
                notTxAvaBal = notTxAvaBal.sub(txAmt);
            }
        }
        // 透支总金额
        totOdAmt = zero.max(zero.sub(acBal.sub(uavaBal)));

        // The tag is regenerated from the new balance, which is also stored as CUR_AC_BAL, the
        // value qryAcmCdjn later passes to checkBalanceTag.
        String balTag = BalTagUtils.createBalanceTag(cdInfo.getSEP_CD(), cdInfo.getCAP_TYP(), acBal);
        // 序号加一
        ordSeq = String.valueOf(NumberUtils.toLong(ordSeq) + 1);
        acBalInfObj.setORD_SEQ(ordSeq);
        acBalInfObj.setCUR_AC_BAL(acBal.toString());
        acBalInfObj.setLAST_AC_BAL(lastBalAmt.toString());
        acBalInfObj.setLAST_UAVA_BAL(lastUavaBal.toString());
        // 产生账户结余数据
        acBalInfObj.setBAL_TAG(balTag);
        // 最近记账日期
        acBalInfObj.setUPD_DT(lastAcDate);
        // 透支余额
        acBalInfObj.setTOT_OD_AMT(totOdAmt.toString());
        acBalInfObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
        // 账号
        acBalInfObj.setAC_NO(cdInfo.getSEP_CD());
        // 账户类型
        acBalInfObj.setCAP_TYP(cdInfo.getCAP_TYP());
        acBalInfObj.setNOT_TX_AVA_BAL(notTxAvaBal.toString());
        acBalInfObj.setCCY(cdInfo.getCCY()); //币种
        // 账户登记余额薄
        ArrayList<String> condList = new ArrayList<String>();
        condList.add("AC_NO");
        condList.add("CAP_TYP");
        condList.add("CCY");
        condList.add("AC_ORG");
        // On failure, MSG_CD is set as well as the message.
        int retCd = HiACMDataBaseUtil.updateRecord(ctx, acBalInfObj, condList);
        if (retCd == 0) {
            acEtf.setChildValue("MSG_CD", "ACM20009");
            HiATCUtils.addMsg(ctx, "ACM20009", new String[0]);
            flag = false; //登记余额表错误
            return flag;
        }
        return flag;
    }

    /**
     * 冲正交易更新贷方余额
     * 
     * @param cdInfo HiAcmCdInfo
     * @param acBalInfObj HiAcmBalInfo
     * @param ctx HiMessageContext
     * @param GWA HiETF
     * @param acEtf HiETF
     * @throws HiException HiException
     * @return flag
     */
    public static boolean updAcBalCrCancel(HiAcmCdInfo cdInfo,
            HiAcmBalInfo acBalInfObj, HiMessageContext ctx, HiETF GWA,
            HiETF acEtf, String ordSeq) throws HiException {
        // 上次账户余额
        HiAmt lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL());
        // 总透支金额
        HiAmt totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
        // 当前账户余额
        HiAmt curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
        // 流水发生额
        HiAmt txAmt;

        // The amount is negated and then subtracted, so the new balance is the current balance
        // plus the journal amount as stored: 300 with a CR_AMT of -100 gives 200. For 806 the
        // DR_AMT column is used instead.
        if (StringUtils.equals(acBalInfObj.getAC_TYP(), "806")) {
            txAmt = zero.sub(new HiAmt(cdInfo.getDR_AMT()));
        } else {
            txAmt = zero.sub(new HiAmt(cdInfo.getCR_AMT()));
        }
        // 不可用余额
        HiAmt uavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
        // 上次记账日期
        String lastAcDate = acBalInfObj.getUPD_DT();
        // 透支额度
        HiAmt odlmt = new HiAmt(acBalInfObj.getOD_LMT());
        // 上次不可用余额
        HiAmt lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());
        // 起息日期
        String actPostDt = GWA.getChildValue("AC_DT");
        // 允许透支标志
        String odFlg = acEtf.getChildValue("BAL_OD_FLG");
        // 支持透支的户类
        String odAcTyp = acEtf.getChildValue("OD_AC_TYP");
        // 账户户类
        String acTyp = cdInfo.getAC_TYP();
        boolean odAcTypFlg = false;
        // OD_AC_TYP from the input is a "|"-separated list of account types and must be present,
        // since split is called on it. If the row's AC_TYP is in the list, overdraft is allowed
        // whatever BAL_OD_FLG says.
        String[] od_ac_typ = odAcTyp.split("\\|");
        for (int i = 0; i < od_ac_typ.length; i++) {
            odAcTyp = od_ac_typ[i];
            if (StringUtils.equals(odAcTyp, acTyp)) {
                odAcTypFlg = true;
                break;
            }
        }
        if (odAcTypFlg) {
            odFlg = "Y";
        }
        boolean flag = true;
        // The blank-to-"N" default runs only after the list check, so a listed type keeps "Y".
        if (StringUtils.isBlank(odFlg)) {
            odFlg = "N";
        }
        // Back-dated postings shift the last balance by the same amount as the current balance.
        if (actPostDt.compareTo(lastAcDate) > 0) {
            // 如果起息日期大于上次记账日期,更新上次余额，上次不可用余额，上次记账日期
            lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
            lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
            lastAcDate = actPostDt;
        } else if (actPostDt.compareTo(lastAcDate) < 0) {
            lastBalAmt = lastBalAmt.sub(txAmt);
        }
        // 账户余额
        HiAmt acBal = curAcBal.sub(txAmt);
        // Applies the updAcBalDr overdraft rule without the non-settlement deduction. A failure
        // returns ACM20048 and nothing is written.
        if (acBal.sub(uavaBal).compareTo(zero) < 0) {
            if (odFlg.equals("Y")) {
                if (acBal.sub(uavaBal).add(odlmt).compareTo(zero) < 0) {
                    acEtf.setChildValue("MSG_CD", "ACM20048"); //超出透支额度
                    HiATCUtils.addMsg(ctx, "ACM20048", new String[0]);
                    flag = false;
                    return flag;
                }
            } else {
                acEtf.setChildValue("MSG_CD", "ACM20048");
                HiATCUtils.addMsg(ctx, "ACM20048", new String[0]);
                flag = false;
                return flag;
            }
        }
        // 总透支金额
        totOdAmt = (zero).max(zero.sub(acBal.sub(uavaBal)));
        // The journal row's own NOT_TX_AMT is subtracted from the non-settlement balance whatever
        // NOT_TX_FLG is, with no floor at zero.
        HiAmt notTxAmt = new HiAmt(cdInfo.getNOT_TX_AMT());
        HiAmt notTxAvaBal = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL())
                .sub(notTxAmt);
        // 创建账户结余
        String crtBalTag = BalTagUtils.createBalanceTag(acBalInfObj.getAC_NO(),
                acBalInfObj.getCAP_TYP(), acBal);
        // 指令序号加一
        ordSeq = String.valueOf(NumberUtils.toLong(ordSeq) + 1);
        acBalInfObj.setORD_SEQ(ordSeq);
        // 产生账户结余数据
        acBalInfObj.setCUR_AC_BAL(acBal.toString());
        acBalInfObj.setLAST_AC_BAL(lastBalAmt.toString());
        acBalInfObj.setLAST_UAVA_BAL(lastUavaBal.toString());
        acBalInfObj.setBAL_TAG(crtBalTag);
        // 透支余额
        acBalInfObj.setTOT_OD_AMT(totOdAmt.toString());
        // UPD_JRN comes from the journal row here, while updAcBalCr and updAcBalDr take it from
        // GWA JRN_NO. The tag uses the loaded balance row's own AC_NO and CAP_TYP.
        acBalInfObj.setUPD_JRN(cdInfo.getJRN_NO());
        acBalInfObj.setNOT_TX_AVA_BAL(notTxAvaBal.toString());
        // 起息日期
        acBalInfObj.setUPD_DT(lastAcDate);
        // 账户登记余额薄
        ArrayList<String> condList = new ArrayList<String>();
        condList.add("AC_NO");
        condList.add("CAP_TYP");
        condList.add("CCY");
        condList.add("AC_ORG");
        int retCd = HiACMDataBaseUtil.updateRecord(ctx, acBalInfObj, condList);
        if (retCd == 0) {
            acEtf.setChildValue("MSG_CD", "ACM20009");
            HiATCUtils.addMsg(ctx, "ACM20009", new String[0]);
            flag = false;
            return flag;
        }
        return flag;
    }

    /**
     * 冲正交易更新借方余额
     * 
     * @param cdInfo HiAcmCdInfo
     * @param acBalInfObj HiAcmBalInfo
     * @param ctx HiMessageContext
     * @param GWA HiETF
     * @param acEtf HiETF
     * @throws HiException HiException
     * @return flag
     */
    public static boolean updAcBalDrCancel(HiAcmCdInfo cdInfo,
            HiAcmBalInfo acBalInfObj, HiMessageContext ctx, HiETF GWA,
            HiETF acEtf, String ordSeq) throws HiException {
        // 上次账户余额
        HiAmt lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL());
        // 总透支金额
        HiAmt totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
        // 当前账户余额
        HiAmt curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
        // 流水发生额
        HiAmt txAmt;

        // The amount is negated and then added, so the new balance is the current balance minus
        // the journal amount: 300 with a DR_AMT of -100 gives 400. For 806 the CR_AMT column is
        // used instead, and this path has no funds or overdraft check.
        if (StringUtils.equals(acBalInfObj.getAC_TYP(), "806")) {
            txAmt = zero.sub(new HiAmt(cdInfo.getCR_AMT()));
        } else {
            txAmt = zero.sub(new HiAmt(cdInfo.getDR_AMT()));
        }
        // 不可用余额
        HiAmt uavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
        // 上次记账日期
        String lastAcDate = acBalInfObj.getUPD_DT();
        // 透支额度
        HiAmt odLmt = new HiAmt(acBalInfObj.getOD_LMT());
        // 上次不可用余额
        HiAmt lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());
        // 起息日期
        String actPostDt = GWA.getChildValue("AC_DT");
        boolean flag = true;
        if (actPostDt.compareTo(lastAcDate) > 0) {
            // 如果起息日期大于上次记账日期,更新上次余额，上次不可用余额，上次记账日期
            lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
            lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
            lastAcDate = actPostDt;
        } else if (actPostDt.compareTo(lastAcDate) < 0) {
            // A back-dated posting moves the last balance by the same signed amount as the current
            // balance.
            lastBalAmt = lastBalAmt.add(txAmt);
        }
        // 账户余额
        HiAmt acBal = curAcBal.add(txAmt);
        // 透支总金额
        totOdAmt = zero.max(zero.sub(acBal.sub(uavaBal)));
        // Adds the row's NOT_TX_AMT back to the non-settlement balance, the inverse of what
        // updAcBalCrCancel does.
        HiAmt notTxAmt = new HiAmt(cdInfo.getNOT_TX_AMT());
        HiAmt notTxAvaBal = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL())
                .add(notTxAmt);
        // 创建账户结余
        String crtBalTag = BalTagUtils.createBalanceTag(acBalInfObj.getAC_NO(),
                acBalInfObj.getCAP_TYP(), acBal);
        // 指令序号加一
        ordSeq = String.valueOf(NumberUtils.toLong(ordSeq) + 1);
        acBalInfObj.setORD_SEQ(ordSeq);
        // 产生账户结余数据
        acBalInfObj.setCUR_AC_BAL(acBal.toString());
        acBalInfObj.setLAST_AC_BAL(lastBalAmt.toString());
        acBalInfObj.setLAST_UAVA_BAL(lastUavaBal.toString());
        acBalInfObj.setBAL_TAG(crtBalTag);
        // 透支余额
        acBalInfObj.setTOT_OD_AMT(totOdAmt.toString());
        acBalInfObj.setUPD_JRN(cdInfo.getJRN_NO());
        acBalInfObj.setNOT_TX_AVA_BAL(notTxAvaBal.toString());
        // 流水日期
        acBalInfObj.setUPD_DT(lastAcDate);
        // 账户登记余额薄
        ArrayList<String> condList = new ArrayList<String>();
        condList.add("AC_NO");
        condList.add("CAP_TYP");
        condList.add("CCY");
        condList.add("AC_ORG");
        int retCd = HiACMDataBaseUtil.updateRecord(ctx, acBalInfObj, condList);
        if (retCd == 0) {
            acEtf.setChildValue("MSG_CD", "ACM20009");
            HiATCUtils.addMsg(ctx, "ACM20009", new String[0]);
            flag = false;
            return flag;
        }
        return flag;
    }

    /**
     * 更新登记薄流水明细(借贷方余额信息)
     * 
     * @param cdInfo HiAcmCdInfo
     * @param acEtf HiETF
     * @param acBalInfObj HiAcmBalInfo
     * @param ctx HiMessageContext
     * @param GWA HiETF
     * @param dcFlag String
     * @throws HiException HiException
     * @return int
     */
    public static int updMainAcDrCrDetail(HiAcmCdInfo cdInfo, HiETF acEtf,
            HiAcmBalInfo acBalInfObj, HiMessageContext ctx, HiETF GWA,
            String dcFlag) throws HiException {
        // 非结算标识
        String notTxFlg = cdInfo.getNOT_TX_FLG();
        // A blank flag is treated as "Y", matching the updaters.
        if (StringUtils.isBlank(notTxFlg)) {
            notTxFlg = "Y";
        }
        String lastAcBal = acBalInfObj.getLAST_AC_BAL();
        String lastUavaBal = acBalInfObj.getLAST_UAVA_BAL();
        HiAmt objLastAcBal = zero;
        HiAmt objLastUavaBal = zero;
        HiAmt objLastAvaBal = zero;
        if (!StringUtils.isBlank(lastAcBal)) {
            objLastAcBal = new HiAmt(acBalInfObj.getLAST_AC_BAL());
        }

        if (!StringUtils.isBlank(lastUavaBal)) {
            objLastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());
        }
        // The last available balance is last balance minus last unavailable balance, with blanks
        // counting as zero: 500 and 120 give 380.
        objLastAvaBal = objLastAcBal.sub(objLastUavaBal);
        HiAcmCdInfo cdjnObj = new HiAcmCdInfo();
        HiAmt acBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
        HiAmt uavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
        HiAmt notTxAmt = zero;
        HiAmt odAmt = zero;

        // Only debit rows get an overdraft amount, max(0, unavailable minus balance); credit rows
        // record 0.
        if (StringUtils.equals(dcFlag, "D")) {
            odAmt = zero.max(zero.sub(acBal.sub(uavaBal)));
            // The pre-debit non-settlement balance that updAcBalDr saved is compared with the
            // current one, and the larger value, capped at DR_AMT, is the part of this debit
            // charged to non-settlement funds. Saved 40, now 0 and a debit of 100 records 40;
            // saved 40, now 15 and a debit of 25 records 25. On other paths NOT_TX_AVA_AMT is
            // whatever the refilled cdInfo carries.
            HiAmt notTxAvaBal = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL()).max(new HiAmt(cdInfo.getNOT_TX_AVA_AMT()));
            if (StringUtils.equals(notTxFlg, "Y")) {
                notTxAmt = notTxAvaBal
                        .compareTo(new HiAmt(cdInfo.getDR_AMT())) <= 0 ? notTxAvaBal
                        : new HiAmt(cdInfo.getDR_AMT());
            } else {
                notTxAmt = zero;
            }
        } else {
            // For a credit with flag "Y" the whole CR_AMT is recorded as non-settlement; with "N"
            // the amount stays 0.
            if (StringUtils.equals(notTxFlg, "Y")) {
                notTxAmt = new HiAmt(cdInfo.getCR_AMT());
            }
        }
        cdjnObj.setBAL(acBal.toString());
        cdjnObj.setUAVA_BAL(uavaBal.toString());
        cdjnObj.setLAST_AVA_BAL(objLastAvaBal.toString());
        cdjnObj.setNOT_TX_AMT(notTxAmt.toString());
        cdjnObj.setOD_AMT(odAmt.toString());

        // Status "0" marks the row as posted; qryAcmCdjn selects only status "1".
        cdjnObj.setJRN_STS("0");
        cdjnObj.setORD_SEQ(acBalInfObj.getORD_SEQ());
        cdjnObj.setJRN_NO(cdInfo.getJRN_NO());
        cdjnObj.setAC_DT(cdInfo.getAC_DT());
        cdjnObj.setJRN_SEQ(cdInfo.getJRN_SEQ());
        // The stored column receives the account's non-settlement balance after this row, not the
        // pre-debit figure that updAcBalDr put on cdInfo.
        cdjnObj.setNOT_TX_AVA_AMT(acBalInfObj.getNOT_TX_AVA_BAL());
        ArrayList<String> condList = new ArrayList<String>();
        condList.add("JRN_NO");
        condList.add("AC_DT");
        condList.add("JRN_SEQ");
        // The update is keyed on JRN_NO, AC_DT and JRN_SEQ. A return of 0 adds ACM20036 and gives
        // -1, which makes qryAcmCdjn stop and return 0.
        int retCd = HiACMDataBaseUtil.updateRecord(ctx, cdjnObj, condList);
        if (retCd == 0) {
            //登记登记薄表错误
            HiATCUtils.addMsg(ctx, "ACM20036", new String[0]);
            return -1;
        }
        return 0;
    }
}
