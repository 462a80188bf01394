/*
 * Places a hold on an account balance inside a message-driven transaction. execute reads the input
 * node, validates the required fields, then loads and row-locks the account and its balance row
 * for the given capital type and currency. It works out how much can actually be held, then calls
 * updAccountBalance to raise the unavailable balance and updateHoldTable to insert a new hold or
 * refresh an existing one. Results and errors travel through MSG_CD on the input node plus a
 * message added to the context, and execute returns 0 on every path. The balance update runs
 * before the hold-table write, and both rely on SEP_CD having been replaced by the account number
 * read from the database.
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
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class AccountHold {
	/**
	 * Entry point. Callers must read the outcome from MSG_CD and the context messages, not from
	 * the return value. Fields are checked one at a time, so only the first missing field is
	 * reported on each call.
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
	        throws HiException {

	    HiMessage msg = ctx.getCurrentMsg();
	    HiETF GWA = HiATCUtils.getGWA(ctx);
	    HiETF root = msg.getETFBody();

	    // -------------------------获取输入数据包------------------------------
	    HiETF holdInfo = HiBaseUtils.getInputData(argsMap, ctx);
	    if (holdInfo == null) {
	        // With no input node there is nowhere to write MSG_CD, so an INP_DAT node is appended
	        // to the message body to carry the error code.
	        holdInfo = root.appendNode("INP_DAT");
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"INP_DAT IS NULL"});
	        return 0;
	    }
	    String sepCd = holdInfo.getChildValue("SEP_CD"); // 账号
	    String usrNo = holdInfo.getChildValue("USR_NO"); // 用户编号
	    String acTyp = holdInfo.getChildValue("AC_TYP");// 账户类型
	    String txTyp = holdInfo.getChildValue("TX_TYP");// 交易类型
	    String busTyp = holdInfo.getChildValue("BUS_TYP");// 业务类型
	    String capTyp = holdInfo.getChildValue("CAP_TYP");// 资金类型
	    String ccy = holdInfo.getChildValue("CCY");// 币种
	    String accOrg = holdInfo.getChildValue("ACC_ORG");// 账户归属机构
	    String orgJrnNo = holdInfo.getChildValue("ORG_JRN_NO");// 原交易流水号
	    String orgTxDt = holdInfo.getChildValue("ORG_TX_DT");// 原交易日期
	    String cnlTxCd = holdInfo.getChildValue("CNL_TX_CD");// 渠道交易码
	    String busCnl = holdInfo.getChildValue("BUS_CNL");// 业务渠道
	    String sysCnl = holdInfo.getChildValue("SYS_CNL");// 系统渠道
	    String holdAmt = holdInfo.getChildValue("HLD_AMT");// 冻结金额
	    String holdCd = holdInfo.getChildValue("HLD_CD");// 冻结编号
	    String desc = holdInfo.getChildValue("DESC");// 备注
	    String expDt = holdInfo.getChildValue("EXP_DT");// 冻结到期日期
	    String expTm = holdInfo.getChildValue("EXP_TM");// 冻结到期时间
	    String expProcMod = holdInfo.getChildValue("EXP_PROC_MOD");// 到期处理方式
	    String notTxFlg = holdInfo.getChildValue("NOT_TX_FLG");// 不可用标志
	    String txCd = holdInfo.getChildValue("TX_CD");// 交易代码
	    String ordTyp = holdInfo.getChildValue("ORD_TYP");// 订单类型
	    String ordNo = holdInfo.getChildValue("ORD_NO");// 订单号
	    String hldTyp = holdInfo.getChildValue("HLD_TYP");// 止付类型

	    // HLD_TYP "1" needs an explicit amount. HLD_TYP "0" forces the amount to "0" below, so its
	    // HLD_AMT input is ignored. Any other type with a blank HLD_AMT gets past this check and
	    // reaches the HiAmt constructor unchanged.
	    if (StringUtils.equals(hldTyp, "1")&&StringUtils.isBlank(holdAmt)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"HLD_AMT IS NULL"});
	        return 0;
	    }
	    if (StringUtils.equals(hldTyp, "0")) {
	        holdAmt = "0";
	    }
	    // -------------------------检查输入项的合法性------------------------------

	    if (StringUtils.isBlank(sepCd)
	            && (StringUtils.isBlank(usrNo) || StringUtils.isBlank(acTyp))) {
	        holdInfo.setChildValue("MSG_CD", "ACM30132");
	        HiATCUtils.addMsg(ctx,"ACM30132",new String[]{"SEP_CD OR USR_NO|AC_TYP IS NULL"});
	        return 0;
	    }

	    if (StringUtils.isBlank(txTyp)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"TX_TYP IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(busTyp)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"BUS_TYP IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(capTyp)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"CAP_TYP IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(ccy)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"CCY IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(accOrg)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"ACC_ORG IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(desc)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"DESC IS NULL"});
	        return 0;
	    }

	    if (StringUtils.isBlank(orgJrnNo)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"ORG_JRN_NO IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(orgTxDt)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"ORG_TX_DT IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(cnlTxCd)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"CNL_TX_CD IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(busCnl)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"BUS_CNL IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(sysCnl)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"SYS_CNL IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(txCd)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"TX_CD IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(ordTyp)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"ORD_TYP IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(ordNo)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"ORD_NO IS NULL"});
	        return 0;
	    }
	    if (StringUtils.isBlank(holdCd)) {
	        holdInfo.setChildValue("MSG_CD", "ACM20022");
	        HiATCUtils.addMsg(ctx,"ACM20022",new String[]{"HLD_CD IS NULL"});
	        return 0;
	    }

	    // -------------------------定义sql为变量------------------------------
	    String sqlAcInfoByAcNo = "SELECT * FROM ACMTACIN WHERE AC_NO = ? AND AC_ORG = ? FOR UPDATE";
	    String sqlAcInfoByUsrNo = "SELECT * FROM ACMTACIN WHERE USR_NO = ? AND AC_TYP = ? AND AC_ORG = ? FOR UPDATE";

	    HiAcmAcInfo acInfObj = new HiAcmAcInfo();// 账户信息档

	    HiAmt totOdAmt = zero;

	    /* 0.查询当前账号（卡号或原卡号）所对应的主账号信息 */
	    List acInfoList = null;

	    // ---------------------检查数据表---------------------
	    if (StringUtils.isBlank(sepCd)) {
	        // Both lookups are scoped by ACC_ORG. Only the first returned row is used.
	        acInfoList = HiACMDataBaseUtil.execQueryBind(ctx,sqlAcInfoByUsrNo, usrNo, acTyp, accOrg);
	    } else {
	        acInfoList = HiACMDataBaseUtil.execQueryBind(ctx,sqlAcInfoByAcNo, sepCd, accOrg);
	    }
	    if (acInfoList == null || acInfoList.size() == 0) {
	        holdInfo.setChildValue("MSG_CD", "ACM20017");
	        HiATCUtils.addMsg(ctx,"ACM20017",new String[]{});
	        return 0;
	    }
	    HiATCUtils.MapToObj((HashMap) acInfoList.get(0), acInfObj);

	    // 获取主账号和可用状态
	    sepCd = acInfObj.getAC_NO();
	    // SEP_CD is overwritten with the account number from the database. updateHoldTable later
	    // reads it back from holdInfo as the key for the account update and the new hold row.
	    holdInfo.setChildValue("SEP_CD", sepCd);
	    String acStsw = acInfObj.getAC_STSW(); // 账户转换状态
	    // Takes the second character of AC_STSW. updateHoldTable sets this same position to "1"
	    // for a type "0" hold, so a later hold on that account is rejected here with ACM30120.
	    String stsw = StringUtils.substring(acStsw, 1, 2);
	    if (StringUtils.equals(acInfObj.getAC_STS(), "1")) {
	        holdInfo.setChildValue("MSG_CD", "ACM20008");
	        HiATCUtils.addMsg(ctx,"ACM20008",new String[]{});
	        return 0;
	    }
	    if (StringUtils.equals(stsw, "1")) {
	        holdInfo.setChildValue("MSG_CD", "ACM30120");
	        HiATCUtils.addMsg(ctx,"ACM30120",new String[]{});
	        return 0;
	    }

	    /* 2.检查指定账号、币种、资金类型的账户日志存在性 */
	    String sqlMainAcBalInfo = "SELECT * FROM ACMTACBL WHERE AC_NO = ? AND CAP_TYP = ? AND CCY = ? FOR UPDATE";
	    // Balance rows are keyed by account, capital type and currency. The same three columns
	    // form the update condition in updAccountBalance.
	    List acBalInfoList = HiACMDataBaseUtil.execQueryBind(ctx,sqlMainAcBalInfo,
	            sepCd, capTyp, ccy);
	    HiAcmBalInfo acBalInfObj = new HiAcmBalInfo();
	    if (acBalInfoList == null || acBalInfoList.size() == 0) {
	        holdInfo.setChildValue("MSG_CD", "ACM20001");
	        HiATCUtils.addMsg(ctx,"ACM20001",new String[]{});
	        return 0;
	    }
	    HiATCUtils.MapToObj((HashMap) acBalInfoList.get(0), acBalInfObj);
	    totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
	    // treHoldAmt starts as the requested amount and may be reduced below. This value, not the
	    // request, is what reaches the balance and hold tables.
	    HiAmt treHoldAmt = new HiAmt(holdAmt); // 实际存入数据表的冻结金额
	    HiAmt odAmt = zero;// 透支额度
	    /* 3.检查账户状态、账户余额是否可用，是否发生透支额度 */
	    HiAmt curBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
	    HiAmt uavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
	    HiAmt notTxAmt = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL());
	    HiAmt valBal = zero;
	    // Only NOT_TX_FLG exactly "N" also subtracts NOT_TX_AVA_BAL. A blank or any other value
	    // leaves that part in the usable balance.
	    if (StringUtils.equals(notTxFlg, "N")) {
	        valBal = curBal.sub(uavaBal).sub(notTxAmt);
	    } else {
	        valBal = curBal.sub(uavaBal);
	    }

	    // Example: CUR_AC_BAL 100, UAVA_BAL 30, NOT_TX_AVA_BAL 20 with flag "N" gives valBal 50. A
	    // hold of 80 gives odAmt 30, and a hold of 40 gives -10, which needs no adjustment. When
	    // valBal is zero or negative, the whole request counts as shortfall.
	    if (valBal.compareTo(zero)>0) {
	        odAmt = new HiAmt(holdAmt).sub(valBal);
	    } else {
	        odAmt = new HiAmt(holdAmt);
	    }
	    // Only HLD_TYP "2" accepts a shortfall, and it holds what is available. With valBal 50 and
	    // a request of 80, treHoldAmt becomes 50. With valBal at or below zero it becomes 0. A
	    // type "0" hold has amount 0, so odAmt is never positive and it always passes.
	    if (odAmt.compareTo(zero)>0) {
	        if (!StringUtils.equals(hldTyp, "2")) {
	            holdInfo.setChildValue("MSG_CD", "ACM20054");
	            HiATCUtils.addMsg(ctx,"ACM20054",new String[]{});
	            return 0;
	        }
	        // 将本次交易最大可冻结金额放入冻结表中
	        treHoldAmt = treHoldAmt.sub(odAmt);
	    }

	    /* 4.更新账户日志信息* */
	    String ordSeq = acBalInfObj.getORD_SEQ();
	    // The held amount is added to the unavailable balance. This new total is written to the
	    // balance row and also returned as UAVA_BAL in the output.
	    uavaBal = uavaBal.add(treHoldAmt);
	    int funRet = 0;
	    funRet = updAccountBalance(holdInfo, sepCd, uavaBal, ctx, GWA,
	            acBalInfObj, ordSeq);

	    // A nonzero result means updAccountBalance has already set MSG_CD, so execute just stops.
	    switch (funRet) {
	        case 0:
	            break;
	        default:
	            return 0;
	    }
	    /* 6.更新止付表中的信息* */
	    String lastHoldNo = updateHoldTable(holdInfo, GWA, ctx, acInfObj,
	            argsMap, treHoldAmt);
	    // null means updateHoldTable has already recorded the error code.
	    if (lastHoldNo == null)
	        return 0;

	    switch (funRet) {
	        case 0:
	            break;

	        default:
	            return 0;
	    }
	    // -------------------- 设置返回值信息------------------------------
	    HiETF outHoldInfo = HiBaseUtils.getOutputData(ctx);
	    outHoldInfo.setChildValue("CAP_TYP", holdInfo.getChildValue("CAP_TYP"));
	    outHoldInfo.setChildValue("CUR_AC_BAL",
	            String.valueOf(acBalInfObj.getCUR_AC_BAL()));
	    outHoldInfo.setChildValue("NOT_TX_AVA_BAL",
	            String.valueOf(acBalInfObj.getNOT_TX_AVA_BAL()));
	    outHoldInfo.setChildValue("UAVA_BAL", String.valueOf(uavaBal));
	    outHoldInfo.setChildValue("HLD_AMT", String.valueOf(treHoldAmt));
	    outHoldInfo.setChildValue("HLD_NO", lastHoldNo);
	    outHoldInfo.setChildValue("AC_NO", sepCd);
	    holdInfo.setChildValue("MSG_CD", "ACM00000");
	    HiATCUtils.addMsg(ctx,"ACM00000",new String[]{});
	    return 0;

	}

	/**
	 * Shared zero used for comparisons and as the starting value of amounts.
	 */
	private static final HiAmt zero = new HiAmt(0);

	/**
	 * 更新账户余额信息
	 * 
	 * @return 0 成功，2 更新失败
	 */
	public static int updAccountBalance(HiETF holdInfo, String sepCd,
	        HiAmt uavaBal, HiMessageContext ctx, HiETF GWA,
	        HiAcmBalInfo acBalInfObj, String ordSeq) throws HiException {
	    // ------------------计算排序法相关信息------------------
	    // 获取上次余额信息
	    HiAmt lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL()); // 上一侧账户余额
	    String lastAcDate = acBalInfObj.getUPD_DT(); // 上次更新时间
	    HiAmt lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL()); // 上一次可用余额
	    // AC_DT from the GWA node is the accounting date of the current transaction.
	    String actPostDt = GWA.getChildValue("AC_DT"); // 入账日期

	    // 入账日期晚于上次更新日期时，以当前余额作为上次余额
	    if (actPostDt.compareTo(lastAcDate) > 0) {
	        lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
	        lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
	        lastAcDate = actPostDt;
	    }
	    // ----------------- 登记账户及子账户余额信息------------------*/
	    String hldTyp = holdInfo.getChildValue("HLD_TYP");
	    // A type "0" hold also changes the capital-type status of the balance row to "2".
	    if(StringUtils.equals(hldTyp, "0")){
	        acBalInfObj.setCAP_TYP_STS("2");
	    }
	    // NumberUtils.toLong gives 0 for a blank or non-numeric ORD_SEQ, so the sequence then
	    // becomes "1". For example, "41" becomes "42".
	    ordSeq = String.valueOf(NumberUtils.toLong(ordSeq)+1L);
	    acBalInfObj.setORD_SEQ(ordSeq);
	    acBalInfObj.setLAST_UAVA_BAL(lastUavaBal.toString());
	    acBalInfObj.setLAST_AC_BAL(lastBalAmt.toString());
	    acBalInfObj.setUAVA_BAL(uavaBal.toString());
	    acBalInfObj.setAC_NO(sepCd);
	    // CCY is not set here. It keeps the value loaded from the row, so the three-column
	    // condition matches the row selected in execute.
	    acBalInfObj.setCAP_TYP(holdInfo.getChildValue("CAP_TYP"));
	    acBalInfObj.setUPD_DT(lastAcDate);

	    ArrayList<String> condList = new ArrayList<String>();
	    condList.add("AC_NO");
	    condList.add("CAP_TYP");
	    condList.add("CCY");

	    // A return of 0 is treated as no row updated and reported as ACM20009.
	    int retCd = HiACMDataBaseUtil.updateRecord(ctx,acBalInfObj, condList);
	    if (retCd == 0) {
	        holdInfo.setChildValue("MSG_CD", "ACM20009");
	        HiATCUtils.addMsg(ctx,"ACM20009",new String[]{});
	        return 2;
	    }

	    return 0;
	}

	/***
	 * 
	 * 登记或修改止付表信息，新增止付时同时更新账户信息中的止付号
	 * 
	 * @return 止付号，失败时返回 null
	 * @throws HiException
	 */
	public static String updateHoldTable(HiETF holdInfo, HiETF GWA,
	        HiMessageContext ctx, HiAcmAcInfo acInfObj, HiATLParam argsMap,
	        HiAmt hldAmt) throws HiException {

	    String oldHldNo = holdInfo.getChildValue("HLD_NO");
	    String hldNo = null;

	    HiHoldInfo holdObj = new HiHoldInfo();
	    int retCd = 0;
	    if (StringUtils.isBlank(oldHldNo)) {

	        String notTxFlg = holdInfo.getChildValue("NOT_TX_FLG");
	        if (StringUtils.isBlank(notTxFlg)) {
	            notTxFlg = "Y";
	        }
	        hldNo = GWA.getChildValue("JRN_NO"); // 产生新止付号

	        String hldTyp = holdInfo.getChildValue("HLD_TYP");

	        String holdJrn = acInfObj.getLAST_HLD_JRN();
	        // The account row is rewritten only when its LAST_HLD_JRN differs from the current
	        // journal number. A second hold within the same journal skips this update and goes
	        // straight to the insert.
	        if (!StringUtils.equals(holdJrn, GWA.getChildValue("JRN_NO"))) {
	            String acStsw = acInfObj.getAC_STSW(); // 账户转换状态
	            if (StringUtils.equals(hldTyp, "0")) {
	                String hldsts = "1";
	                // Replaces only the second status character with "1" and keeps the first and
	                // the rest. The check in execute reads this same position.
	                acStsw = StringUtils.substring(acStsw, 0, 1) + hldsts
	                        + StringUtils.substring(acStsw, 2);
	            }
	            acInfObj.setAC_STSW(acStsw); // 更新账户状态

	            acInfObj.setLAST_HLD_NO(hldNo);// 更新放入账户信息中的止付号

	            acInfObj.setLAST_HLD_JRN(GWA.getChildValue("JRN_NO"));// 更新放入账户信息中的止付流水号

	            // SEP_CD here is the account number that execute placed in holdInfo, which keeps
	            // the AC_NO condition aligned with the row that was locked.
	            acInfObj.setAC_NO(holdInfo.getChildValue("SEP_CD"));

	            acInfObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));// UPD_JRN即交易流水号

	            // 更新账户信息
	            ArrayList<String> condList = new ArrayList<String>();
	            condList.add("AC_NO");
	            retCd = HiACMDataBaseUtil.updateRecord(ctx,acInfObj, condList);
	            if (retCd == 0) {
	                holdInfo.setChildValue("MSG_CD", "ACM20009");
	                HiATCUtils.addMsg(ctx,"ACM20009",new String[]{});
	                return null;
	            }
	        }

	        holdObj.setAC_NO(holdInfo.getChildValue("SEP_CD"));
	        holdObj.setCAP_TYP(holdInfo.getChildValue("CAP_TYP"));
	        holdObj.setAC_ORG(holdInfo.getChildValue("ACC_ORG"));// 设置账户归属机构
	        holdObj.setCCY(holdInfo.getChildValue("CCY"));
	        holdObj.setDUE_PROC_MOD(holdInfo.getChildValue("EXP_PROC_MOD"));
	        holdObj.setEFF_DT(GWA.getChildValue("AC_DT"));
	        holdObj.setEFF_TM(GWA.getChildValue("TX_TM"));
	        holdObj.setEXP_DT(holdInfo.getChildValue("EXP_DT"));
	        holdObj.setEXP_TM(holdInfo.getChildValue("EXP_TM"));
	        // HLD_BAL and HLD_AMT both start as the amount actually held, which may be less than
	        // requested for HLD_TYP "2".
	        holdObj.setHLD_BAL(hldAmt.toString()); // 冻结的金额

	        holdObj.setHLD_AMT(hldAmt.toString());
	        holdObj.setORG_JRN_NO(holdInfo.getChildValue("ORG_JRN_NO"));
	        holdObj.setHLD_CD(holdInfo.getChildValue("HLD_CD"));
	        holdObj.setHLD_NO(hldNo);
	        // A new hold starts in status "0". Its effective date and time come from the
	        // transaction's AC_DT and TX_TM.
	        holdObj.setHLD_STS("0");// 设置止付状态
	        holdObj.setORD_NO(holdInfo.getChildValue("ORD_NO"));
	        holdObj.setORD_TYP(holdInfo.getChildValue("ORD_TYP"));
	        holdObj.setRMK(holdInfo.getChildValue("DESC"));
	        holdObj.setUSR_NO(acInfObj.getUSR_NO());
	        holdObj.setSYS_DT(GWA.getChildValue("TX_DT"));// 设置系统日期为交易日期
	        holdObj.setSYS_TM(GWA.getChildValue("TX_TM"));// 设置系统时间为交易时间
	        holdObj.setHLD_TYP(hldTyp);

	        // A return of 0 from the insert is treated as failure and reported as ACM00004.
	        retCd = HiBaseUtils.insertRecord(ctx,holdObj);
	        if (retCd == 0) {
	            holdInfo.setChildValue("MSG_CD", "ACM00004");
	            HiATCUtils.addMsg(ctx,"ACM00004",new String[]{});
	            return null;
	        }

	    }else{
	        String qryHldInfo = "SELECT * FROM ACMTHOLD WHERE HLD_NO=?";
	        // The lookup uses HLD_NO alone and does not check that the hold belongs to this
	        // account. A missing hold is reported as ACM20055.
	        List acHldInfoList = HiACMDataBaseUtil.execQueryBind(ctx,qryHldInfo, oldHldNo);
	        if(acHldInfoList==null||acHldInfoList.size()<1){
	            holdInfo.setChildValue("MSG_CD", "ACM20055");
	            HiATCUtils.addMsg(ctx,"ACM20055",new String[]{});
	            return null;        
	        }
	        HiATCUtils.MapToObj((Map) acHldInfoList.get(0), holdObj);                
	        // Only the balance, status and timestamps change. HLD_AMT and the other fields keep
	        // their stored values, and the update is keyed on HLD_NO.
	        holdObj.setHLD_BAL(hldAmt.toString());
	        holdObj.setHLD_STS("0");
	        holdObj.setSYS_DT(GWA.getChildValue("TX_DT"));// 设置系统日期为交易日期
	        holdObj.setSYS_TM(GWA.getChildValue("TX_TM"));// 设置系统时间为交易时间
	        holdObj.setEFF_DT(GWA.getChildValue("AC_DT"));
	        holdObj.setEFF_TM(GWA.getChildValue("TX_TM"));

	        ArrayList<String> condList = new ArrayList<String>();
	        condList.add("HLD_NO");
	        retCd = HiACMDataBaseUtil.updateRecord(ctx,holdObj, condList);
	        if (retCd == 0) {
	            holdInfo.setChildValue("MSG_CD", "ACM20055");
	            HiATCUtils.addMsg(ctx,"ACM20055",new String[]{});
	            return null;        
	        }
	        // On success an existing hold keeps its number, which execute returns as HLD_NO.
	        hldNo = oldHldNo;
	    }

	    return hldNo;
	}
}
