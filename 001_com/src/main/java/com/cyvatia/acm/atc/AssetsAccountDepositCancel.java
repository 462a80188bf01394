/*
 * Reverses a ledger entry posted earlier on the same accounting date. execute reads the OLD_* and
 * channel fields from the input node and stops at the first blank one. It then calls
 * isExsitTxnRecord to lock and load the original ACMTCDDT row into a shared HiAcmCdInfo, and
 * checkCancelRule to require the same accounting date. It also looks up the account in ACMTACIN.
 * writeMainAcDrCrDetail then inserts a negated copy of the original entry, flags the original as
 * offset and advances JRN_SEQ in GWA. Each outcome is reported through HiATCUtils.addMsg, and some
 * paths also set a MSG_CD child, while execute itself returns 0 on every path.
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
 * 存入撤回
 */
public class AssetsAccountDepositCancel {

	/**
	 * Shared zero amount, used as the lower bound for OLD_AMT in execute and as the base that
	 * writeMainAcDrCrDetail subtracts from to negate the amount.
	 */
	private static final HiAmt zero = new HiAmt(0);

	/**
	 * SEP_CD 资产账号
	 * CAP_TYP 账户类别
	 * AMT 冲补账金额
	 * AC_DT 原账务日期
	 * JRN_NO 原流水号
	 * JRN_SEQ 原流水序号
	 * ORG_JRN_NO 原业务流水号
	 * ORG_TX_DT 原业务交易日期
	 * CNL_TX_CD 原业务交易代码
	 * BUS_CNL 业务渠道
	 * SYS_CNL 系统渠道
	 *
	 * 功能点：
	 * 1. 校验账号
	 * 2. 生成资金账户分户账
	 * @param argsMap
	 * @param ctx
	 * @return
	 * @throws HiException
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx) throws HiException {

		HiMessage mess = ctx.getCurrentMsg();
		HiETF root = mess.getETFBody();
		HiETF GWA = HiATCUtils.getGWA(ctx);
		HiETF acEtf = HiBaseUtils.getInputData(argsMap, ctx);
		//请求数据为空
		if(acEtf == null ) {
			// With no input node there is nowhere to put MSG_CD, so an empty INP_DAT node is
			// appended to the body to carry the error code.
			acEtf = root.appendNode("INP_DAT");
			acEtf.setChildValue("MSG_CD", "ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"INP_DAT IS NULL"});
			return 0;
		}
		String sepCd = acEtf.getChildValue("OLD_SEP_CD");
		String capTyp = acEtf.getChildValue("OLD_CAP_TYP");
		String amt = acEtf.getChildValue("OLD_AMT");
		String acDt = acEtf.getChildValue("OLD_AC_DT");
		String jrnNo = acEtf.getChildValue("OLD_JRN_NO");
		String jrnNoSeq = acEtf.getChildValue("OLD_JRN_SEQ");
		String orgJrnNo = acEtf.getChildValue("ORG_JRN_NO");
		String orgTxDt = acEtf.getChildValue("ORG_TX_DT");
		String cnlTxCd = acEtf.getChildValue("CNL_TX_CD");
		String busCnl = acEtf.getChildValue("BUS_CNL");
		String sysCnl = acEtf.getChildValue("SYS_CNL");
		// Fields are checked in this order and only the first blank one is reported, as ACM20022
		// with the field name as its argument.
		if(StringUtils.isBlank(sepCd)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"OLD_SEP_CD IS NULL"});
			return 0;
		}
		if(StringUtils.isBlank(capTyp)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"OLD_CAP_TYP IS NULL"});
			return 0;
		}
		// Zero passes and only a blank or negative amount fails, so -5 is rejected while 0 goes on
		// to the lookup.
		if(StringUtils.isBlank(amt) || new HiAmt(amt).compareTo(zero) < 0) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"OLD_AMT IS NULL"});
			return 0;
		}
		if(StringUtils.isBlank(acDt)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"OLD_AC_DT IS NULL"});
			return 0;
		}
		if(StringUtils.isBlank(jrnNo)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"OLD_JRN_NO IS NULL"});
			return 0;
		}
		if(StringUtils.isBlank(jrnNoSeq)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"OLD_JRN_SEQ IS NULL"});
			return 0;
		}
		if(StringUtils.isBlank(orgJrnNo)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"ORG_JRN_NO IS NULL"});
			return 0;
		}
		if(StringUtils.isBlank(orgTxDt)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"ORG_TX_DT IS NULL"});
			return 0;
		}
		if(StringUtils.isBlank(cnlTxCd)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"CNL_TX_CD IS NULL"});
			return 0;
		}
		if(StringUtils.isBlank(busCnl)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"BUS_CNL IS NULL"});
			return 0;
		}
		if(StringUtils.isBlank(sysCnl)) {
			HiATCUtils.addMsg(ctx, "ACM20022", new String[]{"SYS_CNL IS NULL"});
			return 0;
		}


		// todo 日期格式校验

		//查询原交易是否记账
		HiAcmCdInfo cdinObj = new HiAcmCdInfo();
		// Fills cdinObj with the original entry, whose currency, product, amount and flag fields
		// writeMainAcDrCrDetail copies later, so this lookup must come first.
		if(!isExsitTxnRecord(acEtf, cdinObj, ctx, GWA)){
			return 0;
		}

		//检查撤消规则的检查
		if(!checkCancelRule(GWA, ctx, acDt, acEtf)){
			return 0;
		}


		String sqlAcInfo = "SELECT * FROM ACMTACIN WHERE AC_NO = ?";
		HiAcmAcInfo acInfObj = new HiAcmAcInfo();
		// The account is looked up by OLD_SEP_CD, and only the first returned row is used.
		List mainAcInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo, sepCd);
		if (mainAcInfoList == null || mainAcInfoList.size() == 0) {
			acEtf.setChildValue("MSG_CD", "ACM20017");
			HiATCUtils.addMsg(ctx, "ACM20017", new String[]{});
			return 0;
		}
		HiATCUtils.MapToObj((Map) mainAcInfoList.get(0), acInfObj); //获取账户
		// Status '1' blocks the reversal with ACM20008, and any other status, including blank,
		// proceeds.
		if(StringUtils.equals(acInfObj.getAC_STS(),"1")){ //销户
			acEtf.setChildValue("MSG_CD", "ACM20008");
			HiATCUtils.addMsg(ctx, "ACM20008", new String[]{});
			return 0;
		}


		int funRet = 0;
		// Fixed at '1', this value is written as JRN_STS of the new entry and echoed back as
		// BAL_UPD_FLG.
		String balUpdFlg = "1";

		//生成分户账
		funRet = writeMainAcDrCrDetail(acEtf, acInfObj, ctx, GWA, cdinObj, balUpdFlg);

		// Only a 0 result writes the output node and the success code. On -1 the callee has
		// already added its own error message.
		switch(funRet) {
		case 0:
			HiETF outAcInf = HiBaseUtils.getOutputData(ctx);
			outAcInf.setChildValue("CAP_TYP", acEtf.getChildValue("OLD_CAP_TYP"));
			outAcInf.setChildValue("BAL_UPD_FLG", balUpdFlg);
			acEtf.setChildValue("MSG_CD", "ACM00000");
			HiATCUtils.addMsg(ctx, "ACM00000", new String[]{});
			break;
		default:
			break;
		}
		return 0;
	}


	/**
	 * 查询原交易如果系统判断原交易是红蓝字相抵，则系统必须判断冲正金额是
	 * 否与之前的交易金额一致，否则系统应予以提示。查询原交易是否记账,
	 * 没有查询到原流水，则给出提示信息。
	 *
	 * @param acEtf
	 * @param cdinObj
	 * @param ctx
	 * @throws HiException
	 */
	public static boolean isExsitTxnRecord(HiETF acEtf, HiAcmCdInfo cdinObj, HiMessageContext ctx, HiETF GWA) throws HiException {
		String jrnSeq = acEtf.getChildValue("OLD_JRN_SEQ");
		String sepCd = acEtf.getChildValue("OLD_SEP_CD");
		String capTyp = acEtf.getChildValue("OLD_CAP_TYP");
		String amt = acEtf.getChildValue("OLD_AMT");
		String acDt = acEtf.getChildValue("OLD_AC_DT");
		String jrnNo = acEtf.getChildValue("OLD_JRN_NO");
		List cdinInfoList = null;
		// A blank or "0" sequence selects the newest unreversed entry of that journal with the
		// same account, capital type and credit amount. Called from execute, only "0" reaches
		// here, since a blank OLD_JRN_SEQ is rejected there. FOR UPDATE holds the row lock until
		// the transaction ends.
		if (StringUtils.isBlank(jrnSeq)
				|| jrnSeq.equals("0")) {
			String qryCddtInfo = "SELECT * FROM ACMTCDDT "
					+ "WHERE AC_DT = ? "
					+ " AND JRN_NO = ? "
					+ "AND JRN_SEQ IN "
					+ "(SELECT MAX(JRN_SEQ) FROM ACMTCDDT "
					+ " WHERE SEP_CD = ? AND "
					+ "JRN_NO = ? AND "
					+ "AC_DT = ? AND "
					+ "CAP_TYP = ? "
					+ "  AND CR_AMT = ? "
					+ "AND RVS_FLG_TYP = 'N' "
					+ "AND RVS_TX_FLG = 'N') FOR UPDATE";
			// Bind order follows the placeholders: outer AC_DT and JRN_NO, then the subquery's
			// SEP_CD, JRN_NO, AC_DT, CAP_TYP and CR_AMT. The outer filter stops MAX(JRN_SEQ) from
			// matching rows of another journal.
			List cddtInfoList = HiACMDataBaseUtil.execQueryBind(ctx, qryCddtInfo, acDt, jrnNo, sepCd, jrnNo, acDt, capTyp, amt);
			if (cddtInfoList == null || cddtInfoList.size() == 0) {
				HiATCUtils.addMsg(ctx, "ACM20027", new String[]{});
				return false;
			}
			HiATCUtils.MapToObj((Map) cddtInfoList.get(0), cdinObj);
		} else {
			// An explicit sequence finds a single row without filtering on flags in SQL, so
			// account, amount and reversal flags are checked in code below.
			String qryCddtInfo = "SELECT * FROM ACMTCDDT WHERE AC_DT = ? AND JRN_NO = ? AND JRN_SEQ = ? FOR UPDATE";
			cdinInfoList = HiACMDataBaseUtil.execQueryBind(ctx, qryCddtInfo, acDt, jrnNo, jrnSeq);
			if (cdinInfoList == null || cdinInfoList.size() == 0) {
				HiATCUtils.addMsg(ctx, "ACM20027", new String[]{});
				return false;
			}
			HiATCUtils.MapToObj((Map) cdinInfoList.get(0), cdinObj);
			//判断交易金额一致
			if (!StringUtils.equals(sepCd, cdinObj.getSEP_CD())
					|| !StringUtils.equals(capTyp, cdinObj.getCAP_TYP())
					|| new HiAmt(amt).compareTo(new HiAmt(cdinObj.getCR_AMT())) != 0) {
				HiATCUtils.addMsg(ctx, "ACM20026", new String[]{});
				return false;
			}

			if(StringUtils.equals(cdinObj.getRVS_FLG_TYP(),"C")){ // 原交易已被冲正
				if(!StringUtils.equals(jrnNo, GWA.getChildValue("JRN_NO"))){ // 不是同一笔冲正交易
					HiATCUtils.addMsg(ctx, "ACM20028", new String[]{});
					return false;
				}
			}
			//原交易是否被冲正
			if (StringUtils
					.equals(cdinObj.getRVS_TX_FLG(), "C")
					|| StringUtils.equals(cdinObj.getRVS_FLG_TYP(), "C")) {
				HiATCUtils.addMsg(ctx, "ACM20028", new String[]{});
				return false;

			}

		}
		return true;
	}


