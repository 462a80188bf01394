/*
 * Registers an accounting journal record: reads the input node chosen by the call arguments,
 * checks required fields, fills a journal entity from the input plus the front-end date, time and
 * journal number in the GWA node, and inserts it. Results are reported only through message codes
 * added to the context; execute returns 0 on every path, so callers must read the message, which
 * is ACM00000 on success.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmAcjnInfo;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import org.apache.commons.lang.StringUtils;

public class AcJnRegister {

	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {
		HiETF GWA = HiATCUtils.getGWA(ctx);
		HiETF insAcjn = HiBaseUtils.getInputData(argsMap, ctx);
		// A missing input node stops before any field is read, with code ACM20022 naming INP_DAT.
		if (insAcjn == null) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
			return 0;
		}
		String busCnl = insAcjn.getChildValue("BUS_CNL");
		String sysCnl = insAcjn.getChildValue("SYS_CNL");
		String cnlSysId = insAcjn.getChildValue("CNL_SYS_ID");
		String cnlTxDt = insAcjn.getChildValue("CNL_TX_DT");
		String cnlSysTm = insAcjn.getChildValue("CNL_SYS_TM");
		String cnlJrnNo = insAcjn.getChildValue("CNL_JRN_NO");
		String cnlTxCd = insAcjn.getChildValue("CNL_TX_CD");
		String frtAccOrg = insAcjn.getChildValue("FRT_ACC_ORG");
		String prdNo = insAcjn.getChildValue("PRD_NO");
		String txTyp = insAcjn.getChildValue("TX_TYP");
		String busTyp = insAcjn.getChildValue("BUS_TYP");
		String aeNum = insAcjn.getChildValue("AE_NUM");
		String desc = insAcjn.getChildValue("DESC");
		String realDt = insAcjn.getChildValue("REAL_DT");
		String accPeriod = insAcjn.getChildValue("ACC_PERIOD");
		// Checks run in this order and stop at the first blank (null, empty or whitespace) field,
		// so only one missing field is reported per call. CNL_SYS_ID, CNL_SYS_TM, REAL_DT and
		// ACC_PERIOD are read but may be blank.
		if (StringUtils.isBlank(busCnl)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "BUS_CNL IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(sysCnl)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "SYS_CNL IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(cnlTxDt)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "CNL_TX_DT IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(cnlJrnNo)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "CNL_JRN_NO IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(cnlTxCd)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "CNL_TX_CD IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(frtAccOrg)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "FRT_ACC_ORG IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(prdNo)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "PRD_NO IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(txTyp)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "TX_TYP IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(busTyp)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "BUS_TYP IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(aeNum)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "AE_NUM IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(desc)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "DESC IS NULL" });
			return 0;
		}
		HiAcmAcjnInfo acjnInf = new HiAcmAcjnInfo();
		acjnInf.setBUS_CNL(busCnl);
		acjnInf.setSYS_CNL(sysCnl);
		acjnInf.setCNL_SYS_ID(cnlSysId);
		acjnInf.setCNL_TX_DT(cnlTxDt);
		acjnInf.setCNL_SYS_TM(cnlSysTm);
		acjnInf.setCNL_JRN_NO(cnlJrnNo);
		acjnInf.setCNL_TX_CD(cnlTxCd);
		// Front-end transaction date, time, accounting date and journal number come from the GWA
		// node, not from the input.
		acjnInf.setFRT_TX_DT(GWA.getChildValue("TX_DT"));
		acjnInf.setFRT_TX_TM(GWA.getChildValue("TX_TM"));
		acjnInf.setFRT_ACC_DT(GWA.getChildValue("AC_DT"));
		acjnInf.setFRT_ACC_ORG(frtAccOrg);
		acjnInf.setFRT_ACC_JRN(GWA.getChildValue("JRN_NO"));
		acjnInf.setPRD_NO(prdNo);
		acjnInf.setTX_TYP(txTyp);
		acjnInf.setBUS_TYP(busTyp);
		acjnInf.setAE_NUM(aeNum);
		// New entries start with journal status and check status both "0".
		acjnInf.setJRN_STS("0");
		acjnInf.setCHK_STS("0");
		// Reversal and original-transaction fields, plus TX_CD, are optional and copied as given,
		// blank or not.
		acjnInf.setRVS_FLG_TYP(insAcjn.getChildValue("RVS_FLG_TYP"));
		acjnInf.setRVS_TX_FLG(insAcjn.getChildValue("RVS_TX_FLG"));
		acjnInf.setOLD_TX_DT(insAcjn.getChildValue("OLD_TX_DT"));
		acjnInf.setOLD_JRN_NO(insAcjn.getChildValue("OLD_JRN_NO"));
		acjnInf.setAC_DESC(desc);
		acjnInf.setTX_CD(insAcjn.getChildValue("TX_CD"));
		acjnInf.setREAL_DT(realDt);
		acjnInf.setACC_PERIOD(accPeriod);
		int retCd = HiACMDataBaseUtil.insertRecord(ctx, acjnInf);
		// Anything other than exactly one inserted row, including 0, is reported as ACM00004.
		if (retCd != 1) {
			HiATCUtils.addMsg(ctx, "ACM00004", new String[] {});
			return 0;
		}
		HiATCUtils.addMsg(ctx, "ACM00000", new String[] {});
		return 0;

	}

}
