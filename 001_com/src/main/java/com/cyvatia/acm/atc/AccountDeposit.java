/*
 * Records a credit to an account. execute checks the input node field by field and finds the
 * account record either by account number or by user, type and branch. It rejects closed accounts,
 * then calls writeMainAcDrCrDetail to insert one credit journal row, and finally fills the output
 * node. Every path of execute returns 0, so a failure shows only as MSG_CD on the input node plus
 * a message added to the context. The GWA node is shared state: it supplies dates and journal
 * numbers, and its JRN_SEQ is advanced for each journal row. updAcBal works out new current,
 * last-day and unavailable balances and writes them to a balance record.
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
 * Holds only static methods and one constant, so there is no per-instance state between calls.
 */
public class AccountDeposit {

	/**
	 * Shared zero used in every sign check through compareTo.
	 */
	private static final HiAmt zero = new HiAmt(0);

	/**
	 * The return value is always 0, so callers must read MSG_CD or the context messages to tell
	 * success from failure.
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {
		// 交易初始变量
		HiMessage mess = ctx.getCurrentMsg();
		HiETF root = mess.getETFBody();
		// GWA carries transaction-wide values (TX_DT, TX_TM, JRN_NO, AC_DT, JRN_SEQ) that
		// writeMainAcDrCrDetail reads and updates.
		HiETF GWA = HiATCUtils.getGWA(ctx);

		// 获取输入数据
		HiETF acEtf = HiBaseUtils.getInputData(argsMap, ctx);

		// 输入域判断
		if (acEtf == null) {
			// Creates the input node so the error code has a place to be stored when no input was
			// supplied.
			acEtf = root.appendNode("INP_DAT");
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
			return 0;
		}

		// 假定如下下字段为输入字段
		String prdNo = acEtf.getChildValue("PRD_NO"); // 产品号
		String txTyp = acEtf.getChildValue("TX_TYP"); // 交易类型
		String busTyp = acEtf.getChildValue("BUS_TYP"); // 业务类型
		String acTyp = acEtf.getChildValue("AC_TYP"); // 账户类型
		String capTyp = acEtf.getChildValue("CAP_TYP"); // 账户分户类型
		String ccy = acEtf.getChildValue("CCY"); // 币种
		String sepCd = acEtf.getChildValue("SEP_CD"); // 分户账号
		String accOrg = acEtf.getChildValue("ACC_ORG"); // 所属分行
		String cAmt = acEtf.getChildValue("C_AMT"); // 贷方发生额
		String desc = acEtf.getChildValue("DESC"); // 摘要(账户历史变动)
		String orgJrnNo = acEtf.getChildValue("ORG_JRN_NO"); // 原系统主流水号
		String orgTxDt = acEtf.getChildValue("ORG_TX_DT"); // 原系统交易日期
		String cnlTxCd = acEtf.getChildValue("CNL_TX_CD"); // 交易代码
		String busCnl = acEtf.getChildValue("BUS_CNL"); // 业务渠道
		String sysCnl = acEtf.getChildValue("SYS_CNL"); // 系统渠道
		String txCd = acEtf.getChildValue("TX_CD"); // 交易码 传入
		String ordTyp = acEtf.getChildValue("ORD_TYP"); // 订单类型
		String ordNo = acEtf.getChildValue("ORD_NO"); // 订单号
		String aeSeq = acEtf.getChildValue("AE_SEQ"); // AE码
		String usrNo = acEtf.getChildValue("USR_NO"); // 用户号

		String tzFlg = acEtf.getChildValue("TZ_FLG"); // 是否写轧差台账

		// The checks run in order and stop at the first blank field, so one call reports only one
		// missing field.
		if (StringUtils.isBlank(prdNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "PRD_NO IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(txTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "TX_TYP IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(busTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "BUS_TYP IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(acTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "AC_TYP IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(capTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "CAP_TYP IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(ccy)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "CCY IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(sepCd) && StringUtils.isBlank(usrNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "SEP_CD OR USR_NO IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(accOrg)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "ACC_ORG IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(cAmt) || new HiAmt(cAmt).compareTo(zero) < 0) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "AMT IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(desc)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "DESC IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(orgJrnNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "ORG_JRN_NO IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(orgTxDt)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "ORG_TX_DT IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(cnlTxCd)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "CNL_TX_CD IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(busCnl)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "BUS_CNL IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(sysCnl)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "SYS_CNL IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(txCd)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "TX_CD IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(ordTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "ORD_TYP IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(ordNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "ORD_NO IS NULL" });
			return 0;
		} else if (StringUtils.isBlank(aeSeq)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "AE_SEQ IS NULL" });
			return 0;
		}
		// A blank TZ_FLG defaults to N.
		if(StringUtils.isBlank(tzFlg)){
			tzFlg = "N";
		}

		// 判断如果没有分户号，则查询是否有
		String sqlAcInfo = null;
		HiAcmAcInfo acInfObj = new HiAcmAcInfo();
		List acInfoList = null;
		// Without an account number, the account is found by user, account type and branch;
		// otherwise by account number and branch.
		if (StringUtils.isBlank(sepCd)) {
			sqlAcInfo = "SELECT * FROM ACMTACIN WHERE USR_NO = ? AND AC_TYP = ? AND AC_ORG = ?";
			acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo, usrNo,
					acTyp, accOrg);
		} else {
			sqlAcInfo = "SELECT * FROM ACMTACIN WHERE AC_NO = ? AND AC_ORG = ?";
			acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo, sepCd,
					accOrg);
		}

		// 判断账户是否存在
		if (acInfoList == null || acInfoList.size() == 0) {
			acEtf.setChildValue("MSG_CD", "ACM20017");
			HiATCUtils.addMsg(ctx, "ACM20017", new String[] {});
			return 0;
		} else {
			// When several rows match, only the first one is mapped into acInfObj.
			HiATCUtils.MapToObj((Map) acInfoList.get(0), acInfObj);
		}

		// 账户状态为关闭(1)，则不能交易
		if (StringUtils.equals(acInfObj.getAC_STS(), "1")) {
			acEtf.setChildValue("MSG_CD", "ACM20008");
			HiATCUtils.addMsg(ctx, "ACM20008", new String[] {});
			return 0;
		}

		// 因为如果发送的是账户号，故需要获取该账户下的分户号
		sepCd = acInfObj.getAC_NO();
		acEtf.setChildValue("SEP_CD", sepCd);

		// 写账务流水
		int funRet = 0;
		// The value 1 is stored as the journal status and echoed as BAL_UPD_FLG in the output.
		String balUpdFlg = "1";
		funRet = writeMainAcDrCrDetail(acEtf, acInfObj, ctx, GWA, balUpdFlg);
		// Any non-zero result ends the call; writeMainAcDrCrDetail has already set MSG_CD and
		// added the message.
		switch (funRet) {
		case 0:
			break;
		default:
			return 0;
		}

		// 输出域
		HiETF outAcInf = HiBaseUtils.getOutputData(ctx);
		outAcInf.setChildValue("CAP_TYP", acEtf.getChildValue("CAP_TYP")); // 分户类型
		outAcInf.setChildValue("BAL_UPD_FLG", balUpdFlg); // 余额是否更新
		// The success message is added only after the journal insert worked.
		HiATCUtils.addMsg(ctx, "ACM00000", new String[] {});

		return 0;

	}

	/*
	 * 更新余额台账
	 */
	public static int updAcBal(HiETF root, HiETF acEtf, HiAcmAcInfo acInfObj,
			HiAcmBalInfo acBalInfObj, HiMessageContext ctx, HiETF GWA,
			String ordSeq) throws HiException {
		// 账户历史余额
		HiAmt lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL());
		// 最后账务日期yyyyMMdd
		String lastAcDate = acBalInfObj.getUPD_DT();
		// 出账/透支额度
		HiAmt totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
		// 获取当前账户余额
		HiAmt curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());

		// 当前记账日期
		String actPostDt = GWA.getChildValue("AC_DT");
		// 交易金额
		HiAmt txAmt = new HiAmt(acEtf.getChildValue("C_AMT"));
		// 昨日账户可用数
		HiAmt lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());

		// 不可用金额
		HiAmt notTxAvaBal = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL());
		// 账户余额=原余额+发生额
		HiAmt acBal = curAcBal.add(txAmt);

		// 更新不可用金额，如果有，则更新不可用金额
		String notTxFlg = acEtf.getChildValue("NOT_TX_FLG");
		// With NOT_TX_FLG Y, the amount is also added to the unavailable balance, e.g. 20
		// unavailable plus 30 gives 50.
		if (StringUtils.equals(notTxFlg, "Y")) {
			notTxAvaBal = notTxAvaBal.add(txAmt);
		}

		// 若账户余额为负数则判断透支额度是否超限
		if (txAmt.compareTo(zero) < 0
				&& acBal.compareTo(zero) < 0
				&& zero.sub(acBal).compareTo(totOdAmt) > 0) {
			// Only a negative amount that leaves a negative balance is checked. With balance 50
			// and amount -200 the new balance is -150; against an overdraft limit of 100, 150
			// exceeds it and -1 is returned, while a limit of 150 would pass.
			HiATCUtils.addMsg(ctx, "ACM20013", new String[] {});
			return -1;
		}

		// 最后余额、昨日可用余额新规则（根据记账时间和账务更新时间的轧差）
		if (actPostDt.compareTo(lastAcDate) > 0) {
			// 记账时间比更新时间大,更新最新账务更新日期为当前记账日
			lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
			// The dates are yyyyMMdd strings, so string order matches date order. When the posting
			// date is later than the last update, the balances before this entry become the
			// last-day figures and the update date moves forward. An earlier posting date adds the
			// amount to the last balance instead. An equal date changes neither.
			lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
			lastAcDate = actPostDt;
		} else if (actPostDt.compareTo(lastAcDate) < 0) {
			// 当被记账时间比账务更新时间小,最后余额则该记账金额
			lastBalAmt = lastBalAmt.add(txAmt);
		}

		// 余额TAG处理
		String crtBalTag = BalTagUtils.createBalanceTag(
				acEtf.getChildValue("SEP_CD"), acEtf.getChildValue("CAP_TYP"),
				acBal);

		// 序号递增
		ordSeq = String.valueOf(NumberUtils.toLong(ordSeq) + 1);

		// The caller's sequence is raised by one through NumberUtils.toLong, which gives 0 for
		// blank or non-numeric text; so "7" becomes "8" and a blank becomes "1".
		acBalInfObj.setORD_SEQ(ordSeq);
		acBalInfObj.setCUR_AC_BAL(acBal.toString());
		acBalInfObj.setLAST_AC_BAL(lastBalAmt.toString());
		acBalInfObj.setLAST_UAVA_BAL(lastUavaBal.toString());
		acBalInfObj.setBAL_TAG(crtBalTag);
		acBalInfObj.setUPD_DT(lastAcDate);
		// The overdraft limit is written back unchanged.
		acBalInfObj.setTOT_OD_AMT(totOdAmt.toString());
		acBalInfObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
		acBalInfObj.setAC_NO(acEtf.getChildValue("SEP_CD")); // 分户号
		acBalInfObj.setCAP_TYP(acEtf.getChildValue("CAP_TYP")); // 分户类型
		acBalInfObj.setCCY(acEtf.getChildValue("CCY")); // 币种
		acBalInfObj.setNOT_TX_AVA_BAL(notTxAvaBal.toString());

		// 将更新后的值更新到数据库中去
		ArrayList<String> condList = new ArrayList<String>();
		// The row is matched on these four columns; AC_ORG is not set in this method, so
		// acBalInfObj must already carry it from the caller.
		condList.add("AC_NO");
		condList.add("CAP_TYP");
		condList.add("CCY");
		condList.add("AC_ORG");
		int retCd = HiACMDataBaseUtil.updateRecord(ctx, acBalInfObj, condList);
		// Zero updated rows returns -1 with ACM20009, but unlike the other error paths it does not
		// set MSG_CD on acEtf.
		if (retCd == 0) {
			HiATCUtils.addMsg(ctx, "ACM20009", new String[] {});
			return -1;
		}

		return 0;
	}

	/*
	 * 写账务流水
	 */
	public static int writeMainAcDrCrDetail(HiETF acEtf, HiAcmAcInfo acInfObj,
			HiMessageContext ctx, HiETF GWA, String balUpdFlg)
			throws HiException {
		// 账务流水加1
		String jrnSeq = GWA.getChildValue("JRN_SEQ");
		// The row keeps the value read before the increment. For example, JRN_SEQ 3 is stored in
		// the row while GWA moves to 4; a missing value counts as 0, so GWA becomes 1.
		GWA.setChildValue("JRN_SEQ", String.valueOf(NumberUtils.toInt(jrnSeq) + 1));
		// 不可用金额标志
		String notTxFlg = null;
		// 账户类型
		String acTyp = acInfObj.getAC_TYP();
		// Only account types 201, 256 and 810 take NOT_TX_FLG from the input; every other type is
		// forced to N.
		if (StringUtils.equals(acTyp, "201")
				|| StringUtils.equals(acTyp, "256")
				|| StringUtils.equals(acTyp, "810")) {
			notTxFlg = acEtf.getChildValue("NOT_TX_FLG");
		} else {
			notTxFlg = "N";
		}

		HiAcmCdInfo cdjnObj = new HiAcmCdInfo();
		cdjnObj.setSYS_DT(GWA.getChildValue("TX_DT")); // 系统日期
		cdjnObj.setSYS_TM(GWA.getChildValue("TX_TM")); // 交易时间
		cdjnObj.setJRN_NO(GWA.getChildValue("JRN_NO")); // 主流水号
		cdjnObj.setJRN_SEQ(jrnSeq); // 子流水号

		cdjnObj.setCAP_TYP(acEtf.getChildValue("CAP_TYP")); // 分户类型
		cdjnObj.setCCY(acEtf.getChildValue("CCY")); // 币种
		cdjnObj.setAC_TYP(acInfObj.getAC_TYP()); // 账户类型
		cdjnObj.setPRD_NO(acEtf.getChildValue("PRD_NO")); // 产品号
		cdjnObj.setTX_TYP(acEtf.getChildValue("TX_TYP")); // 交易类型
		cdjnObj.setBUS_TYP(acEtf.getChildValue("BUS_TYP")); // 业务类型
		cdjnObj.setORG_JRN_NO(acEtf.getChildValue("ORG_JRN_NO")); // 原系统主流水号
		cdjnObj.setORG_TX_DT(acEtf.getChildValue("ORG_TX_DT")); // 发送方交易日期
		cdjnObj.setCNL_TX_CD(acEtf.getChildValue("CNL_TX_CD")); // 渠道交易码
		cdjnObj.setAC_ORG_CD(acEtf.getChildValue("ACC_ORG")); // 所属分行
		cdjnObj.setSEP_CD(acEtf.getChildValue("SEP_CD")); // 分户号
		cdjnObj.setAC_DT(GWA.getChildValue("AC_DT")); // 交易日期
		cdjnObj.setRVS_TX_FLG("N"); // 冲销交易标志
		cdjnObj.setRVS_FLG_TYP("N"); // 已冲标志
		cdjnObj.setTX_CD(acEtf.getChildValue("TX_CD")); // 交易码
		// The credit amount comes from C_AMT, which execute has already checked. TX_AMT below is
		// copied as given and is not checked.
		cdjnObj.setCR_AMT(acEtf.getChildValue("C_AMT")); // 贷方发生额
		cdjnObj.setUSR_NO(acInfObj.getUSR_NO()); // 客户号
		cdjnObj.setAE_SEQ(acEtf.getChildValue("AE_SEQ")); // 事件序号
		cdjnObj.setJRN_STS(balUpdFlg); // 流水状态
		// C marks the row as a credit entry.
		cdjnObj.setDC_FLG("C"); // 借贷标志 D:借 C：贷
		// The unavailable amount is filled only when the flag resolved to Y; otherwise it stays
		// unset.
		if (StringUtils.equals(notTxFlg, "Y")) {
			cdjnObj.setNOT_TX_AMT(acEtf.getChildValue("C_AMT")); // 不可用金额
		}
		cdjnObj.setTX_DESC(acEtf.getChildValue("DESC")); // 摘要
		cdjnObj.setORD_NO(acEtf.getChildValue("ORD_NO")); // 订单号
		cdjnObj.setORD_TYP(acEtf.getChildValue("ORD_TYP")); // 订单类型
		cdjnObj.setTX_AMT(acEtf.getChildValue("TX_AMT")); // 交易金额
		cdjnObj.setBUS_CNL(acEtf.getChildValue("BUS_CNL")); // 业务渠道
		cdjnObj.setSYS_CNL(acEtf.getChildValue("SYS_CNL")); // 系统渠道
		cdjnObj.setHLD_DC_FLG("C"); // 挂账时借贷标志
		cdjnObj.setAMT_KIND(acEtf.getChildValue("AMT_KIND")); // 金额类型
		cdjnObj.setNOT_TX_FLG(notTxFlg);
		int retCd = HiACMDataBaseUtil.insertRecord(ctx, cdjnObj);
		// Exactly one inserted row counts as success; any other count sets ACM00004 and returns
		// -1.
		if (retCd != 1) {
			acEtf.setChildValue("MSG_CD", "ACM00004");
			HiATCUtils.addMsg(ctx, "ACM00004", new String[] {});
			return -1;
		}
		return 0;
	}

}
