/*
 * Holds one ledger-journal line, whose fields the class's own comment ties to table ACMTCDJN, as
 * String values with a plain getter and setter each. A line carries its journal number and
 * sequence, the debit, credit, overdraft and transaction amounts, reversal links, hold data and
 * balances before and after the entry, but the class computes, checks or links none of them. Each
 * setter overwrites only its own field and accepts null or any text. A new instance has every
 * field null except _TABLE_NAME, which starts as "ACMTCDJN".
 */
package com.cyvatia.acm.entity;

/**
 * With the JavaBeans rule, getDR_AMT yields property DR_AMT and get_TABLE_NAME yields _TABLE_NAME,
 * so property names stay identical to the field names; renaming an accessor renames the property.
 */
public class HiAcmCdInfo {
	/** 数据库表 ACMTCDJN 字段 */
	/** 系统日期 */
	private String SYS_DT;
	/** 系统时间 */
	private String SYS_TM;
	/** 自然键NO */
	private String JRN_NO;
	/** 自然键序号 */
	private String JRN_SEQ;
	/** 账户能力类型 */
	private String CAP_TYP;
	/** 币种 */
	private String CCY;
	/** 账户类型 */
	private String AC_TYP;
	/** 产品编码 */
	private String PRD_NO;
	/** 交易编码 */
	private String TX_TYP;
	/** 业务编码 */
	private String BUS_TYP;
	/** 原自然键 */
	private String ORG_JRN_NO;
	/** 原渠道交易日期 */
	private String ORG_TX_DT;
	/** 原渠道交易代码 */
	private String CNL_TX_CD;
	/** 原交易机构 */
	private String ORG_CD;
	/** 账务机构 */
	private String AC_ORG_CD;
	/** 划账机构 */
	private String SEP_CD;
	/** 记账日期 */
	private String AC_DT;
	/** 是否是冲正交易 */
	private String RVS_TX_FLG;
	/** 被冲正大交易类型 */
	private String RVS_TX_TYP;
	/** 被冲正原自然键 */
	private String RVS_JRN;
	/** 被冲正原自然键序号 */
	private String RVS_JRN_SEQ;
	/** 借贷码 */
	private String TX_CD;
	/** 变动金额（借方） */
	private String DR_AMT;
	/** 变动金额（贷方） */
	private String CR_AMT;
	/** 变动金额（透支） */
	private String OD_AMT;
	/** 交易描述 */
	private String TX_DESC;
	/** 指令类型 */
	private String ORD_TYP;
	/** 指令号 */
	private String ORD_NO;
	/** 交易金额 */
	private String TX_AMT;
	/** 渠道类型 */
	private String BUS_CNL;
	/** 系统渠道号 */
	private String SYS_CNL;
	/** 冻结金额序号 */
	private String HLD_NO;
	/** 冻结解冻标志 */
	private String HLD_DC_FLG;
	/** 序号 */
	private String ORD_SEQ;
	/** 不可用金额 */
	private String NOT_TX_AMT;
	/** 时间戳 */
	private String TM_SMP;
	/** 交易后账簿余额 */
	private String BAL;
	/** 交易后可用余额 */
	private String UAVA_BAL;
	/** 交易前可用余额 */
	private String LAST_AVA_BAL;
	/** 冻结金额 */
	private String HOLD_AMT;
	/** 用户号 */
	private String USR_NO;
	/** 用户所属省份 */
	private String USR_PROV;
	/** 用户所属地市 */
	private String USR_CITY;
	
	/** 数据库表名 */
	private String _TABLE_NAME = "ACMTCDJN";

	public String getSYS_DT() {
		return SYS_DT;
	}

	public void setSYS_DT(String sYS_DT) {
		SYS_DT = sYS_DT;
	}

	public String getSYS_TM() {
		return SYS_TM;
	}

	public void setSYS_TM(String sYS_TM) {
		SYS_TM = sYS_TM;
	}

	/**
	 * JRN_NO and JRN_SEQ are separate strings; nothing here combines them or guards against two
	 * objects holding the same pair.
	 */
	public String getJRN_NO() {
		return JRN_NO;
	}

	public void setJRN_NO(String jRN_NO) {
		JRN_NO = jRN_NO;
	}

	public String getJRN_SEQ() {
		return JRN_SEQ;
	}

	public void setJRN_SEQ(String jRN_SEQ) {
		JRN_SEQ = jRN_SEQ;
	}

