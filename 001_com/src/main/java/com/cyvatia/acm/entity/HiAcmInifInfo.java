/*
 * Holds one record of string-valued fields, each with a plain getter and setter, plus a table name
 * that defaults to ACMTINIF and can be read or replaced through its own accessors. Nothing
 * converts, validates or links the fields, so any value, null included, is stored and returned
 * unchanged. Callers that need dates, times or flags in another form must parse them themselves.
 */
package com.cyvatia.acm.entity;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every data field null
 * and only the table name set.
 */
public class HiAcmInifInfo {
    private String AC_ORG;
    private String AC_NO;
    private String IN_AC_TYP;
    private String AC_NM;
    private String IN_AC_STS;
    private String AC_STSW;
    private String IAC_BAL_DRT;
    private String BAL_RED_DRT;
    private String UPD_BAL_FLG;
    private String MNU_AC_FLG;
    private String RVS_CLS;
    private String RVS_TYP;
    private String AC_PROV;
    private String AC_CITY;
    private String OPN_MOD;
    /**
     * Dates and times are kept as String like every other field here, so their format is whatever
     * the caller stored.
     */
    private String OPN_DT;
    private String OPN_TM;
    private String OPN_SYS_CNL;
    private String OPN_OPR;
    private String CLO_DT;
    private String UPD_DT;
    private String UPD_OPR;
    private String UPD_JRN;
    private String SEP_CD;
    private String CMM_ORG_NO;
    private String TM_SMP;
    /**
     * This is an instance field, not a constant: set_TABLE_NAME changes it for one object only,
     * and each new object starts again with ACMTINIF.
     */
    private String _TABLE_NAME = "ACMTINIF";
	/**
	 * The accessors hold no logic; each getter and setter pair reads and writes the same field
	 * directly.
	 */
	public String getAC_ORG() {
		return AC_ORG;
	}
	public void setAC_ORG(String aC_ORG) {
		AC_ORG = aC_ORG;
	}
	public String getAC_NO() {
		return AC_NO;
	}
	public void setAC_NO(String aC_NO) {
		AC_NO = aC_NO;
	}
	public String getIN_AC_TYP() {
		return IN_AC_TYP;
	}
	public void setIN_AC_TYP(String iN_AC_TYP) {
		IN_AC_TYP = iN_AC_TYP;
	}
	public String getAC_NM() {
		return AC_NM;
	}
	public void setAC_NM(String aC_NM) {
		AC_NM = aC_NM;
	}
	public String getIN_AC_STS() {
		return IN_AC_STS;
	}
	public void setIN_AC_STS(String iN_AC_STS) {
		IN_AC_STS = iN_AC_STS;
	}
	public String getAC_STSW() {
		return AC_STSW;
	}
	public void setAC_STSW(String aC_STSW) {
		AC_STSW = aC_STSW;
	}
	public String getIAC_BAL_DRT() {
		return IAC_BAL_DRT;
	}
	public void setIAC_BAL_DRT(String iAC_BAL_DRT) {
		IAC_BAL_DRT = iAC_BAL_DRT;
	}
	public String getBAL_RED_DRT() {
		return BAL_RED_DRT;
	}
	public void setBAL_RED_DRT(String bAL_RED_DRT) {
		BAL_RED_DRT = bAL_RED_DRT;
	}
	public String getUPD_BAL_FLG() {
		return UPD_BAL_FLG;
	}
	public void setUPD_BAL_FLG(String uPD_BAL_FLG) {
		UPD_BAL_FLG = uPD_BAL_FLG;
	}
	public String getMNU_AC_FLG() {
		return MNU_AC_FLG;
	}
	public void setMNU_AC_FLG(String mNU_AC_FLG) {
		MNU_AC_FLG = mNU_AC_FLG;
	}
	public String getRVS_CLS() {
		return RVS_CLS;
	}
	public void setRVS_CLS(String rVS_CLS) {
		RVS_CLS = rVS_CLS;
	}
	public String getRVS_TYP() {
		return RVS_TYP;
	}
	public void setRVS_TYP(String rVS_TYP) {
		RVS_TYP = rVS_TYP;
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
	public String getOPN_MOD() {
		return OPN_MOD;
	}
	public void setOPN_MOD(String oPN_MOD) {
		OPN_MOD = oPN_MOD;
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
	public String getOPN_SYS_CNL() {
		return OPN_SYS_CNL;
	}
	public void setOPN_SYS_CNL(String oPN_SYS_CNL) {
		OPN_SYS_CNL = oPN_SYS_CNL;
	}
	public String getOPN_OPR() {
		return OPN_OPR;
	}
	public void setOPN_OPR(String oPN_OPR) {
		OPN_OPR = oPN_OPR;
	}
	public String getCLO_DT() {
		return CLO_DT;
	}
	public void setCLO_DT(String cLO_DT) {
		CLO_DT = cLO_DT;
	}
	public String getUPD_DT() {
		return UPD_DT;
	}
	public void setUPD_DT(String uPD_DT) {
		UPD_DT = uPD_DT;
	}
	public String getUPD_OPR() {
		return UPD_OPR;
	}
	public void setUPD_OPR(String uPD_OPR) {
		UPD_OPR = uPD_OPR;
	}
	public String getUPD_JRN() {
		return UPD_JRN;
	}
	public void setUPD_JRN(String uPD_JRN) {
		UPD_JRN = uPD_JRN;
	}
	/**
	 * The TM_SMP accessors come before those of SEP_CD and CMM_ORG_NO, although those fields are
	 * declared first; the order has no effect on behaviour.
	 */
	public String getTM_SMP() {
		return TM_SMP;
	}
	public void setTM_SMP(String tM_SMP) {
		TM_SMP = tM_SMP;
	}
	public String get_TABLE_NAME() {
		return _TABLE_NAME;
	}
	/**
	 * Accepts any string, null included, without a check, and the next get_TABLE_NAME returns it.
	 */
	public void set_TABLE_NAME(String _TABLE_NAME) {
		this._TABLE_NAME = _TABLE_NAME;
	}
	public String getSEP_CD() {
		return SEP_CD;
	}
	public void setSEP_CD(String sEP_CD) {
		SEP_CD = sEP_CD;
	}
	public String getCMM_ORG_NO() {
		return CMM_ORG_NO;
	}
	public void setCMM_ORG_NO(String cMM_ORG_NO) {
		CMM_ORG_NO = cMM_ORG_NO;
	}

}
