/*
 * Holds one account record as plain text: each column-style field is a String, read and
 * overwritten by its own getter and setter with no check, trimming or conversion, so null, empty
 * or malformed dates and amounts pass through unchanged. An instance made with the implicit
 * no-argument constructor has every field null except _TABLE_NAME, which starts as "ACMTACIN".
 * There is no shared state between instances and no required call order, since each setter touches
 * only its own field.
 */
package com.cyvatia.acm.entity;

/**
 * Under the JavaBeans naming rule, a getter such as getAC_NO yields the property name AC_NO,
 * because its first two letters are upper case, so property names match the field names exactly.
 * Renaming a field or accessor changes that property name.
 */
public class HiAcmAcInfo {
	/** 账号 */
	private String AC_NO;
	/** 用户号 */
	private String USR_NO;
	/** 用户所属省份 */
	private String USR_PROV;
	/** 用户所属地市 */
	private String USR_CITY;
	/** 账户归属省份 */
	private String AC_PROV;
	/** 账户归属地市 */
	private String AC_CITY;
	/** 账户归属机构 */
	private String AC_ORG;
	/** 账户类型 */
	private String AC_TYP;
	/** 账户状态 */
	private String AC_STS;
	/** 账户状态字 */
	private String AC_STSW;
	/** 开户日期 */
	private String OPN_DT;
	/** 开户时间 */
	private String OPN_TM;
	/** 开户渠道 */
	private String OPN_BUS_CNL;
	/** 开户系统代码 */
	private String OPN_SYS_CNL;
	/** 消户日期 */
	private String CLO_DT;
	/** 系统冻结消户标志 */
	private String SYS_CLO_FLG;
	/** 支付密码 */
	private String PAY_PSWD;
	/** 支付密码状态 */
	private String PAY_PSWD_STS;
	/** 累计错误次数 */
	private String ERR_PPSW_CNT;
	/** 首次错误日期 */
	private String ERR_PPSW_DT;
	/** 密码最低支付限额 */
	private String PSWD_MIN_AMT;
	/** 最后资金冻结号 */
	private String LAST_HLD_NO;
	/** 最后资金冻结自然键 */
	private String LAST_HLD_JRN;
	/** 修改自然键 */
	private String UPD_JRN;
	/** 时间戳 */
	private String TM_SMP;
	/** 特服商编号 */
	private String MERC_ID;
	/** 用户所属地市名称 */
	private String USR_CITY_NM;
	
	//数据库表名
	private String _TABLE_NAME="ACMTACIN";
	