	/**
	 * 检查撤消规则的检查功能
	 *
	 * @param ctx
	 * @param acDt
	 * @return
	 */
	public static boolean checkCancelRule(HiETF GWA, HiMessageContext ctx, String acDt, HiETF acEtf) throws HiException {

		//非同日冲补交易
		String actPostDt = GWA.getChildValue("AC_DT");
		// Any difference between the current accounting date in GWA and the original AC_DT gives
		// ACM20015, so only same-day reversals pass.
		if(actPostDt.compareTo(acDt) != 0){ // 冲补交易日期，不是原交易日期
			acEtf.setChildValue("MSG_CD", "ACM20015");
			HiATCUtils.addMsg(ctx, "ACM20015", new String[]{});
			return false;
		}

		return true;
	}




	/**
	 * 计算账户余额
	 *
	 * @param root
	 * @param acEtf
	 * @param acInfObj
	 * @param acBalInfObj
	 * @param ctx
	 * @throws HiException
	 */
	public static int updAcBal(HiETF root, HiETF acEtf, HiAcmAcInfo acInfObj, HiAcmBalInfo acBalInfObj, HiMessageContext ctx, HiETF GWA, HiATLParam argsMap, HiAcmCdInfo cdinObj) throws HiException {

		HiAmt lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL());
		HiAmt totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
		HiAmt curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
		HiAmt txAmt = new HiAmt(acEtf.getChildValue("OLD_AMT"));
		HiAmt uavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
		String lastAcDate = acBalInfObj.getUPD_DT();
		HiAmt odLmt = new HiAmt(acBalInfObj.getOD_LMT());
		HiAmt lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());
		String actPostDt = GWA.getChildValue("AC_DT");

		// On a later posting date than UPD_DT, the current and unavailable balances roll into
		// LAST_AC_BAL and LAST_UAVA_BAL and UPD_DT moves forward. On an earlier date the amount is
		// also added to the last-day balance. On the same date the snapshot stays.
		if (actPostDt.compareTo(lastAcDate) > 0) {
			lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
			lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
			lastAcDate = actPostDt;
		} else if (actPostDt.compareTo(lastAcDate) < 0) {
			lastBalAmt = lastBalAmt.add(txAmt);
		}
		// The amount is added, not subtracted, so CUR_AC_BAL 100 and OLD_AMT 30 give 130.
		HiAmt acBal = curAcBal.add(txAmt);

		totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());

		// 计算不可交易金额余额
		HiAmt notTxAmt = new HiAmt(cdinObj.getNOT_TX_AMT()); //不可交易金额
		HiAmt notTxAvaBal = new HiAmt(acBalInfObj.getNOT_TX_AVA_BAL());
		// The original entry's NOT_TX_AMT is added back to NOT_TX_AVA_BAL.
		notTxAvaBal = notTxAvaBal.add(notTxAmt);

		// 生成余额标签
		String crtBalTag = BalTagUtils.createBalanceTag(acEtf.getChildValue("OLD_SEP_CD"), acEtf.getChildValue("OLD_CAP_TYP"), acBal);


		// A blank or non-numeric ORD_SEQ counts as 0, so "5" becomes "6" and blank becomes "1".
		String ordSeq = String.valueOf(NumberUtils.toLong(acBalInfObj.getORD_SEQ())+1L);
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

		// The update is keyed on AC_NO and CAP_TYP, both set above from OLD_SEP_CD and
		// OLD_CAP_TYP. Zero rows updated gives ACM20009 and -1.
		ArrayList<String> condList = new ArrayList();
		condList.add("AC_NO");
		condList.add("CAP_TYP");
		int retCd = HiACMDataBaseUtil.updateRecord(ctx, acBalInfObj, condList);
		if (retCd == 0) {
			acEtf.setChildValue("MSG_CD", "ACM20009");
			HiATCUtils.addMsg(ctx, "ACM20009", new String[]{});
			return -1;
		}
		return 0;
	}


	/**
	 * 生成冲补分户帐，并更新原交易分户帐红蓝字标志
	 *
	 * @param acEtf
	 * @param acInfObj
	 * @param ctx
	 * @param GWA
	 * @return
	 * @throws HiException
	 */
	public static int writeMainAcDrCrDetail(HiETF acEtf, HiAcmAcInfo acInfObj,
											HiMessageContext ctx, HiETF GWA,
											HiAcmCdInfo cdinObj, String balUpdFlg)
			throws HiException {
		// Negates the original amount, so OLD_AMT 30 becomes -30 and is stored as CR_AMT of the
		// new entry.
		HiAmt amt = zero.sub(new HiAmt(acEtf.getChildValue("OLD_AMT")));

		//标识记录之前获取流水号
		String jrnSeq = GWA.getChildValue("JRN_SEQ");
		String jrnOldSeq = acEtf.getChildValue("OLD_JRN_SEQ");
		// The new entry takes the sequence read before the increment, while GWA advances for the
		// next entry of this journal. JRN_SEQ "3" gives the entry 3 and leaves GWA at "4". A blank
		// value goes into the entry as read, and GWA becomes "1".
		GWA.setChildValue("JRN_SEQ", String.valueOf(NumberUtils.toInt(jrnSeq) + 1));

		HiAcmCdInfo cdinObje = new HiAcmCdInfo();
		cdinObje.setSYS_DT(GWA.getChildValue("TX_DT")); //系统日期（交易日期）
		cdinObje.setSYS_TM(GWA.getChildValue("TX_TM")); //系统时间
		cdinObje.setJRN_NO(GWA.getChildValue("JRN_NO")); //流水号
		cdinObje.setJRN_SEQ(jrnSeq); //流水号序号
		cdinObje.setCAP_TYP(acEtf.getChildValue("OLD_CAP_TYP")); //资金账户种类
		cdinObje.setCCY(cdinObj.getCCY()); //货币代码
		cdinObje.setAC_TYP(cdinObj.getAC_TYP()); //账户类型
		cdinObje.setPRD_NO(cdinObj.getPRD_NO()); //产品编号
		cdinObje.setTX_TYP(cdinObj.getTX_TYP()); //交易类型
		cdinObje.setBUS_TYP(cdinObj.getBUS_TYP()); //业务类型
		cdinObje.setAE_SEQ(cdinObj.getAE_SEQ()); //会计事件序号
		cdinObje.setORG_JRN_NO(acEtf.getChildValue("ORG_JRN_NO")); //原业务流水号，原流水号
		cdinObje.setORG_TX_DT(acEtf.getChildValue("ORG_TX_DT")); //原交易日期
		cdinObje.setCNL_TX_CD(acEtf.getChildValue("CNL_TX_CD")); //冲补帐交易代码
		cdinObje.setAC_ORG_CD(acEtf.getChildValue("ACC_ORG")); //账户机构代码
		cdinObje.setSEP_CD(acEtf.getChildValue("OLD_SEP_CD")); //资金账号
		cdinObje.setAC_DT(GWA.getChildValue("AC_DT")); //账务日期
		// Marked as a reversal ('C') and not offset ('N'), so isExsitTxnRecord rejects this entry
		// if it is later targeted by another reversal.
		cdinObje.setRVS_TX_FLG("C"); //冲补账标志
		cdinObje.setRVS_FLG_TYP("N"); //红蓝字相抵标志
		cdinObje.setTX_CD(cdinObj.getTX_CD()); //交易代码
		cdinObje.setCR_AMT(amt.toString()); //金额
		cdinObje.setNOT_TX_AMT(cdinObj.getNOT_TX_AMT()); //不可交易金额
		cdinObje.setTX_DESC(cdinObj.getTX_DESC()); //交易描述，叙述
		cdinObje.setORD_TYP(cdinObj.getORD_TYP()); //订单类型
		cdinObje.setORD_NO(cdinObj.getORD_NO()); //订单号
		cdinObje.setUSR_NO(cdinObj.getUSR_NO()); //客户号
		cdinObje.setTX_AMT(cdinObj.getTX_AMT()); //交易金额
		cdinObje.setJRN_STS(balUpdFlg); //流水状态
		// Overrides the USR_NO copied from the original above, so the account's user number is the
		// one stored.
		cdinObje.setUSR_NO(acInfObj.getUSR_NO()); //客户编号
		cdinObje.setBUS_CNL(acEtf.getChildValue("BUS_CNL")); //业务渠道
		cdinObje.setSYS_CNL(acEtf.getChildValue("SYS_CNL")); //系统渠道
		cdinObje.setHLD_DC_FLG("D"); //保留借贷平衡标志
		cdinObje.setDC_FLG(cdinObj.getDC_FLG()); //原交易借贷标志
		cdinObje.setNOT_TX_FLG(cdinObj.getNOT_TX_FLG()); //不可交易标志
		cdinObje.setBAL_OD_FLG(cdinObj.getBAL_OD_FLG()); //是否允许透支标志

		//生成分户账
		int retCd = HiACMDataBaseUtil.insertRecord(ctx, cdinObje);
		// insertRecord must report exactly one row. Any other count gives ACM00004 and -1 before
		// the original row is touched.
		if (retCd != 1) {
			acEtf.setChildValue("MSG_CD", "ACM00004");
			HiATCUtils.addMsg(ctx, "ACM00004", new String[]{});
			return -1;
		}

		String tmSmp = HiBaseUtils.getTimStamper();
		// The original row is chosen by the same rule isExsitTxnRecord used, and RVS_JRN and
		// RVS_JRN_SEQ are pointed at the entry just inserted.
		if (StringUtils.isBlank(jrnOldSeq)
				|| jrnOldSeq.equals("0")) {

			//更新原交易分户帐红蓝字标志（未指定流水序号时取最大序号）
			String updCddtInfo = "UPDATE ACMTCDDT SET "
					+ "RVS_FLG_TYP = 'C',"
					+ "RVS_JRN = ?,"
					+ "RVS_JRN_SEQ = ?,"
					+ "TM_SMP = ? WHERE JRN_SEQ IN"
					+ " (SELECT MAX(JRN_SEQ) FROM ACMTCDDT"
					+ " WHERE AC_DT = ? AND JRN_NO = ?"
					+ " AND CR_AMT = ? AND SEP_CD = ? AND CAP_TYP = ? "
					+ " AND RVS_TX_FLG = 'N' AND RVS_FLG_TYP = 'N')"
					+ " AND AC_DT = ? AND JRN_NO = ?";
			// Filter values come from cdinObj, the row read earlier, and the outer AC_DT and
			// JRN_NO limit MAX(JRN_SEQ) to that journal.
			retCd = HiACMDataBaseUtil.execUpdateBind(ctx, updCddtInfo, GWA
					.getChildValue("JRN_NO"), jrnSeq, tmSmp, cdinObj
					.getAC_DT(), cdinObj.getJRN_NO(), cdinObj.getCR_AMT(),
					cdinObj.getSEP_CD(), cdinObj.getCAP_TYP(), cdinObj.getAC_DT(), cdinObj.getJRN_NO());
			if (retCd == 0) {
				acEtf.setChildValue("MSG_CD", "ACM20009");
				HiATCUtils.addMsg(ctx, "ACM20009", new String[]{});
				return -1;
			}
		}else{
			// With an explicit sequence, the row must still match amount and account and have both
			// flags at 'N' to be updated.
			String updCddtInfo = "UPDATE ACMTCDDT SET "
					+ "RVS_FLG_TYP = 'C',"
					+ "RVS_JRN = ?,"
					+ "RVS_JRN_SEQ = ?,"
					+ "TM_SMP = ? WHERE JRN_SEQ = ?"
					+ " AND CR_AMT = ? AND SEP_CD = ? "
					+ " AND RVS_TX_FLG = 'N' AND RVS_FLG_TYP = 'N'"
					+ " AND AC_DT = ? AND JRN_NO = ?";
			retCd = HiACMDataBaseUtil.execUpdateBind(ctx, updCddtInfo, GWA
					.getChildValue("JRN_NO"), jrnSeq, tmSmp, jrnOldSeq,
					cdinObj.getCR_AMT(),
					cdinObj.getSEP_CD(), cdinObj.getAC_DT(), cdinObj.getJRN_NO());
			// If no row is updated, for example because RVS_FLG_TYP is already 'C', the method
			// returns ACM20009 and -1. The inserted reversal entry is not removed here.
			if (retCd == 0) {
				acEtf.setChildValue("MSG_CD", "ACM20009");
				HiATCUtils.addMsg(ctx, "ACM20009", new String[]{});
				return -1;
			}
		}


		return 0;
	}

}
