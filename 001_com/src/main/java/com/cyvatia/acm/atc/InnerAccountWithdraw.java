/*
 * Records a withdrawal from an internal account as a single debit detail row. execute takes the
 * input node from HiBaseUtils.getInputData and checks each required field. It then calls
 * writeMainAcDrCrDetail, which builds a HiAcmCdInfo from that node and the GWA work area and
 * inserts it. Both methods share GWA's JRN_SEQ counter, which is advanced before each insert.
 * Results for the front end are reported through MSG_CD and message codes added to the context,
 * not through the return value.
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

/**
内部账户出金
*/
public class InnerAccountWithdraw
{
	/**
	 * Lower bound for D_AMT: only amounts that compare below this are rejected, so an amount of
	 * zero passes.
	 */
	private static final HiAmt zero = new HiAmt(0);

	/**
	 *
	 * @param argsMap ATC文件的参数列表 为<key,value> 
	 * @param ctx 当前执行交易的上下文，里面包含环境信息和各种参数，发送对象指要送给前台应答的数据对象
	 * @return 始终返回0，处理结果通过消息码反馈
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx) throws HiException
	{
		HiMessage mess = ctx.getCurrentMsg();
		HiETF root = mess.getETFBody();
		HiETF GWA = HiATCUtils.getGWA(ctx);
		HiETF acEtf = HiBaseUtils.getInputData(argsMap, ctx);
		// With no input node there is nowhere to put MSG_CD, so an INP_DAT node is created under
		// the message body just to carry the error code.
		if (acEtf == null) {
			acEtf = root.appendNode("INP_DAT");
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"INP_DAT IS NULL"});
			return 0;		
		}
		
		
		// AE_SEQ and TX_AMT are not read or checked here, although writeMainAcDrCrDetail copies
		// both into the record, so they may reach the insert blank.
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
		
		// Fields are checked in this fixed order and the first blank one ends the call, so the
		// caller sees only one missing field per attempt. StringUtils.isBlank treats null, empty
		// and whitespace-only values alike.
		if (StringUtils.isBlank(prdNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"PRD_NO IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(txTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"TX_TYP IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(busTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"BUS_TYP IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(acTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"AC_TYP IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(capTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"CAP_TYP IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(ccy)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"CCY IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(sepCd)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"SEP_CD IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(accOrg)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"ACC_ORG IS NULL"});
			return 0;
		}

		if (StringUtils.isBlank(desc)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"DESC IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(orgJrnNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"ORG_JRN_NO IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(orgTxDt)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"ORG_TX_DT IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(cnlTxCd)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"CNL_TX_CD IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(busCnl)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"BUS_CNL IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(sysCnl)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"SYS_CNL IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(txCd)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"TX_CD IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(ordTyp)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"ORD_TYP IS NULL"});
			return 0;
		}
		if (StringUtils.isBlank(ordNo)) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"ORD_NO IS NULL"});
			return 0;
		}
		// The amount is parsed only when non-blank, so a negative value such as "-5.00" is
		// rejected with the same text as a missing one, while "0" is accepted.
		if (StringUtils.isBlank(dAmt) || new HiAmt(dAmt).compareTo(zero) < 0) {
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"D_AMT IS NULL"});
			return 0;
		}
		
		int funRet = 0;
		/* 写主账户明细（含借贷方流水信息） */
		funRet = writeMainAcDrCrDetail(acEtf, ctx, GWA);
		// A non-zero result needs no handling here because writeMainAcDrCrDetail has already set
		// MSG_CD and added its own message.
		switch (funRet) {
		case 0:
			// Output data is produced only after a successful insert, followed by the ACM00000
			// code.
			HiBaseUtils.getOutputData(ctx);
			HiATCUtils.addMsg(ctx, "ACM00000", new String[0]);
			break;
		default:
		    break;
		}

		// Returns 0 on every path, including validation failures, so callers must inspect the
		// message codes to learn the outcome.
		return 0;
	}


	/**
	 * 写主账户明细（含借贷方流水信息）
	 * @throws HiException
	 */
	public static int writeMainAcDrCrDetail(HiETF acEtf, HiMessageContext ctx, HiETF GWA)
			throws HiException {

		// The record takes the sequence value as read, while GWA is advanced by one for the next
		// writer. For example, "3" gives the record "3" and leaves "4" in GWA. NumberUtils.toInt
		// yields 0 for a null or non-numeric value, so a missing counter becomes "1" while the
		// record keeps the raw value.
		String jrnSeq = GWA.getChildValue("JRN_SEQ");
		// GWA is updated before the insert, so a failed insert still uses up that sequence number.
		GWA.setChildValue("JRN_SEQ", String.valueOf(NumberUtils.toInt(jrnSeq) + 1));
		
		/**
		 * 借方
		 */
		HiAcmCdInfo cdjnObj = new HiAcmCdInfo();
		// System date, time, journal number and accounting date come from the shared GWA area.
		// Everything else in the record comes from the request node.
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
		cdjnObj.setAC_ORG_CD(acEtf.getChildValue("ACC_ORG"));
		cdjnObj.setSEP_CD(acEtf.getChildValue("SEP_CD"));
		cdjnObj.setAC_DT(GWA.getChildValue("AC_DT"));
		// The row is always written as an original entry, not a reversal.
		cdjnObj.setRVS_TX_FLG("N");
		cdjnObj.setRVS_FLG_TYP("N");
		cdjnObj.setTX_CD(acEtf.getChildValue("TX_CD"));
		// The validated D_AMT goes into the debit amount, and TX_AMT is copied separately below
		// without any check.
		cdjnObj.setDR_AMT(acEtf.getChildValue("D_AMT"));
		cdjnObj.setAE_SEQ(acEtf.getChildValue("AE_SEQ"));
		cdjnObj.setTX_DESC(acEtf.getChildValue("DESC"));
		cdjnObj.setORD_NO(acEtf.getChildValue("ORD_NO"));
		cdjnObj.setORD_TYP(acEtf.getChildValue("ORD_TYP"));
		
		cdjnObj.setTX_AMT(acEtf.getChildValue("TX_AMT"));
		cdjnObj.setBUS_CNL(acEtf.getChildValue("BUS_CNL"));
		cdjnObj.setSYS_CNL(acEtf.getChildValue("SYS_CNL"));
		
		// Only the debit side is written. No credit row is produced by this code.
		cdjnObj.setHLD_DC_FLG("D");
		cdjnObj.setDC_FLG("D");
		
		/* 写主户借方明细记录 */
		int retCd = HiACMDataBaseUtil.insertRecord(ctx, cdjnObj);
		// Success requires exactly one inserted row. Any other count sets ACM00004 in both MSG_CD
		// and the context and returns -1 to execute.
		if(retCd != 1){
			acEtf.setChildValue("MSG_CD", "ACM00004");
			HiATCUtils.addMsg(ctx, "ACM00004", new String[0]);
			return -1;
		}
		
		return 0;
	}
}