	public String getAC_NO() {
		return AC_NO;
	}
	public void setAC_NO(String aC_NO) {
		AC_NO = aC_NO;
	}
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
	public String getAC_PROV() {
		return AC_PROV;
	}
	public void setAC_PROV(String aC_PROV) {
		AC_PROV = aC_PROV;
	}
	public String getAC_CITY() {
		return AC_CITY;
	}
	public void setAC_CITY(String aC_CITY) {
		AC_CITY = aC_CITY;
	}
	public String getAC_ORG() {
		return AC_ORG;
	}
	public void setAC_ORG(String aC_ORG) {
		AC_ORG = aC_ORG;
	}
	public String getAC_TYP() {
		return AC_TYP;
	}
	public void setAC_TYP(String aC_TYP) {
		AC_TYP = aC_TYP;
	}
	public String getAC_STS() {
		return AC_STS;
	}
	public void setAC_STS(String aC_STS) {
		AC_STS = aC_STS;
	}
	public String getAC_STSW() {
		return AC_STSW;
	}
	public void setAC_STSW(String aC_STSW) {
		AC_STSW = aC_STSW;
	}
	public String getOPN_DT() {
		return OPN_DT;
	}
	public void setOPN_DT(String oPN_DT) {
		OPN_DT = oPN_DT;
	}
	public String getOPN_TM() {
		return OPN_TM;
	}
	public void setOPN_TM(String oPN_TM) {
		OPN_TM = oPN_TM;
	}
	public String getOPN_BUS_CNL() {
		return OPN_BUS_CNL;
	}
	public void setOPN_BUS_CNL(String oPN_BUS_CNL) {
		OPN_BUS_CNL = oPN_BUS_CNL;
	}
	public String getOPN_SYS_CNL() {
		return OPN_SYS_CNL;
	}
	public void setOPN_SYS_CNL(String oPN_SYS_CNL) {
		OPN_SYS_CNL = oPN_SYS_CNL;
	}
	/**
	 * The closing date is stored as text and is not compared with OPN_DT here, so a closing date
	 * earlier than the opening date would be held as given.
	 */
	public String getCLO_DT() {
		return CLO_DT;
	}
	public void setCLO_DT(String cLO_DT) {
		CLO_DT = cLO_DT;
	}
	public String getSYS_CLO_FLG() {
		return SYS_CLO_FLG;
	}
	public void setSYS_CLO_FLG(String sYS_CLO_FLG) {
		SYS_CLO_FLG = sYS_CLO_FLG;
	}
	/**
	 * Returns the payment password text exactly as last set; the class applies no transformation
	 * of its own.
	 */
	public String getPAY_PSWD() {
		return PAY_PSWD;
	}
	public void setPAY_PSWD(String pAY_PSWD) {
		PAY_PSWD = pAY_PSWD;
	}
	public String getPAY_PSWD_STS() {
		return PAY_PSWD_STS;
	}
	public void setPAY_PSWD_STS(String pAY_PSWD_STS) {
		PAY_PSWD_STS = pAY_PSWD_STS;
	}
	/**
	 * The error count is held as text, so counting up needs parsing outside this class; a null or
	 * non-numeric value is kept as set.
	 */
	public String getERR_PPSW_CNT() {
		return ERR_PPSW_CNT;
	}
	public void setERR_PPSW_CNT(String eRR_PPSW_CNT) {
		ERR_PPSW_CNT = eRR_PPSW_CNT;
	}
	public String getERR_PPSW_DT() {
		return ERR_PPSW_DT;
	}
	public void setERR_PPSW_DT(String eRR_PPSW_DT) {
		ERR_PPSW_DT = eRR_PPSW_DT;
	}
	/**
	 * The minimum amount is a String; no numeric parsing or range check happens here, so "-1" or
	 * "abc" is accepted.
	 */
	public String getPSWD_MIN_AMT() {
		return PSWD_MIN_AMT;
	}
	public void setPSWD_MIN_AMT(String pSWD_MIN_AMT) {
		PSWD_MIN_AMT = pSWD_MIN_AMT;
	}
	public String getLAST_HLD_NO() {
		return LAST_HLD_NO;
	}
	public void setLAST_HLD_NO(String lAST_HLD_NO) {
		LAST_HLD_NO = lAST_HLD_NO;
	}
	public String getLAST_HLD_JRN() {
		return LAST_HLD_JRN;
	}
	public void setLAST_HLD_JRN(String lAST_HLD_JRN) {
		LAST_HLD_JRN = lAST_HLD_JRN;
	}
	public String getUPD_JRN() {
		return UPD_JRN;
	}
	public void setUPD_JRN(String uPD_JRN) {
		UPD_JRN = uPD_JRN;
	}
	public String getTM_SMP() {
		return TM_SMP;
	}
	public void setTM_SMP(String tM_SMP) {
		TM_SMP = tM_SMP;
	}
	/**
	 * Stores the city name separately from USR_CITY; setting one never updates the other.
	 */
	public String getUSR_CITY_NM() {
		return USR_CITY_NM;
	}
	public void setUSR_CITY_NM(String uSR_CITY_NM) {
		USR_CITY_NM = uSR_CITY_NM;
	}
	public String getMERC_ID() {
		return MERC_ID;
	}
	public void setMERC_ID(String mERC_ID) {
		MERC_ID = mERC_ID;
	}
	/**
	 * The table name is an instance field, not static, so each object carries its own copy,
	 * "ACMTACIN" unless changed on that object.
	 */
	public String get_TABLE_NAME() {
		return _TABLE_NAME;
	}
	/**
	 * Accepts any value, including null, and replaces the default only for this instance.
	 */
	public void set_TABLE_NAME(String _TABLE_NAME) {
		this._TABLE_NAME = _TABLE_NAME;
	}
	
}
