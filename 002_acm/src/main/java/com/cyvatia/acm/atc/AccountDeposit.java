/*
 * Credits one capital-type balance of an account, or debits it when C_AMT is negative, and records
 * a journal entry for the posting. execute reads INP_DAT, checks that the account named by SEP_CD
 * exists and is not in status 1, locks its balance row for CAP_TYP and verifies the stored balance
 * tag. It then calls updAcBal and, only if that returns 0, writeMainAcDrCrDetail. Both helpers
 * share acBalInfObj: updAcBal overwrites it with the new balance, sequence and tag, and the
 * journal copies those values, so the two calls must stay in this order. execute always returns 0
 * and reports its outcome as message codes.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * 
 * @brief      INCREASE IN ACCOUNT BALANCE
 *
 */
public class AccountDeposit {

	/**
	 * Shared zero amount, used for sign tests, for negation as zero minus a value, and as the
	 * default for blank last balances.
	 */
	private static final HiAmt zero = new HiAmt(0);

	public static int execute(HiATLParam argsMap, HiMessageContext ctx) throws HiException
	{
		HiMessage mess = ctx.getCurrentMsg();
		HiETF root = mess.getETFBody();
		HiETF GWA = HiATCUtils.getGWA(ctx);
	    
		HiETF acEtf = HiBaseUtils.getInputData(argsMap,ctx);
		if (null == acEtf)
		{
			// With no input, an INP_DAT node is created in the body only to carry MSG_CD alongside
			// the context message.
			acEtf =root.appendNode("INP_DAT");
			acEtf.setChildValue("MSG_CD","ACM20022");
			HiATCUtils.addMsg(ctx, "ACM20022",new String[] { "INP_DAT IS NULL"});
			return 0;
		}
		
		//get the value for deposit from the etf
		String cdProdNo		= acEtf.getChildValue("PRD_NO");	
		String cdTxType		= acEtf.getChildValue("TX_TYP");
		String cdBusType	= acEtf.getChildValue("BUS_TYP");
		String cdAcType		= acEtf.getChildValue("AC_TYP");
		String capTyp		= acEtf.getChildValue("CAP_TYP");
		String sepCd		= acEtf.getChildValue("SEP_CD");
		String accOrg		= acEtf.getChildValue("ACC_ORG");
		String txAMT		= acEtf.getChildValue("C_AMT");
		String desc			= acEtf.getChildValue("DESC");
		String orgJrnNo		= acEtf.getChildValue("ORG_JRN_NO");
		String orgTxDt		= acEtf.getChildValue("ORG_TX_DT");
		String cnlTxCd		= acEtf.getChildValue("CNL_TX_CD");
		String busCnl		= acEtf.getChildValue("BUS_CNL");
		String sysCnl		= acEtf.getChildValue("SYS_CNL");
		String notTxFlg		= acEtf.getChildValue("NOT_TX_FLG");
		String txCd			= acEtf.getChildValue("TX_CD");
		String OrdTyp 		= acEtf.getChildValue("ORD_TYP");	
		String OrdNo  		= acEtf.getChildValue("ORD_NO");	
		
		
		 //*get the ac_info

		String sqlAcInfo = "SELECT * FROM ACMTACIN WHERE AC_NO = ?" ;
		HiAcmAcInfo acInfObj =new HiAcmAcInfo();
		// The account is looked up by SEP_CD, not AC_NO, and every later query, update and journal
		// field uses SEP_CD as the account number.
		List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo, sepCd);
		if (null!= acInfoList && acInfoList.size()!=0)
		{
			 
			HiATCUtils.MapToObj((Map)acInfoList.get(0), acInfObj);
			if (StringUtils.equals(acInfObj.getAC_STS(), "1"))
			{
				//account has been closed.
				acEtf.setChildValue("MSG_CD", "ACM20004");
				HiATCUtils.addMsg(ctx, "ACM20004",new String[0] );
				return 0;
			}
		}
		else
		{
		 	//account could not be found
			acEtf.setChildValue("MSG_CD", "ACM20017");
			HiATCUtils.addMsg(ctx, "ACM20017",new String[0] );
			return 0;
		}
		
		//get the balance_info
		
