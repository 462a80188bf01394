/*
 * Reads one ACMTACBL balance row and reports its raw and derived balances in the output node. The
 * row is found by AC_NO and CCY, or else by USR_NO and AC_TYP. The GWA accounting date decides how
 * the settlement balance STL_BAL is derived. A missing balance row is not an error, and all
 * figures are then reported as "0".
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.atc.common.HiAmt;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmBalInfo;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @description : 账户余额查询
 */

public class QueryAccountBalance {
	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {
		HiETF GWA = HiATCUtils.getGWA(ctx);
		String acDt = GWA.getChildValue("AC_DT");

		HiETF qryAc = HiBaseUtils.getInputData(argsMap, ctx);

		if (qryAc == null) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
			return 0;
		}
		String acNo = qryAc.getChildValue("AC_NO");
		String capTyp = qryAc.getChildValue("CAP_TYP");
		String ccy = qryAc.getChildValue("CCY");
		String acOrg = qryAc.getChildValue("AC_ORG");
		String usrNo = qryAc.getChildValue("USR_NO");
		String acTyp = qryAc.getChildValue("AC_TYP");

		// The request must carry AC_NO, or else both USR_NO and AC_TYP. AC_ORG and CAP_TYP are
		// always required, and so is CCY when AC_NO is given. Every failure gives the same
		// ACM20022 text.
		if ((StringUtils.isBlank(acNo)) && (StringUtils.isBlank(usrNo) || StringUtils.isBlank(acTyp))) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(acOrg) || StringUtils.isBlank(capTyp) || (!StringUtils.isBlank(acNo) && StringUtils.isBlank(ccy))) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[] { "INP_DAT IS NULL" });
			return 0;
		}

		String curAcBal = null;
		String uavaBal = null;
		String lastAcBal = null;
		String lastUavaBal = null;
		String notTxAvaBal = null;
		String capTypSts = null;
		String lastAcDt = null;
		String stlBal = null;
		List acInfoList = null;
		String sqlAcbalByUsrNo = "SELECT * FROM ACMTACBL WHERE USR_NO = ? AND CAP_TYP = ? AND AC_TYP = ? AND AC_ORG = ?";
		String sqlAcbalByAcNo = "SELECT * FROM ACMTACBL WHERE AC_NO = ?  AND CAP_TYP = ? AND CCY = ?    AND AC_ORG = ?";

		// AC_NO takes precedence: when it is present, USR_NO and AC_TYP are not used in the query.
		if (StringUtils.isBlank(acNo)) {
			acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcbalByUsrNo, usrNo, capTyp, acTyp, acOrg);
		} else {
			acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcbalByAcNo, acNo, capTyp, ccy, acOrg);
		}

		HiAcmBalInfo acblObj = new HiAcmBalInfo();
		// With no row, every balance is "0" and lastAcDt stays null, so STL_BAL keeps its "0"
		// below. When several rows match, only the first is used.
		if (acInfoList == null || acInfoList.size() == 0) {
			curAcBal = "0";
			uavaBal = "0";
			lastAcBal = "0";
			lastUavaBal = "0";
			notTxAvaBal = "0";
			capTypSts = "0";
			stlBal = "0";
		} else {

			HiATCUtils.MapToObj((HashMap) acInfoList.get(0), acblObj);

			curAcBal = acblObj.getCUR_AC_BAL();
			uavaBal = acblObj.getUAVA_BAL();
			lastAcBal = acblObj.getLAST_AC_BAL();
			lastUavaBal = acblObj.getLAST_UAVA_BAL();
			notTxAvaBal = acblObj.getNOT_TX_AVA_BAL();
			capTypSts = acblObj.getCAP_TYP_STS();
			lastAcDt = acblObj.getUPD_DT();

		}

		// 结算余额
		if (lastAcDt != null) {
			// If UPD_DT is before the accounting date (string comparison), STL_BAL = CUR_AC_BAL −
			// UAVA_BAL − NOT_TX_AVA_BAL. Otherwise the lower of the current and last net balances
			// is taken before NOT_TX_AVA_BAL is subtracted: 500−100=400 and 300−0=300, with 50
			// subtracted, gives 250.
			if (lastAcDt.compareTo(acDt) < 0) {
				stlBal = new HiAmt(curAcBal).sub(new HiAmt(uavaBal)).sub(new HiAmt(notTxAvaBal)).toString();

			} else {
				stlBal = new HiAmt(curAcBal).sub(new HiAmt(uavaBal))
						.min(new HiAmt(lastAcBal).sub(new HiAmt(lastUavaBal)))
						.sub(new HiAmt(notTxAvaBal)).toString();

			}
		}
		// BAL is the current balance net of UAVA_BAL, so 500 and 100 give 400. It is computed
		// whether or not a row was found.
		HiAmt acBal = new HiAmt(curAcBal).sub(new HiAmt(uavaBal));

		// 查询信息输出
		HiETF outEtf = HiBaseUtils.getOutputData(ctx);
		outEtf.setChildValue("CAP_TYP", capTyp);
		outEtf.setChildValue("BAL", acBal.toString());
		outEtf.setChildValue("LAST_AC_BAL", lastAcBal.toString());
		outEtf.setChildValue("CUR_AC_BAL", curAcBal);
		outEtf.setChildValue("UAVA_BAL", uavaBal);
		outEtf.setChildValue("STL_BAL", stlBal);
		outEtf.setChildValue("NOT_TX_AVA_BAL", notTxAvaBal);
		outEtf.setChildValue("CAP_TYP_STS", capTypSts);
		HiATCUtils.addMsg(ctx, "ACM00000", new String[] {});
		return 0;
	}

}