	public String getCAP_TYP() {
		return CAP_TYP;
	}

	public void setCAP_TYP(String cAP_TYP) {
		CAP_TYP = cAP_TYP;
	}

	public String getCCY() {
		return CCY;
	}

	public void setCCY(String cCY) {
		CCY = cCY;
	}

	public String getAC_TYP() {
		return AC_TYP;
	}

	public void setAC_TYP(String aC_TYP) {
		AC_TYP = aC_TYP;
	}

	public String getPRD_NO() {
		return PRD_NO;
	}

	public void setPRD_NO(String pRD_NO) {
		PRD_NO = pRD_NO;
	}

	public String getTX_TYP() {
		return TX_TYP;
	}

	public void setTX_TYP(String tX_TYP) {
		TX_TYP = tX_TYP;
	}

	public String getBUS_TYP() {
		return BUS_TYP;
	}

	public void setBUS_TYP(String bUS_TYP) {
		BUS_TYP = bUS_TYP;
	}

	public String getORG_JRN_NO() {
		return ORG_JRN_NO;
	}

	public void setORG_JRN_NO(String oRG_JRN_NO) {
		ORG_JRN_NO = oRG_JRN_NO;
	}

	public String getORG_TX_DT() {
		return ORG_TX_DT;
	}

	public void setORG_TX_DT(String oRG_TX_DT) {
		ORG_TX_DT = oRG_TX_DT;
	}

	public String getCNL_TX_CD() {
		return CNL_TX_CD;
	}

	public void setCNL_TX_CD(String cNL_TX_CD) {
		CNL_TX_CD = cNL_TX_CD;
	}

	public String getORG_CD() {
		return ORG_CD;
	}

	public void setORG_CD(String oRG_CD) {
		ORG_CD = oRG_CD;
	}

	public String getAC_ORG_CD() {
		return AC_ORG_CD;
	}

	public void setAC_ORG_CD(String aC_ORG_CD) {
		AC_ORG_CD = aC_ORG_CD;
	}

	public String getSEP_CD() {
		return SEP_CD;
	}

	public void setSEP_CD(String sEP_CD) {
		SEP_CD = sEP_CD;
	}

	/**
	 * The reversal flag is free text and does not control the RVS_TX_TYP, RVS_JRN or RVS_JRN_SEQ
	 * fields: those can be set or left null whatever the flag holds.
	 */
	public String getRVS_TX_FLG() {
		return RVS_TX_FLG;
	}

	public void setRVS_TX_FLG(String rVS_TX_FLG) {
		RVS_TX_FLG = rVS_TX_FLG;
	}

	public String getRVS_TX_TYP() {
		return RVS_TX_TYP;
	}

	public void setRVS_TX_TYP(String rVS_TX_TYP) {
		RVS_TX_TYP = rVS_TX_TYP;
	}

	public String getRVS_JRN() {
		return RVS_JRN;
	}

	public void setRVS_JRN(String rVS_JRN) {
		RVS_JRN = rVS_JRN;
	}

	public String getRVS_JRN_SEQ() {
		return RVS_JRN_SEQ;
	}

	public void setRVS_JRN_SEQ(String rVS_JRN_SEQ) {
		RVS_JRN_SEQ = rVS_JRN_SEQ;
	}

	/**
	 * TX_CD is stored as given; the class does not use it to decide whether DR_AMT or CR_AMT
	 * should be filled, so both or neither may hold a value.
	 */
	public String getTX_CD() {
		return TX_CD;
	}

	public void setTX_CD(String tX_CD) {
		TX_CD = tX_CD;
	}

	/**
	 * The debit amount is a String, so "100.00" and "100" are distinct values here and no sign or
	 * scale rule is applied.
	 */
	public String getDR_AMT() {
		return DR_AMT;
	}

	public void setDR_AMT(String dR_AMT) {
		DR_AMT = dR_AMT;
	}

	public String getCR_AMT() {
		return CR_AMT;
	}

	public void setCR_AMT(String cR_AMT) {
		CR_AMT = cR_AMT;
	}

	public String getOD_AMT() {
		return OD_AMT;
	}

	public void setOD_AMT(String oD_AMT) {
		OD_AMT = oD_AMT;
	}

	public String getTX_DESC() {
		return TX_DESC;
	}

	public void setTX_DESC(String tX_DESC) {
		TX_DESC = tX_DESC;
	}

