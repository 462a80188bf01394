/*
 * Books a credit to an inner account by writing one credit row to the transaction detail register.
 * The input node is read from the call arguments, and eighteen required fields are checked in a
 * fixed order. The first failed check stops the call with code ACM20022. The writer then numbers
 * the row from the JRN_SEQ counter in the shared GWA node and fills it from GWA and the input.
 * Only a successful insert produces output data and code ACM00000. The public entry returns 0 in
 * every case, so callers learn the outcome from message codes, not from the return value.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.atc.common.HiAmt;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmCdInfo;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class InnerAccountDeposit {

	/**
	 * Shared constant used only to reject negative credit amounts.
	 */
	private final static HiAmt zero = new HiAmt(0);

	/**
	 * 充值
	 * 
	 * @param argsMap
	 *            交易参数
	 * @param ctx
	 *            报文信息
	 * @throws HiException
	 *             异常
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx) throws HiException {

		HiMessage mess = ctx.getCurrentMsg();
		HiETF root = mess.getETFBody();
		HiETF GWA = HiATCUtils.getGWA(ctx);
		// 获取输入参数
		HiETF acEtf = HiBaseUtils.getInputData(argsMap, ctx);
		// With no input node, one is appended to the body just to carry the error code.
		if (acEtf == null) {
			acEtf = root.appendNode("INP_DAT");
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","INP_DAT IS NULL");// INP_DAT输入参数
			return 0;
		}
		
		// 获得参数
		String prdNo = acEtf.getChildValue("PRD_NO");	// 产品号
		String txTyp = acEtf.getChildValue("TX_TYP");	// 交易类型
		String busTyp = acEtf.getChildValue("BUS_TYP");	// 业务类型
		String acTyp = acEtf.getChildValue("AC_TYP");	// 账户类型
		String capTyp = acEtf.getChildValue("CAP_TYP");	// 本金类型
		String ccy = acEtf.getChildValue("CCY");	// 币种
		String sepCd = acEtf.getChildValue("SEP_CD");	// 分隔符
		String accOrg = acEtf.getChildValue("ACC_ORG");	// 账务归属机构
		String cAmt = acEtf.getChildValue("C_AMT");	// 贷方金额
		String desc = acEtf.getChildValue("DESC");	// 交易描述
		String orgJrnNo = acEtf.getChildValue("ORG_JRN_NO");	// 原业务流水号
		String orgTxDt = acEtf.getChildValue("ORG_TX_DT");	// 交易日期
		String cnlTxCd = acEtf.getChildValue("CNL_TX_CD");	// 业务渠道交易码
		String busCnl = acEtf.getChildValue("BUS_CNL");	// 业务渠道
		String sysCnl = acEtf.getChildValue("SYS_CNL");	// 系统类型
		String txCd = acEtf.getChildValue("TX_CD");		// 交易码
		String ordTyp = acEtf.getChildValue("ORD_TYP");	// 交易类型
		String ordNo = acEtf.getChildValue("ORD_NO");	// 流水号
		String aeSeq = acEtf.getChildValue("AE_SEQ");	// 会计轧差序号
		
		// 校验参数
		if (StringUtils.isBlank(prdNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","PRD_NO IS NULL");// INP_DAT输入参数
			return 0;
		}
		
		if (StringUtils.isBlank(txTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","TX_TYP IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(busTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","BUS_TYP IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(acTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","AC_TYP IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(capTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","CAP_TYP IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(ccy)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","CCY IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(sepCd)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","SEP_CD IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(accOrg)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","ACC_ORG IS NULL");// INP_DAT输入参数
			return 0;
		}
		// A blank or negative C_AMT fails; for example "-0.01" is rejected while "0" and "100.00"
		// pass. The message text says null in both cases.
		if (StringUtils.isBlank(cAmt) || new HiAmt(cAmt).compareTo(zero) < 0) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","AMT IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(desc)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","DESC IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(orgJrnNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","ORG_JRN_NO IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(orgTxDt)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","ORG_TX_DT IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(cnlTxCd)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","CNL_TX_CD IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(busCnl)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","BUS_CNL IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(sysCnl)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","SYS_CNL IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(txCd)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","TX_CD IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(ordTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","ORD_TYP IS NULL");// INP_DAT输入参数
			return 0;
		}
		if (StringUtils.isBlank(ordNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022","ORD_NO IS NULL");// INP_DAT输入参数
			return 0;
		}
	
		int funRet = 0;
		// 写交易明细登记簿
		funRet = writeMainAcDrCrDetail(acEtf, ctx, GWA);
		// A nonzero result needs no handling here because the writer has already set ACM00004.
		switch (funRet) {
		case 0:
			HiBaseUtils.getOutputData(ctx);
			HiATCUtils.addMsg(ctx, "ACM00000");
			break;
		default:
			break;
		}
		
		return 0;
	}

	
	

	/**
	 * 写交易明细登记簿
	 * 
	 * @param acEtf
	 *            主账户基本信息
	 * @param ctx
	 *            交易信息
	 * @param GWA
	 *            GWA
	 * @return 处理结果
	 * @throws HiException
	 *             异常
	 */
	public static int writeMainAcDrCrDetail(HiETF acEtf, HiMessageContext ctx,HiETF GWA) throws HiException {

		// The row takes the counter value as read and GWA keeps that value plus one. For example,
		// "3" gives the row "3" and leaves GWA at "4". A missing counter gives the row null and
		// leaves GWA at "1", because toInt yields 0. The counter advances even if the insert then
		// fails.
		String jrnSeq = GWA.getChildValue("JRN_SEQ");
		GWA.setChildValue("JRN_SEQ", String.valueOf(NumberUtils.toInt(jrnSeq)+1));
		HiAcmCdInfo cdjnObj = new HiAcmCdInfo();
		cdjnObj.setSYS_DT(GWA.getChildValue("TX_DT"));
		cdjnObj.setSYS_TM(GWA.getChildValue("TX_TM"));
		cdjnObj.setJRN_NO(GWA.getChildValue("JRN_NO"));
		cdjnObj.setJRN_SEQ(jrnSeq);

		cdjnObj.setCAP_TYP(acEtf.getChildValue("CAP_TYP"));
		cdjnObj.setCCY(acEtf.getChildValue("CCY"));
		cdjnObj.setAC_TYP(acEtf.getChildValue("AC_TYP"));
		cdjnObj.setPRD_NO(acEtf.getChildValue("PRD_NO"));
		cdjnObj.setTX_TYP(acEtf.getChildValue("TX_TYP"));
		cdjnObj.setBUS_TYP(acEtf.getChildValue("BUS_TYP"));
		cdjnObj.setORG_JRN_NO(acEtf.getChildValue("ORG_JRN_NO"));
		cdjnObj.setORG_TX_DT(acEtf.getChildValue("ORG_TX_DT"));
		cdjnObj.setCNL_TX_CD(acEtf.getChildValue("CNL_TX_CD"));
		// The input's ACC_ORG is stored in the record's AC_ORG_CD field.
		cdjnObj.setAC_ORG_CD(acEtf.getChildValue("ACC_ORG"));
		cdjnObj.setSEP_CD(acEtf.getChildValue("SEP_CD"));
		// The accounting date comes from GWA, not from the request, as do the system date, time
		// and journal number.
		cdjnObj.setAC_DT(GWA.getChildValue("AC_DT"));
		// New rows are marked as neither a reversal nor reversed.
		cdjnObj.setRVS_TX_FLG("N");
		cdjnObj.setRVS_FLG_TYP("N");
		cdjnObj.setTX_CD(acEtf.getChildValue("TX_CD"));
		cdjnObj.setCR_AMT(acEtf.getChildValue("C_AMT"));
		// AE_SEQ and TX_AMT are copied as given, since execute does not check either of them.
		cdjnObj.setAE_SEQ(acEtf.getChildValue("AE_SEQ"));
		cdjnObj.setTX_DESC(acEtf.getChildValue("DESC"));
		cdjnObj.setORD_NO(acEtf.getChildValue("ORD_NO"));
		cdjnObj.setORD_TYP(acEtf.getChildValue("ORD_TYP"));
		cdjnObj.setTX_AMT(acEtf.getChildValue("TX_AMT"));
		cdjnObj.setBUS_CNL(acEtf.getChildValue("BUS_CNL"));
		cdjnObj.setSYS_CNL(acEtf.getChildValue("SYS_CNL"));
		// Both direction flags are fixed to credit, matching the amount placed in CR_AMT.
		cdjnObj.setHLD_DC_FLG("C");
		cdjnObj.setDC_FLG("C");

		// Success requires exactly one affected row; any other count returns -1 with MSG_CD
		// ACM00004 on the input node.
		int retCd = HiACMDataBaseUtil.insertRecord(ctx, cdjnObj);
		if (retCd != 1) {
			acEtf.setChildValue("MSG_CD", "ACM00004");
			HiATCUtils.addMsg(ctx, "ACM00004");
			return -1;
		}
		return 0;
	}

}
