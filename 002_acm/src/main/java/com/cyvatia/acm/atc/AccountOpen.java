/*
 * Opens customer accounts: execute validates the input, picks the account types, obtains a number
 * for each and passes it to openAccount, which checks for duplicates, inserts the ACMTACIN record
 * and creates balance rows. Each opened number and USR_NO go into OUT_DAT nodes of the message
 * body. Every path returns 0, and the outcome is reported only through message codes added to the
 * context.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmAcInfo;
import com.cyvatia.acm.tools.CreateAccountBalance;
import com.cyvatia.acm.tools.GenerateAccont;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AccountOpen {

	/**
	 * 客户开户记账
	 * @param argsMap
	 * @param ctx
	 * @return
	 * @throws HiException
	 */
	public static int execute(HiATLParam argsMap, HiMessageContext ctx) throws HiException {

		HiMessage msg = ctx.getCurrentMsg();
		HiETF GWA = HiATCUtils.getGWA(ctx);
		HiETF root = msg.getETFBody();
		
		//获取输入数据
		//INP_DAT.AC_PROV, INP_DAT.AC_CITY, INP_DAT.AC_ORG, INP_DAT.AC_TYP, INP_DAT.USR_NO, INP_DAT.USR_TYP, INP_DAT.CAP_TYP
		//无法取到值的话, 回滚登记错误信息
		HiETF openAcEtf = HiBaseUtils.getInputData(argsMap, ctx);
		if(null == openAcEtf){
			HiATCUtils.addMsg(ctx, "ACM20022");
			return 0;
		}
		String acProv = openAcEtf.getChildValue("AC_PROV");
		String acCity = openAcEtf.getChildValue("AC_CITY");
		String acOrg = openAcEtf.getChildValue("AC_ORG");
		// This value is passed to GenerateAccont as the area code, so the opening province also
		// keys number generation.
		String areaCd = acProv;		//暂时规定地区编码等于开户省份
		String acTyp = openAcEtf.getChildValue("AC_TYP");
		String usrNo = openAcEtf.getChildValue("USR_NO");
		String usrTyp = openAcEtf.getChildValue("USR_TYP");
		String capTyp = openAcEtf.getChildValue("CAP_TYP");
		String crdNo = openAcEtf.getChildValue("CRD_NO");
		String busCnl = GWA.getChildValue("BUS_CNL");
		String sysCnl = GWA.getChildValue("SYS_CNL");
		boolean opnflg = false;		//开户标识
		
		
		//检查输入参数
		if(StringUtils.isBlank(acProv)){
			HiATCUtils.addMsg(ctx, "ACM20022", "INP_DAT.AC_PROV IS NULL");
			return 0;
		}
		
		if(StringUtils.isBlank(capTyp)){
			HiATCUtils.addMsg(ctx, "ACM20022", "INP_DAT.CAP_TYP IS NULL");
			return 0;
		}
		
		if(StringUtils.isBlank(usrNo)){
			HiATCUtils.addMsg(ctx, "ACM20022", "INP_DAT.USR_NO IS NULL");
			return 0;
		}
		
		// Either field is enough to continue; when USR_TYP is "1" or "2" the branches below fix
		// the types themselves and AC_TYP is ignored.
		if(StringUtils.isBlank(acTyp) && StringUtils.isBlank(usrTyp)){
			HiATCUtils.addMsg(ctx, "ACM20022", "INP_DAT.AC_TYP && INP_DAT.USR_TYP IS NULL");
			return 0;
		}
		
		//针对是农户的情况，需要开两个户
		if(StringUtils.equals(usrTyp, "1")){
			//现金户生成账户
			String acTyp1 = "100";
			// Type 100 opens first; a failed openAccount returns here with that method's message
			// code already added.
			String acNo1 = GenerateAccont.execute(acTyp1, areaCd, ctx);
			if(StringUtils.isBlank(acNo1)){
				HiATCUtils.addMsg(ctx, "ACM20070");
				return 0;
			}
			opnflg = AccountOpen.openAccount(acNo1, acTyp1, acProv, acCity, acOrg, usrNo, capTyp, busCnl, sysCnl, ctx);
			if(!opnflg){
				return 0;
			}
			//将账号返回给接入方
			root.setGrandChildNode("OUT_DAT_1.AC_NO", acNo1);
			root.setGrandChildNode("OUT_DAT_1.USR_NO", usrNo);
			
			//额度户生成账户
			String acTyp2 = "102";
			// Type 102 opens only after type 100 succeeded, so a failure here leaves OUT_DAT_1
			// filled and OUT_DAT_2 empty.
			String acNo2 = GenerateAccont.execute(acTyp2, areaCd, ctx);
			if(StringUtils.isBlank(acNo2)){
				HiATCUtils.addMsg(ctx, "ACM20070");
				return 0;
			}
			opnflg = AccountOpen.openAccount(acNo2, acTyp2, acProv, acCity, acOrg, usrNo, capTyp, busCnl, sysCnl, ctx);
			if(!opnflg){
				return 0;
			}
			//将账号返回给接入方
			root.setGrandChildNode("OUT_DAT_2.AC_NO", acNo2);
			root.setGrandChildNode("OUT_DAT_2.USR_NO", usrNo);
			HiATCUtils.addMsg(ctx, "ACM00000");
			return 0;
			
		}else if(StringUtils.equals(usrTyp, "2")){
			//化肥企业生成账户
			for(int i=0; i<=4; i++){
				//化肥企业账户的账户类型为 “80 + i”, i从 0-4
				acTyp = "80" + i;
				// acTyp is "80" plus i, so i from 0 to 4 opens types 800 to 804, reported under
				// OUT_DAT_0 to OUT_DAT_4; a failure stops the loop with earlier entries already
				// written.
				String acNo = GenerateAccont.execute(acTyp, areaCd, ctx);
				if(StringUtils.isBlank(acNo)){
					HiATCUtils.addMsg(ctx, "ACM20070");
					return 0;
				}
				opnflg = AccountOpen.openAccount(acNo, acTyp, acProv, acCity, acOrg, usrNo, capTyp, busCnl, sysCnl, ctx);
				if(!opnflg){
					return 0;
				}
				//将账号返回给接入方
				root.setGrandChildNode("OUT_DAT_" + i + "." + "AC_NO", acNo);
				root.setGrandChildNode("OUT_DAT_" + i + "." + "USR_NO", usrNo);
			}
			HiATCUtils.addMsg(ctx, "ACM00000");
			return 0;
		}
		
		// Reached only when USR_TYP is neither "1" nor "2"; the single AC_TYP account is reported
		// under OUT_DAT_1.
		if(!StringUtils.isBlank(acTyp)){
			//生成账户
			String acNo="";
			// Type 101 uses the supplied CRD_NO as its account number instead of generating one,
			// and a blank CRD_NO is rejected.
			if(StringUtils.equals(acTyp, "101")){
				//可以上送卡号开立额度户
				if(StringUtils.isBlank(crdNo)){
					HiATCUtils.addMsg(ctx, "ACM20022");
					return 0;
				}
				acNo = crdNo;
			}else{
				acNo = GenerateAccont.execute(acTyp, areaCd, ctx);
				if(StringUtils.isBlank(acNo)){
					HiATCUtils.addMsg(ctx, "ACM20070");
					return 0;
				}
			}
			opnflg = AccountOpen.openAccount(acNo, acTyp, acProv, acCity, acOrg, usrNo, capTyp, busCnl, sysCnl, ctx);
			if(!opnflg){
				return 0;
			}
			//将账号返回给接入方
			root.setGrandChildNode("OUT_DAT_1.AC_NO", acNo);
			root.setGrandChildNode("OUT_DAT_1.USR_NO", usrNo);
			HiATCUtils.addMsg(ctx, "ACM00000");
			return 0;
		}
		
		// Reached when USR_TYP holds some other value and AC_TYP is blank.
		HiATCUtils.addMsg(ctx, "ACM20022", "INP_DAT.AC_TYP IS NULL");
		return 0;
	}
	
	
	/**
	 * 账户开户处理
	 * @return
	 */
	public static boolean openAccount(String acNo, String acTyp, String acProv, String acCity,
			String acOrg, String usrNo, String capTyp, String busCnl, String sysCnl, HiMessageContext ctx) throws HiException{
		
		//获取GWA值
		HiETF GWA = HiATCUtils.getGWA(ctx);
		// Stays true only if the record insert and balance creation both succeed; each false
		// return has already added its own message code, so callers just return.
		boolean opnflg = true;	//开户成功标识
	
		/**
		 * 1，判断是否已经存在同类型账户
		 */
		//查询ACMTACIN记录
		String qryAcTyp = "SELECT AC_STS FROM ACMTACIN WHERE USR_NO = ? AND AC_TYP = ? ORDER BY AC_STS";
		// Sorted by AC_STS, the first row holds the lowest status, and only a "0" there refuses
		// the open. Example: rows with statuses "1" and "0" sort "0" first and block it, while
		// rows that are all "1" let it proceed.
		List acTypList = HiACMDataBaseUtil.execQueryBind(ctx, qryAcTyp, usrNo, acTyp);
		HiAcmAcInfo acTypObj = new HiAcmAcInfo();
		if(null != acTypList && acTypList.size() != 0){
			//存在相同类型账户，判断该账户是否处于正常状态
			HiATCUtils.MapToObj((HashMap)acTypList.get(0), acTypObj);
			//判断用户账户状态，存在的账户为正常账户，不能重复生成,将开户标识改为false
			if(acTypObj.getAC_STS().equals("0")){
				opnflg = false;
				HiATCUtils.addMsg(ctx, "ACM20039");
				return opnflg;
			}
		}
		
		/**
		 * 2，查询登记簿，判断该账户是否已经存在
		 */
		String qryAcInfo = "SELECT * FROM ACMTACIN WHERE AC_NO = ?";
		// Any existing row with this AC_NO, of any user or status, also refuses the open; for type
		// 101 the number comes from the caller.
		List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, qryAcInfo, acNo);
		HiAcmAcInfo acinObj = new HiAcmAcInfo();
		
		if(null != acInfoList && acInfoList.size() != 0){
			opnflg = false;
			HiATCUtils.addMsg(ctx, "ACM20039");
			return opnflg;
		}
		
		/**
		 * 3，第二步生成账户不存在，保存账户信息
		 */
		acinObj.setUSR_PROV(acProv);	//开户人所属省代码
		acinObj.setUSR_CITY(acCity);	//开户人所属市代码
		acinObj.setAC_PROV(acProv);		//账户所属省代码
		acinObj.setAC_CITY(acCity);		//账号所属市代码
		acinObj.setAC_ORG(acOrg);		//账户机构
		// Status "0" is the value the type check above treats as blocking a second open of this
		// type.
		acinObj.setAC_STS("0");			//账户状态:0-正常
		acinObj.setAC_STSW("000000000000000000000000000000");			//账户状态字
		acinObj.setAC_TYP(acTyp);		//账户类型
		acinObj.setERR_PPSW_CNT("0");	//连续输错密码计数
		acinObj.setOPN_BUS_CNL(busCnl);	//开户业务渠道
		acinObj.setOPN_SYS_CNL(sysCnl);	//开户系统渠道
		// Opening date, time and journal number come from the GWA transaction fields rather than
		// from the input.
		acinObj.setOPN_DT(GWA.getChildValue("TX_DT"));			//开户日期
		acinObj.setOPN_TM(GWA.getChildValue("TX_TM"));			//开户时间
		acinObj.setPSWD_MIN_AMT("0");
		acinObj.setUPD_JRN(GWA.getChildValue("JRN_NO"));		//最近一次更新流水号
		acinObj.setUSR_NO(usrNo);		//客户号
		acinObj.setAC_NO(acNo);			//账号	
		
		//保存登记簿
		int retCd = HiACMDataBaseUtil.insertRecord(ctx, acinObj);
		// Exactly one inserted row counts as success.
		if(retCd != 1){
			opnflg = false;
			HiATCUtils.addMsg(ctx, "ACM00004");
			return opnflg;
		}
		
		/**
		 * 4，生成账户余额信息
		 */
		boolean acflg = CreateAccountBalance.execute(ctx, acTyp, acNo, capTyp);
		// Balance creation runs only after the record insert succeeded, and its failure fails the
		// whole open.
		if(!acflg){
			opnflg = false;
			HiATCUtils.addMsg(ctx, "ACM20021");
			return opnflg;
		}
		
		return opnflg;
	}
}