	public String getORD_TYP() {
		return ORD_TYP;
	}

	public void setORD_TYP(String oRD_TYP) {
		ORD_TYP = oRD_TYP;
	}

	public String getORD_NO() {
		return ORD_NO;
	}

	public void setORD_NO(String oRD_NO) {
		ORD_NO = oRD_NO;
	}

	/**
	 * TX_AMT is not derived from DR_AMT, CR_AMT or OD_AMT; each amount must be set on its own.
	 */
	public String getTX_AMT() {
		return TX_AMT;
	}

	public void setTX_AMT(String tX_AMT) {
		TX_AMT = tX_AMT;
	}

	public String getBUS_CNL() {
		return BUS_CNL;
	}

	public void setBUS_CNL(String bUS_CNL) {
		BUS_CNL = bUS_CNL;
	}

	public String getSYS_CNL() {
		return SYS_CNL;
	}

	public void setSYS_CNL(String sYS_CNL) {
		SYS_CNL = sYS_CNL;
	}

	public String getHLD_NO() {
		return HLD_NO;
	}

	public void setHLD_NO(String hLD_NO) {
		HLD_NO = hLD_NO;
	}

	/**
	 * The hold flag and HLD_NO are set independently, and HOLD_AMT is likewise not tied to either.
	 */
	public String getHLD_DC_FLG() {
		return HLD_DC_FLG;
	}

	public void setHLD_DC_FLG(String hLD_DC_FLG) {
		HLD_DC_FLG = hLD_DC_FLG;
	}

	/**
	 * The table name is per instance, not static, so changing it on one journal line leaves all
	 * others unaffected.
	 */
	public String get_TABLE_NAME() {
		return _TABLE_NAME;
	}

	public void set_TABLE_NAME(String _TABLE_NAME) {
		this._TABLE_NAME = _TABLE_NAME;
	}

	public String getORD_SEQ() {
		return ORD_SEQ;
	}

	public void setORD_SEQ(String oRD_SEQ) {
		ORD_SEQ = oRD_SEQ;
	}

	/**
	 * The accounting date AC_DT is kept apart from SYS_DT; neither is filled from the other.
	 */
	public String getAC_DT() {
		return AC_DT;
	}

	public void setAC_DT(String aC_DT) {
		AC_DT = aC_DT;
	}

	public String getNOT_TX_AMT() {
		return NOT_TX_AMT;
	}

	public void setNOT_TX_AMT(String nOT_TX_AMT) {
		NOT_TX_AMT = nOT_TX_AMT;
	}

	public String getTM_SMP() {
		return TM_SMP;
	}

	public void setTM_SMP(String tM_SMP) {
		TM_SMP = tM_SMP;
	}

	/**
	 * The post-entry balance is not computed from LAST_AVA_BAL and the amounts, so a caller must
	 * supply a value that agrees with them.
	 */
	public String getBAL() {
		return BAL;
	}

	public void setBAL(String bAL) {
		BAL = bAL;
	}

	public String getUAVA_BAL() {
		return UAVA_BAL;
	}

	public void setUAVA_BAL(String uAVA_BAL) {
		UAVA_BAL = uAVA_BAL;
	}

	/**
	 * The pre-entry available balance pairs with UAVA_BAL only by naming; no getter or setter
	 * reads the other field.
	 */
	public String getLAST_AVA_BAL() {
		return LAST_AVA_BAL;
	}

	public void setLAST_AVA_BAL(String lAST_AVA_BAL) {
		LAST_AVA_BAL = lAST_AVA_BAL;
	}

	public String getHOLD_AMT() {
		return HOLD_AMT;
	}

	public void setHOLD_AMT(String hOLD_AMT) {
		HOLD_AMT = hOLD_AMT;
	}

	/**
	 * The user fields repeat the user number, province and city as plain copies; changing the
	 * account record elsewhere does not update them.
	 */
	public String getUSR_NO() {
		return USR_NO;
	}

	public void setUSR_NO(String uSR_NO) {
		USR_NO = uSR_NO;
	}

	public String getUSR_PROV() {
		return USR_PROV;
	}

	public void setUSR_PROV(String uSR_PROV) {
		USR_PROV = uSR_PROV;
	}

	public String getUSR_CITY() {
		return USR_CITY;
	}

	public void setUSR_CITY(String uSR_CITY) {
		USR_CITY = uSR_CITY;
	}
	
}
