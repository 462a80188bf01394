/*
 * Closes the account named by INP_DAT.AC_NO: it locks the account row and its balance rows, picks
 * the final status from the balances and the CLS_FUN flag, writes CAP_TYP_STS to the balance
 * table, writes AC_STS, the close date and the journal number to the account table, and returns
 * AC_STS in the output. Every path returns 0, so success or the reason for rejection is carried
 * only by the message code added to the context. Both SELECTs use FOR UPDATE, so status and
 * balances cannot change between the checks and the updates.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.atc.common.HiAmt;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmAcInfo;
import com.cyvatia.acm.entity.HiAcmBalInfo;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AccountClose
{	

	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {
		
		HiETF GWA = HiATCUtils.getGWA(ctx);
		
		
		//do the operation here
		HiETF clsAc = HiBaseUtils.getInputData(argsMap,ctx);
		if(clsAc==null)
		{
			HiATCUtils.addMsg(ctx, "ACM20022",new String[] { "INP_DAT IS NULL"} );
			return 0;
		}
		String acNo		="";
		String wtClsAc	="";
	
		//GET THE INPUT DATA
		acNo = clsAc.getChildValue("AC_NO");
		wtClsAc =clsAc.getChildValue("CLS_FUN");
		if ( StringUtils.isBlank(wtClsAc))
		{
			// A blank CLS_FUN defaults to N, so any nonzero balance will reject the close below.
			wtClsAc ="N";
		}
		if ( StringUtils.isBlank(acNo))
		{
			HiATCUtils.addMsg(ctx, "ACM20022",new String[] { "INP_DAT.AC_NO IS NULL"} );
			return 0;
		}
		
/******************************************************************/
		
		
		//get the ac_info , add exclusive lock
		String sqlAcInfo = "SELECT AC_STS FROM ACMTACIN WHERE AC_NO = ? FOR UPDATE";
		List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcInfo, acNo);
		
		HiAcmAcInfo acInfObj =new HiAcmAcInfo();
		// Exactly one account row must match; zero rows and several rows both report ACM20017.
		// Status 1 is rejected with ACM20008, and the deposit code treats that same value as
		// closed.
		if ( null!= acInfoList && acInfoList.size()==1)
		{
			HiATCUtils.MapToObj((HashMap)acInfoList.get(0) , acInfObj);
			if ( StringUtils.equals(acInfObj.getAC_STS(), "1"))
			{
				HiATCUtils.addMsg(ctx, "ACM20008",new String[] {} );
				return 0;
			}
		}
		else
		{
			HiATCUtils.addMsg(ctx, "ACM20017",new String[] {});
			return 0;
		}
		
		// closeSts starts as the stored status but is always replaced below: by 1 or 3 when
		// balance rows exist, or by 1 when none do.
		String closeSts = acInfObj.getAC_STS();
		
		//get the balance_info
		String sqlAcBal = "SELECT CUR_AC_BAL FROM ACMTACBL WHERE AC_NO = ? FOR UPDATE";
		List	acBalInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlAcBal, acNo);
		HiAcmBalInfo acBalInfObj 	= new HiAcmBalInfo();	
		// isClose turns false at the first nonzero balance row and never becomes true again.
		boolean isClose = true;
		if ( null != acBalInfoList && acBalInfoList.size() !=0 )
		{
			String capTypSts = "3";
			for (int i=0 ; i < acBalInfoList.size() ; i++)
			{
				HiATCUtils.MapToObj((HashMap)acBalInfoList.get(i), acBalInfObj);
				//check the cur balance
				HiAmt curAcBal;
				curAcBal = new HiAmt(acBalInfObj.getCUR_AC_BAL());
				// A nonzero balance blocks the close when the account is already in status 3 or
				// when CLS_FUN is N; otherwise it marks the account for status 3 instead of 1.
				if (curAcBal.compareTo(zero)!= 0)
				{
					if ( StringUtils.equals(acInfObj.getAC_STS(), "3"))
					{
						HiATCUtils.addMsg(ctx, "ACM20007",new String[0] );
						return 0;
					}
					if ( StringUtils.equals(wtClsAc, "N"))
					{
						HiATCUtils.addMsg(ctx, "ACM20007",new String[0] );
						return 0;
					}
					capTypSts = "3";
					closeSts = "3";
					isClose = false;
				}
				else
				{
					capTypSts = "1";
					closeSts = "1";
				}
			}
	/***************************************************************
	/      the CAP_TYP_STS with the Close Flg
	 * 
	/**************************************************************/
			if (!isClose)
			{
				capTypSts = "3";
				closeSts = "3";
			}
			else
			{
				capTypSts = "1";
				closeSts = "1";
			}
	/***************************************************************
	/ update the cap tp sts
	 * 
	/**************************************************************/
			
			HiAcmBalInfo acblObj= new HiAcmBalInfo();
			acblObj.setCAP_TYP_STS(capTypSts);
			acblObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
			acblObj.setAC_NO(acNo);
			// acBalInfObj holds the last row mapped in the loop, so CAP_TYP comes from that row,
			// while the update is keyed on AC_NO alone.
			acblObj.setCAP_TYP(acBalInfObj.getCAP_TYP());
			
			ArrayList<String>	condList =new ArrayList<String>();
			condList.add("AC_NO");
			int retCd;
			retCd = HiBaseUtils.updateRecord(ctx, acblObj,condList);
			// An update count of zero is treated as failure and stops before the account row is
			// touched.
			if (retCd == 0)
			{
				HiATCUtils.addMsg(ctx, "ACM20009",new String[0] );
				return 0;
			}
		}
		else
		{
			
			
	/***************************************************************
	/that means there is no Balance information here.
	/***************************************************************/
			closeSts = "1";	
			
		}
	/***************************************************************
	/update account_info
	/**************************************************************/
		
		HiAcmAcInfo acinObj =new HiAcmAcInfo();
		acinObj.setAC_NO(clsAc.getChildValue("AC_NO"));
		acinObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));
		// The close date is the accounting date taken from the GWA.
		acinObj.setCLO_DT(GWA.getChildValue("AC_DT"));
		acinObj.setSYS_CLO_FLG("0");
		acinObj.setAC_STS(closeSts);
		ArrayList<String> condList =new ArrayList<String>();
		condList.add("AC_NO");
		int retCd;
		retCd = HiACMDataBaseUtil.updateRecord(ctx, acinObj,condList);
		if (retCd == 0)
		{
			HiATCUtils.addMsg(ctx, "ACM00003",new String[0] );
			return 0;
		}
		
		// set output info

		HiETF outAcInf =HiBaseUtils.getOutputData(ctx);
		outAcInf.setChildValue("AC_STS",closeSts);
		
		HiATCUtils.addMsg(ctx, "ACM00000",new String[0] );
		
		return 0;
	}
	
	private static final HiAmt zero = new HiAmt(0);
	

}
