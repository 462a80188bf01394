/*
 * Holds one balance-book record, whose fields the class's own comment ties to table ACMTACBL, as
 * String values behind plain getters and setters. Balances, limits and dates are all text, so no
 * arithmetic, comparison or format check happens here. The class does not keep related figures
 * such as the current, available and unavailable balances consistent with one another. A new
 * instance has every field null except _TABLE_NAME, which starts as "ACMTACBL".
 */
package com.cyvatia.acm.entity;

/**
 * By the JavaBeans rule, getCUR_AC_BAL gives the property CUR_AC_BAL and getCCY gives CCY, because
 * the first two letters are upper case, so the property names equal the field names.
 */
public class HiAcmBalInfo {
	/** 数据库表 ACMTACBL 字段 */

	/** 账号 */
	private String AC_NO;
	/** 账户能力类型 */
	private String CAP_TYP;
	/** 币种 */
	private String CCY;
	/** 账户类型 */
	private String AC_TYP;
	/** 用户号 */
	private String USR_NO;
	/** 用户归属省份 */
	private String USR_PROV;
	/** 用户归属地市 */
	private String USR_CITY;
	/** 账户归属省份 */
	private String AC_PROV;
	/** 账户归属地市 */
	private String AC_CITY;
	/** 账户归属机构 */
	private String AC_ORG;
	/** 账簿状态 */
	private String CAP_TYP_STS;
	/** 账簿创建日期 */
	private String CRE_DT;
	/** 上期账簿余额 */
	private String LAST_AC_BAL;
	/** 当前账簿余额 */
	private String CUR_AC_BAL;
	/** 可用账簿余额 */
	private String UAVA_BAL;
	/** 上期可用账簿余额 */
	private String LAST_UAVA_BAL;
	/** 不可用余额 */
	private String NOT_TX_AVA_BAL;
	/** 透支限额 */
	private String OD_LMT;
	/** 总透支金额 */
	private String TOT_OD_AMT;
	/** 最高留存限额 */
	private String MAX_BAL_LMT;
	/** 最低留存金额 */
	private String MIN_BAL_LMT;
	/** 最小触发值 */
	private String MIN_TRG_VAL;
	/** 账期标签 */
	private String BAL_TAG;
	/** 账簿余额修改日期 */
	private String UPD_DT;
	/** 修改自然键 */
	private String UPD_JRN;
	/** 时间戳 */
	private String TM_SMP;
	/** 序号 */
	private String ORD_SEQ;
	
	/** 数据库表名 */
	private String _TABLE_NAME = "ACMTACBL";
	
	public String getAC_NO() {
		return AC_NO;
	}
	public void setAC_NO(String aC_NO) {
		AC_NO = aC_NO;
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
	public String getCAP_TYP_STS() {
		return CAP_TYP_STS;
	}
	public void setCAP_TYP_STS(String cAP_TYP_STS) {
		CAP_TYP_STS = cAP_TYP_STS;
	}
	public String getCRE_DT() {
		return CRE_DT;
	}
	public void setCRE_DT(String cRE_DT) {
		CRE_DT = cRE_DT;
	}
	/**
	 * The previous balance is only stored; it is never copied from CUR_AC_BAL, so rolling a period
	 * forward means setting both fields.
	 */
	public String getLAST_AC_BAL() {
		return LAST_AC_BAL;
	}
	public void setLAST_AC_BAL(String lAST_AC_BAL) {
		LAST_AC_BAL = lAST_AC_BAL;
	}
	/**
	 * Setting the current balance leaves UAVA_BAL, NOT_TX_AVA_BAL and LAST_AC_BAL untouched, so a
	 * caller that changes one figure must set the others itself.
	 */
	public String getCUR_AC_BAL() {
		return CUR_AC_BAL;
	}
	public void setCUR_AC_BAL(String cUR_AC_BAL) {
		CUR_AC_BAL = cUR_AC_BAL;
	}
	public String getUAVA_BAL() {
		return UAVA_BAL;
	}
	public void setUAVA_BAL(String uAVA_BAL) {
		UAVA_BAL = uAVA_BAL;
	}
	public String getLAST_UAVA_BAL() {
		return LAST_UAVA_BAL;
	}
	public void setLAST_UAVA_BAL(String lAST_UAVA_BAL) {
		LAST_UAVA_BAL = lAST_UAVA_BAL;
	}
	public String getNOT_TX_AVA_BAL() {
		return NOT_TX_AVA_BAL;
	}
	public void setNOT_TX_AVA_BAL(String nOT_TX_AVA_BAL) {
		NOT_TX_AVA_BAL = nOT_TX_AVA_BAL;
	}
	/**
	 * The overdraft limit is text and is not checked against TOT_OD_AMT, so a total above the
	 * limit is stored without complaint.
	 */
	public String getOD_LMT() {
		return OD_LMT;
	}
	public void setOD_LMT(String oD_LMT) {
		OD_LMT = oD_LMT;
	}
	public String getTOT_OD_AMT() {
		return TOT_OD_AMT;
	}
	public void setTOT_OD_AMT(String tOT_OD_AMT) {
		TOT_OD_AMT = tOT_OD_AMT;
	}
	/**
	 * MAX_BAL_LMT and MIN_BAL_LMT are independent strings; nothing here ensures the minimum is
	 * below the maximum.
	 */
	public String getMAX_BAL_LMT() {
		return MAX_BAL_LMT;
	}
	public void setMAX_BAL_LMT(String mAX_BAL_LMT) {
		MAX_BAL_LMT = mAX_BAL_LMT;
	}
	public String getMIN_BAL_LMT() {
		return MIN_BAL_LMT;
	}
	public void setMIN_BAL_LMT(String mIN_BAL_LMT) {
		MIN_BAL_LMT = mIN_BAL_LMT;
	}
	public String getMIN_TRG_VAL() {
		return MIN_TRG_VAL;
	}
	public void setMIN_TRG_VAL(String mIN_TRG_VAL) {
		MIN_TRG_VAL = mIN_TRG_VAL;
	}
	public String getBAL_TAG() {
		return BAL_TAG;
	}
	public void setBAL_TAG(String bAL_TAG) {
		BAL_TAG = bAL_TAG;
	}
	public String getUPD_DT() {
		return UPD_DT;
	}
	public void setUPD_DT(String uPD_DT) {
		UPD_DT = uPD_DT;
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
	 * Each object has its own table name, "ACMTACBL" unless set on that object.
	 */
	public String get_TABLE_NAME() {
		return _TABLE_NAME;
	}
	public void set_TABLE_NAME(String _TABLE_NAME) {
		this._TABLE_NAME = _TABLE_NAME;
	}
	/**
	 * The user number accessors appear after the table-name accessors but behave like the rest,
	 * storing any value including null.
	 */
	public String getUSR_NO() {
		return USR_NO;
	}
	public void setUSR_NO(String uSR_NO) {
		USR_NO = uSR_NO;
	}
	public String getORD_SEQ() {
		return ORD_SEQ;
	}
	public void setORD_SEQ(String oRD_SEQ) {
		ORD_SEQ = oRD_SEQ;
	}
	
}