		String sqlAcBalInfo = "SELECT * FROM ACMTACBL WHERE AC_NO = ? AND CAP_TYP = ? FOR UPDATE";
		HiAcmBalInfo acBalInfObj = new HiAcmBalInfo();
		List acBalInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcBalInfo, sepCd, capTyp);
		// Exactly one balance row per account and capital type must exist. FOR UPDATE keeps it
		// locked until the transaction ends, so concurrent postings to the same row wait on one
		// another.
		if (acBalInfoList!= null && acBalInfoList.size() ==1)
		{
			HiATCUtils.MapToObj((HashMap)acBalInfoList.get(0), acBalInfObj);
			
			//check the balance tag

			boolean tagChkRet=false;
			String curAcBal = acBalInfObj.getCUR_AC_BAL();
			// The stored BAL_TAG must match a tag recomputed from SEP_CD, CAP_TYP and the current
			// balance. A mismatch rejects with ACM20010 before anything is written, and updAcBal
			// stores a fresh tag for the new balance.
			tagChkRet = BalTagUtils.checkBalanceTag(sepCd, capTyp,new HiAmt(curAcBal), acBalInfObj.getBAL_TAG());
			if (tagChkRet == false)
			{
				//balance tag mismatch, reject the transaction
				HiATCUtils.addMsg(ctx, "ACM20010",new String[0] );
				return 0;
			}
		}
		else
		{
			//no balance of the capital type
			acEtf.setChildValue("MSG_CD", "ACM20001");
			HiATCUtils.addMsg(ctx, "ACM20001",new String[0] );
			return 0;
		}
		
		int funRet = 0;
		
		//call to updat ac bal
		
		funRet = updAcBal(root,acEtf,acInfObj,acBalInfObj, ctx,GWA);

		//call to write journal
		
		switch ( funRet)
		{
		  // Both helpers add their own message before returning -1, so any nonzero result simply
		  // returns without adding another.
		  case 0 :
			   //success
			   funRet = writeMainAcDrCrDetail(acEtf,acInfObj,acBalInfObj,ctx, GWA);
			   switch ( funRet)
			   {
			   	 case 0 :
					//success
			   		 HiETF outAcInf = HiBaseUtils.getOutputData(ctx);
			   		 outAcInf.setChildValue("CAP_TYP",acEtf.getChildValue("CAP_TYP"));
			   		 outAcInf.setChildValue("CUR_AC_BAL",String.valueOf(acBalInfObj.getCUR_AC_BAL()));
			   		 outAcInf.setChildValue("UAVA_BAL",String.valueOf(acBalInfObj.getUAVA_BAL()));
			   		 outAcInf.setChildValue("NOT_TX_AVA_BAL",String.valueOf(acBalInfObj.getNOT_TX_AVA_BAL()));
			   		 // BAL is the new current balance minus its unavailable part; for example,
			   		 // CUR_AC_BAL 300 and UAVA_BAL 50 give 200.
			   		 outAcInf.setChildValue("BAL", new HiAmt(acBalInfObj.getCUR_AC_BAL()).sub(new HiAmt(acBalInfObj.getUAVA_BAL()))
			   				 .toString());
		   			 HiATCUtils.addMsg(ctx, "ACM00000",new String[0] );
		   			 return 0;
		   			 
		   		default:
		   			//return 0 cause the message has been added in the sub-function
		   			 return 0;
			   }
		   default:
			   //return 0 cause the message has been added in the sub-function
			   return 0;
		}
	}	
	/**********************************************************************************************************
	 *  update ac_bal  
	 *  do the operation
	 *********************************************************************************************************/
	public static int updAcBal( HiETF root,HiETF acEtf, HiAcmAcInfo acInfObj, HiAcmBalInfo acBalInfObj, 
								HiMessageContext ctx,HiETF GWA)throws HiException
	{

		// Works on the row execute loaded and locked, and computes the new balance as CUR_AC_BAL
		// plus C_AMT.
		HiAmt lastBalAmt ;
		lastBalAmt = new HiAmt(acBalInfObj.getLAST_AC_BAL());
		String lastAcDate = acBalInfObj.getUPD_DT();
		HiAmt totOdAmt = new HiAmt(acBalInfObj.getTOT_OD_AMT());
		HiAmt curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
		String actPostDt = GWA.getChildValue("AC_DT");
		HiAmt txAmt = new HiAmt(acEtf.getChildValue("C_AMT"));
		HiAmt	lastUavaBal = new HiAmt(acBalInfObj.getLAST_UAVA_BAL());
		HiAmt notTxAvaBal = new HiAmt (acBalInfObj.getNOT_TX_AVA_BAL());
		
		//computing the new ac_bal

		HiAmt acBal =  curAcBal.add(txAmt);
		
		String crtBalTag;
		
		String notTxFlg = acEtf.getChildValue("NOT_TX_FLG");
		// When NOT_TX_FLG is Y the amount is also added to NOT_TX_AVA_BAL; any other value leaves
		// it unchanged.
		if ( StringUtils.equals(notTxFlg, "Y"))
		{
			notTxAvaBal = notTxAvaBal.add(txAmt);
		}
		
		String  maxBalLmt	=	acBalInfObj.getMAX_BAL_LMT();
		// reject a debit that would overdraw beyond the overdraft amount
		if (txAmt.compareTo(zero) <0 )
		{
			// Only debits are checked, and a result below zero is allowed while its size stays
			// within TOT_OD_AMT. For example, balance 100 with C_AMT -250 gives -150; with
			// TOT_OD_AMT 100, 150 > 100 rejects with ACM20013, while TOT_OD_AMT 150 passes.
			if (acBal.compareTo(zero)<0)
			{
				if (zero.sub( acBal).compareTo(totOdAmt) >0) 
				{
					HiATCUtils.addMsg(ctx, "ACM20013",new String[0]);
					return -1;
				}
			}
		}
		
		// Dates are compared as strings, which orders them only when AC_DT and UPD_DT share one
		// fixed-width digit format. A later posting date takes LAST_AC_BAL and LAST_UAVA_BAL from
		// the values before this posting and moves UPD_DT forward. An earlier date adds the amount
		// to LAST_AC_BAL, and the same date leaves both unchanged.
		if (actPostDt.compareTo(lastAcDate) > 0 )
		{
			lastBalAmt = new HiAmt(acBalInfObj.getCUR_AC_BAL());
			lastUavaBal = new HiAmt(acBalInfObj.getUAVA_BAL());
			lastAcDate = actPostDt ;
		}
		else if (actPostDt.compareTo(lastAcDate) < 0)
		{
			lastBalAmt = lastBalAmt.add(txAmt);
		}
		
		// A negative result replaces TOT_OD_AMT with its size, so -150 stores 150; a zero or
		// positive result keeps the old value.
		if (acBal.compareTo(zero) <0 )
		{
			totOdAmt  = zero.sub(acBal);
		}
		
				//create balance pass check

	   crtBalTag = BalTagUtils.createBalanceTag(acEtf.getChildValue("SEP_CD"), acEtf.getChildValue("CAP_TYP"),
				acBal );
		//update balance info
		
		String ordSeq;
		// ORD_SEQ rises by one per posting, and a blank or non-numeric value counts as 0, so it
		// becomes 1.
		ordSeq = String.valueOf((NumberUtils.toLong(acBalInfObj.getORD_SEQ()))+1);
		acBalInfObj.setORD_SEQ(ordSeq);
		acBalInfObj.setCUR_AC_BAL(acBal.toString());
		acBalInfObj.setLAST_AC_BAL(lastBalAmt.toString());
		acBalInfObj.setLAST_UAVA_BAL(lastUavaBal.toString());
		acBalInfObj.setBAL_TAG(crtBalTag);
		acBalInfObj.setUPD_DT(lastAcDate);
		acBalInfObj.setTOT_OD_AMT(totOdAmt.toString());
		acBalInfObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
		// AC_NO and CAP_TYP are reset from the input so that the update keyed on them hits the
		// locked row.
		acBalInfObj.setAC_NO(acEtf.getChildValue("SEP_CD"));
		acBalInfObj.setCAP_TYP(acEtf.getChildValue("CAP_TYP"));
		acBalInfObj.setNOT_TX_AVA_BAL(notTxAvaBal.toString());
		
		ArrayList<String>	condList	=new ArrayList<String>();
		condList.add("AC_NO");
		condList.add("CAP_TYP");

		int retCd;
		retCd = HiACMDataBaseUtil.updateRecord(ctx , acBalInfObj, condList);
		
		// An update count of zero is a failure, reported as ACM20009.
		if ( retCd == 0 )
		{
			HiATCUtils.addMsg(ctx, "ACM20009"	,new String[0]);
			return -1;
		}
		return 0;
	}
	
	/*************************************************************************************************************
	 *  write the credit journal record
	 */
	
	
	public static int writeMainAcDrCrDetail(HiETF acEtf, HiAcmAcInfo acInfObj, HiAcmBalInfo acBalInfObj,
												HiMessageContext ctx, HiETF GWA)throws HiException		
	{
		// The journal keeps the current JRN_SEQ while the GWA gets that value plus one, so a later
		// entry in the same GWA takes the next number; a blank value leaves 1 in the GWA.
		String jrnSeq = GWA.getChildValue("JRN_SEQ");
		
		//prepare the journal info

		GWA.setChildValue("JRN_SEQ", String.valueOf(NumberUtils.toInt(jrnSeq)+1) );
		String notTxFlg = acEtf.getChildValue("NOT_TX_FLG");
		String lastAcBal = acBalInfObj.getLAST_AC_BAL();
		String lastUavaBal = acBalInfObj.getLAST_UAVA_BAL();
		
		HiAmt objLastAcBal = zero;
		HiAmt objLastUavaBal = zero;
		HiAmt objLastAvaBal = zero;
		
		if (!StringUtils.isBlank(lastAcBal))
		{
			objLastAcBal =new HiAmt(acBalInfObj.getLAST_AC_BAL());
		}
		if (!StringUtils.isBlank(lastUavaBal))
		{
			objLastUavaBal =new HiAmt(acBalInfObj.getLAST_UAVA_BAL());
		}
		// Blank last balances count as zero, and the last available balance is LAST_AC_BAL minus
		// LAST_UAVA_BAL; for example, 500 and 120 give 380. These are the values updAcBal has just
		// stored.
		objLastAvaBal = objLastAcBal.sub(objLastUavaBal);
		
		//create the journal record
		HiAcmCdInfo cdjnObj =new HiAcmCdInfo();
		// ORD_SEQ and BAL are read after updAcBal changed acBalInfObj, so the entry carries the
		// new sequence and the new balance.
		cdjnObj.setORD_SEQ(acBalInfObj.getORD_SEQ());
		cdjnObj.setSYS_DT(GWA.getChildValue("TX_DT"));
		cdjnObj.setSYS_TM(GWA.getChildValue("TX_TM"));
		cdjnObj.setJRN_NO(GWA.getChildValue("JRN_NO"));
		cdjnObj.setJRN_SEQ(jrnSeq);
		cdjnObj.setCAP_TYP(acEtf.getChildValue("CAP_TYP"));
		// Currency is fixed to CNY whatever the input holds.
		cdjnObj.setCCY("CNY");
		cdjnObj.setAC_TYP(acInfObj.getAC_TYP());
		cdjnObj.setPRD_NO(acEtf.getChildValue("PRD_NO"));
		cdjnObj.setTX_TYP(acEtf.getChildValue("TX_TYP"));
		cdjnObj.setBUS_TYP(acEtf.getChildValue("BUS_TYP"));
		cdjnObj.setORG_JRN_NO(acEtf.getChildValue("ORG_JRN_NO"));
		cdjnObj.setORG_TX_DT(acEtf.getChildValue("ORG_TX_DT"));
		cdjnObj.setCNL_TX_CD(acEtf.getChildValue("CNL_TX_CD"));
		cdjnObj.setORG_CD(acEtf.getChildValue("ACC_ORG"));
		cdjnObj.setAC_ORG_CD(acInfObj.getAC_ORG());
		cdjnObj.setSEP_CD(acEtf.getChildValue("SEP_CD"));
		cdjnObj.setAC_DT(GWA.getChildValue("AC_DT"));
		cdjnObj.setRVS_TX_FLG("N");
		cdjnObj.setRVS_TX_TYP("N");
		cdjnObj.setTX_CD(acEtf.getChildValue("TX_CD"));
		cdjnObj.setCR_AMT(acEtf.getChildValue("C_AMT"));
		cdjnObj.setBAL(acBalInfObj.getCUR_AC_BAL());
		cdjnObj.setUAVA_BAL(acBalInfObj.getUAVA_BAL());
		cdjnObj.setLAST_AVA_BAL(objLastAvaBal.toString());
		cdjnObj.setUSR_NO(acInfObj.getUSR_NO());
		cdjnObj.setUSR_CITY(acInfObj.getUSR_CITY());
		cdjnObj.setUSR_PROV(acInfObj.getUSR_PROV());
		
		// NOT_TX_AMT is filled only when NOT_TX_FLG is Y, matching the NOT_TX_AVA_BAL increase in
		// updAcBal.
		if (StringUtils.equals(notTxFlg, "Y"))
		{
			cdjnObj.setNOT_TX_AMT(acEtf.getChildValue("C_AMT"));
		}
		cdjnObj.setTX_DESC(acEtf.getChildValue("DESC"));
		cdjnObj.setORD_NO(acEtf.getChildValue("ORD_NO"));
		cdjnObj.setTX_AMT(acEtf.getChildValue("C_AMT"));
		cdjnObj.setBUS_CNL(acEtf.getChildValue("BUS_CNL"));
		cdjnObj.setSYS_CNL(acEtf.getChildValue("SYS_CNL"));
		// The entry is marked C, and C_AMT goes into both CR_AMT and TX_AMT as given, sign
		// included.
		cdjnObj.setHLD_DC_FLG("C");
		
		//insert the journal record
		
		int retCd;
		retCd = HiACMDataBaseUtil.insertRecord(ctx, cdjnObj);
		
		// Exactly one inserted row counts as success; any other count adds ACM00004 and returns
		// -1.
		if (retCd !=1) 
		{
			acEtf.setChildValue("MSG_CD", "ACM00004");
			HiATCUtils.addMsg(ctx, "ACM00004",new String[0]);
			return -1;
		}
		return 0;
	}
}
