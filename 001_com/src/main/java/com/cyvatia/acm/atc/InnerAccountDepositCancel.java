/*
 * Processes a same-day reversal of one posted detail row in ACMTCDDT. execute first checks that
 * the required OLD_*, ORG_* and channel fields of the input node are present. isExsitTxnRecord
 * then locks the original row and loads it into a shared HiAcmCdInfo. checkCancelRule requires the
 * original accounting date to equal the current one in GWA. writeMainAcDrCrDetail inserts a
 * negated counter row and flags the original as reversed. Each step reports failure by adding a
 * message to ctx and stopping, and execute returns 0 in every case, so callers must read the
 * message codes rather than the return value.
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

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class InnerAccountDepositCancel {
	/**
	 * Common base for amounts: input amounts are checked against it for being not below zero, and
	 * the reversal amount is computed as zero minus the original.
	 */
	private static final HiAmt zero = (new HiAmt(0));
	
	/**
	 * Returns 0 on success and on every validation or database failure; the outcome is carried by
	 * the messages added to ctx and, on some paths, by MSG_CD on the input node.
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
	throws HiException{
		 
		 HiMessage mess    = ctx.getCurrentMsg();
		 HiETF     root    = mess.getETFBody();
		 HiETF     GWA     = HiATCUtils.getGWA(ctx);
		 HiETF     acEtf   = HiBaseUtils.getInputData(argsMap, ctx);
		 // With no input node, one is created under the body so that MSG_CD can still be written
		 // for the reply.
		 if (acEtf == null){
			 acEtf = root.appendNode("INP_DAT");
			 acEtf.setChildValue("MSG_CD","ACM20022");
			 HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"INP_DAT IS NULL"});
			 return 0;
		 }
		 String sepCd      = acEtf.getChildValue("OLD_SEP_CD");
		 String capTyp     = acEtf.getChildValue("OLD_CAP_TYP");
		 String amt        = acEtf.getChildValue("OLD_AMT");
		 String acDt       = acEtf.getChildValue("OLD_AC_DT");
		 String jrnNo      = acEtf.getChildValue("OLD_JRN_NO");
		 String jrnNoSeq   = acEtf.getChildValue("OLD_JRN_SEQ"); 
		 String orgJrnNo   = acEtf.getChildValue("ORG_JRN_NO"); 
		 String orgTxDt    = acEtf.getChildValue("ORG_TX_DT"); 
		 String cnlTxCd    = acEtf.getChildValue("CNL_TX_CD");
		 String busCnl     = acEtf.getChildValue("BUS_CNL");
		 String sysCnl     = acEtf.getChildValue("SYS_CNL");
		 
		 // Every field below is required; the first blank one stops processing with ACM20022
		 // naming that field, and the fields after it are not checked.
		 if (StringUtils.isBlank(sepCd))
		 {
		 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"OLD_SEP_CD IS NULL"});
		 	return 0;
		 }
		 if (StringUtils.isBlank(capTyp))
		 {
		 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"OLD_CAP_TYP IS NULL"});
		 	return 0;
		 }
		 // The amount must be present and not negative; a negative value such as -5 also reaches
		 // the else branch and gets the same OLD_AMT message as a blank one.
		 if ((!StringUtils.isBlank(amt)) && (new HiAmt(amt).compareTo(zero) >= 0)){
			}
		 else{
			 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"OLD_AMT IS NULL"});
			 	return 0;
		 }
		 if (StringUtils.isBlank(acDt))
		 {
		 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"OLD_AC_DT IS NULL"});
		 	return 0;
		 }
		 if (StringUtils.isBlank(jrnNo))
		 {
		 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"OLD_JRN_NO IS NULL"});
		 	return 0;
		 }
		 if (StringUtils.isBlank(jrnNoSeq))
		 {
		 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"OLD_JRN_SEQ IS NULL"});
		 	return 0;
		 }
		 if (StringUtils.isBlank(orgJrnNo))
		 {
		 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"ORG_JRN_NO IS NULL"});
		 	return 0;
		 }
		 if (StringUtils.isBlank(orgTxDt))
		 {
		 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"ORG_TX_DT IS NULL"});
		 	return 0;
		 }
		 if (StringUtils.isBlank(cnlTxCd))
		 {
		 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"CNL_TX_CD IS NULL"});
		 	return 0;
		 }
		 if (StringUtils.isBlank(busCnl))
		 {
		 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"BUS_CNL IS NULL"});
		 	return 0;
		 }
		 if (StringUtils.isBlank(sysCnl))
		 {
		 	HiATCUtils.addMsg(ctx,"ACM20022", new String[] {"SYS_CNL IS NULL"});
		 	return 0;
		 }
		 
		 //检查域值记录存在性
		 
		 HiAcmCdInfo cdinObj =new HiAcmCdInfo();
		 // isExsitTxnRecord fills cdinObj with the original row, and writeMainAcDrCrDetail copies
		 // its fields, so this call must come first.
		 if (!isExsitTxnRecord(acEtf,cdinObj, ctx, GWA)) return 0;
		 
		 //检查是否是当天的冲正
		 if (!checkCancelRule(GWA,ctx,acDt,acEtf)) return 0;
		 
		 /**
		  * 登记交易流水与分户帐
		  */
		 int   funRet = 0;
		 // Only a 0 result builds the output and reports ACM00000; on -1 the method has already
		 // added its error message and control falls through to the final return.
		 funRet= writeMainAcDrCrDetail(acEtf, ctx, GWA, cdinObj );
		 switch (funRet){
		 case 0:
		 	 HiBaseUtils.getOutputData(ctx);
		 	 acEtf.setChildValue("MSG_CD","ACM00000");
		 	 HiATCUtils.addMsg(ctx,"ACM00000", new String[] {});
		 	 return 0;
		 }
		 
		 return 0;
	}
	
	/*****
	 * 检查域值记录         存在返回  true; 否则  false
	 */
	public static boolean isExsitTxnRecord(HiETF acEtf,HiAcmCdInfo cdinObj,HiMessageContext ctx, HiETF GWA)
	throws HiException{
		 String jrnSeq     = acEtf.getChildValue("OLD_JRN_SEQ");
		 String sepCd      = acEtf.getChildValue("OLD_SEP_CD");
		 String capTyp     = acEtf.getChildValue("OLD_CAP_TYP");
		 String amt        = acEtf.getChildValue("OLD_AMT") ;
		 String acDt       = acEtf.getChildValue("OLD_AC_DT");
		 String jrnNo      = acEtf.getChildValue("OLD_JRN_NO");
		
		 String qryCddtInfo = "";
		List cdinInfoList = null;
		// A non-blank OLD_JRN_SEQ other than "0" selects the exact row; execute rejects a blank
		// sequence, so from execute the else path is reached only with "0".
		if(!StringUtils.isBlank(jrnSeq) && !jrnSeq.equals("0"))
		{
			// FOR UPDATE locks the selected row for the rest of the database transaction.
			qryCddtInfo = "SELECT * FROM ACMTCDDT WHERE AC_DT = ? AND JRN_NO = ? AND JRN_SEQ = ? FOR UPDATE";
			cdinInfoList = HiACMDataBaseUtil.execQueryBind(ctx,qryCddtInfo, acDt,jrnNo,jrnSeq);
			if(( cdinInfoList == null) || (cdinInfoList.size() == 0))
			{
				HiATCUtils.addMsg(ctx,"ACM20027", new String[] {});
				return false;
			}
			HiATCUtils.MapToObj((Map)cdinInfoList.get(0),cdinObj);
			
			// Separator code, capital type and amount given by the caller must match the stored
			// row; the amount is compared numerically with CR_AMT, not as a string.
			if( (!StringUtils.equals(sepCd, cdinObj.getSEP_CD()))
					|| (!StringUtils.equals(capTyp, cdinObj.getCAP_TYP()))
					|| (new HiAmt(amt).compareTo(new HiAmt(cdinObj.getCR_AMT())) != 0) ){
				HiATCUtils.addMsg(ctx, "ACM20026", new String[] {});
				return false;
			}
			
			// Both branches reject with ACM20028: the first covers a flagged row from a different
			// journal, and the second any row whose RVS_TX_FLG or RVS_FLG_TYP is 'C'. A row
			// carrying either flag is therefore never reversed here.
			if(StringUtils.equals(cdinObj.getRVS_FLG_TYP(), "C") && (!StringUtils.equals(jrnNo, GWA.getChildValue("JRN_NO"))))
			{
				HiATCUtils.addMsg(ctx,"ACM20028",new String[]{});					
				return false;
			}else if(StringUtils.equals(cdinObj.getRVS_TX_FLG(), "C") || StringUtils.equals(cdinObj.getRVS_FLG_TYP(), "C"))
			{
				HiATCUtils.addMsg(ctx,"ACM20028", new String[]{});
				return false;
			}
		}else
		{
			// Without a sequence, the newest (highest JRN_SEQ) row of the journal is chosen among
			// those matching separator, capital type and amount with neither reversal flag set;
			// matching rows with sequences 1 and 3 give 3.
			qryCddtInfo = "SELECT * FROM ACMTCDDT WHERE AC_DT = ? " + 
							" AND JRN_NO = ?" + 
							" AND JRN_SEQ IN (SELECT MAX(JRN_SEQ) FROM ACMTCDDT " +
							" WHERE SEP_CD = ?" +
							" AND JRN_NO = ?"+
							" AND AC_DT = ?"+
							" AND CAP_TYP = ?  "+
							" AND CR_AMT = ?"+
							" AND RVS_FLG_TYP = 'N'"+
							" AND RVS_TX_FLG = 'N')"+
							" FOR UPDATE";
			// Bind values follow placeholder order: the outer AC_DT and JRN_NO, then the
			// subquery's SEP_CD, JRN_NO, AC_DT, CAP_TYP and CR_AMT.
			List cddtInfoList = HiACMDataBaseUtil.execQueryBind(ctx, qryCddtInfo,acDt,jrnNo,sepCd,jrnNo,acDt,capTyp,amt);
			if((cddtInfoList == null) || (cddtInfoList.size() == 0))
			{
				HiATCUtils.addMsg(ctx,"ACM20027", new String[] {});
				return false;
			}
			HiATCUtils.MapToObj((Map)cddtInfoList.get(0),cdinObj);
		}
		
		return true;
	}
	
	/*****
	 * 检查是否是当天的冲正
	 * 
		 */
	public static boolean checkCancelRule(HiETF GWA, HiMessageContext ctx, String acDt , HiETF acEtf)
	throws HiException{
		 // Reversal is allowed only on the accounting day the original was posted; a GWA AC_DT
		 // that differs from OLD_AC_DT in any character fails with ACM20015.
		 String actPostDt    = GWA.getChildValue("AC_DT");
		 if( actPostDt.compareTo(acDt) != 0)
		 {
		 	acEtf.setChildValue("MSG_CD","ACM20015");
		 	HiATCUtils.addMsg(ctx,"ACM20015", new String[] {});					
		 	return false;
		 }
		 return true;
	}
	

	
	/*****
	 * 登记交易流水与分户帐     参数  交易输入电文，上下文对象，全局变量,会计流水
		 */
	public static int writeMainAcDrCrDetail(HiETF acEtf, HiMessageContext ctx, HiETF GWA, HiAcmCdInfo cdinObj)
	throws HiException{
		// The counter row carries the negated original amount, so OLD_AMT 100.00 gives CR_AMT
		// -100.00.
		HiAmt   crAmt = zero.sub(new HiAmt(acEtf.getChildValue("OLD_AMT")));
		String  jrnSeq = GWA.getChildValue("JRN_SEQ");
		String  jrnOldSeq = acEtf.getChildValue("OLD_JRN_SEQ"); 
		// The counter is advanced for the next row before anything is written; NumberUtils.toInt
		// yields 0 for blank or non-numeric text, so "3" becomes "4" and blank becomes "1". The
		// advance remains even if the insert or update below fails.
		GWA.setChildValue("JRN_SEQ", String.valueOf(NumberUtils.toInt(jrnSeq)+1) );
		
		/********初始化交易核算信息******/
		HiAcmCdInfo cdinObje = new HiAcmCdInfo();
		cdinObje.setSYS_DT(GWA.getChildValue("TX_DT"));
		cdinObje.setSYS_TM(GWA.getChildValue("TX_TM"));
		cdinObje.setJRN_NO(GWA.getChildValue("JRN_NO"));
		// Uses the value from before the increment, which is also written to the original row as
		// RVS_JRN_SEQ below.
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
		// Posted on the current accounting date from GWA, which checkCancelRule has already
		// required to equal the original's.
		cdinObje.setAC_DT(GWA.getChildValue("AC_DT"));
		// RVS_TX_FLG 'C' marks this row as a reversal entry; isExsitTxnRecord refuses any later
		// attempt to reverse such a row.
		cdinObje.setRVS_TX_FLG("C");
		cdinObje.setRVS_FLG_TYP("N");
		cdinObje.setTX_CD(cdinObj.getTX_CD());
		cdinObje.setCR_AMT(crAmt.toString());
		cdinObje.setNOT_TX_AMT(cdinObj.getNOT_TX_AMT());
		cdinObje.setTX_DESC(cdinObj.getTX_DESC());
		cdinObje.setORD_TYP(cdinObj.getORD_TYP());
		cdinObje.setORD_NO(cdinObj.getORD_NO());
		cdinObje.setUSR_NO(cdinObj.getUSR_NO());
		cdinObje.setTX_AMT(cdinObj.getTX_AMT());
		cdinObje.setBUS_CNL(acEtf.getChildValue("BUS_CNL"));
		cdinObje.setSYS_CNL(acEtf.getChildValue("SYS_CNL"));
		cdinObje.setHLD_DC_FLG("C");
		cdinObje.setDC_FLG(cdinObj.getDC_FLG());
		
		/**************插入冲正对应交易域值记录*********************/
		int  retCd= 0;
		// Exactly one inserted row counts as success; any other count reports ACM00004.
		retCd =HiACMDataBaseUtil.insertRecord(ctx, cdinObje);
		if( retCd != 1){
			acEtf.setChildValue("MSG_CD","ACM00004");
			HiATCUtils.addMsg(ctx,"ACM00004", new String[]{});	
			return -1;
		}
		
		/***************更新冲账标志 ==> 'C'   对应记录***************/
		String updCddtInfo = "";
		// Chooses the row the same way as isExsitTxnRecord: the exact sequence when one is given,
		// otherwise the newest matching unreversed row. It links that row to this journal through
		// RVS_JRN and RVS_JRN_SEQ.
		if((!StringUtils.isBlank(jrnOldSeq)) && !jrnOldSeq.equals("0"))
		{
		   String tmSmp = HiBaseUtils.getTimStamper();
		   updCddtInfo = "UPDATE ACMTCDDT " +
							  "SET RVS_FLG_TYP = 'C'," +
							  "RVS_JRN = ?," +
							  "RVS_JRN_SEQ = ?," +
							  "TM_SMP = ? WHERE JRN_SEQ = ? AND CR_AMT = ? AND SEP_CD = ? "+
							  " AND RVS_TX_FLG = 'N' AND RVS_FLG_TYP = 'N' AND AC_DT = ? AND JRN_NO = ?";
		   // The original is matched by values read from it, and the flag conditions make an
		   // already flagged row update nothing, which reports ACM20009; the counter row inserted
		   // above is not removed here.
		   retCd=HiACMDataBaseUtil.execUpdateBind(ctx, updCddtInfo, 
		   		GWA.getChildValue("JRN_NO"),jrnSeq,tmSmp,jrnOldSeq,cdinObj.getCR_AMT(),cdinObj.getSEP_CD(),cdinObj.getAC_DT(),cdinObj.getJRN_NO());
		   if(retCd == 0)
		   {
		   	acEtf.setChildValue("MSG_CD","ACM20009");
		   	HiATCUtils.addMsg(ctx,"ACM20009", new String[]{});
		   	return -1;
		   }
		}else
		{
		   String tmSmp = HiBaseUtils.getTimStamper();
		   updCddtInfo = "UPDATE ACMTCDDT " +
							  "SET RVS_FLG_TYP = 'C'," +
							  "RVS_JRN = ?," +
							  "RVS_JRN_SEQ = ?," +
							  "TM_SMP = ? WHERE JRN_SEQ IN "+
							  "(SELECT MAX(JRN_SEQ) FROM ACMTCDDT "+
							  "WHERE AC_DT = ? AND JRN_NO = ? AND CR_AMT = ? AND SEP_CD = ? AND CAP_TYP = ? "+
							   " AND RVS_TX_FLG = 'N' AND RVS_FLG_TYP = 'N') "+
							   "AND AC_DT = ? AND JRN_NO = ?";
		   // Bind order: new RVS_JRN, RVS_JRN_SEQ and TM_SMP, then the subquery's AC_DT, JRN_NO,
		   // CR_AMT, SEP_CD and CAP_TYP, then the outer AC_DT and JRN_NO.
		   retCd=HiACMDataBaseUtil.execUpdateBind(ctx, updCddtInfo, 
		   		GWA.getChildValue("JRN_NO"),jrnSeq,tmSmp,cdinObj.getAC_DT(),cdinObj.getJRN_NO(),cdinObj.getCR_AMT(),cdinObj.getSEP_CD(),cdinObj.getCAP_TYP(),
		   		cdinObj.getAC_DT(),cdinObj.getJRN_NO());
		   if(retCd == 0)
		   {
		   	acEtf.setChildValue("MSG_CD","ACM20009");
		   	HiATCUtils.addMsg(ctx,"ACM20009", new String[]{});
		   	return -1;
		   }

		}
		return 0;
	}

}
