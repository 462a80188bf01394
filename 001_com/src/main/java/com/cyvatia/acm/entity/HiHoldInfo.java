/*
 * Holds one record of string-valued fields, each with a plain getter and setter, plus a table name
 * that defaults to ACMTHOLD and can be read or replaced through its own accessors. Amounts, dates
 * and times are all plain strings here. Nothing parses, compares or checks them, so a value that
 * is set comes back unchanged, null included.
 */
package com.cyvatia.acm.entity;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every data field
 * null and only the table name filled.
 */
public class HiHoldInfo {
    private String AC_NO;
    private String CAP_TYP;
    private String CCY;
    private String HLD_NO;
    private String USR_NO;
    private String AC_ORG;
    private String HLD_TYP;
    private String HLD_STS;
    private String HLD_CD;
    /**
     * HLD_BAL, HLD_AMT and NOT_TX_AMT are strings, so any arithmetic needs the caller to convert
     * first; an unparsable or null value is not caught here.
     */
    private String HLD_BAL;
    private String HLD_AMT;
    private String ORG_JRN_NO;
    private String NOT_TX_AMT;
    private String SYS_DT;
    private String SYS_TM;
    private String EFF_DT;
    private String EFF_TM;
    /**
     * Each date and time pair is stored as two separate strings, and nothing here keeps a date in
     * step with its time.
     */
    private String EXP_DT;
    private String EXP_TM;
    private String RLS_DT;
    private String RLS_TM;
    private String DUE_PROC_MOD;
    private String ORD_TYP;
    private String ORD_NO;
    private String RMK;
    private String TM_SMP;
    /**
     * The table name is per object and mutable: set_TABLE_NAME changes only that instance, and
     * every new instance begins with ACMTHOLD.
     */
    private String _TABLE_NAME = "ACMTHOLD";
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
	public String getHLD_NO() {
		return HLD_NO;
	}
	public void setHLD_NO(String hLD_NO) {
		HLD_NO = hLD_NO;
	}
	public String getHLD_STS() {
		return HLD_STS;
	}
	public void setHLD_STS(String hLD_STS) {
		HLD_STS = hLD_STS;
	}
	public String getAC_ORG() {
		return AC_ORG;
	}
	public void setAC_ORG(String aC_ORG) {
		AC_ORG = aC_ORG;
	}
	public String getHLD_CD() {
		return HLD_CD;
	}
	public void setHLD_CD(String hLD_CD) {
		HLD_CD = hLD_CD;
	}
	public String getHLD_BAL() {
		return HLD_BAL;
	}
	public void setHLD_BAL(String hLD_BAL) {
		HLD_BAL = hLD_BAL;
	}
	public String getHLD_AMT() {
		return HLD_AMT;
	}
	public void setHLD_AMT(String hLD_AMT) {
		HLD_AMT = hLD_AMT;
	}
	public String getORG_JRN_NO() {
		return ORG_JRN_NO;
	}
	public void setORG_JRN_NO(String oRG_JRN_NO) {
		ORG_JRN_NO = oRG_JRN_NO;
	}
	public String getNOT_TX_AMT() {
		return NOT_TX_AMT;
	}
	public void setNOT_TX_AMT(String nOT_TX_AMT) {
		NOT_TX_AMT = nOT_TX_AMT;
	}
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
	public String getEFF_DT() {
		return EFF_DT;
	}
	public void setEFF_DT(String eFF_DT) {
		EFF_DT = eFF_DT;
	}
	public String getEFF_TM() {
		return EFF_TM;
	}
	public void setEFF_TM(String eFF_TM) {
		EFF_TM = eFF_TM;
	}
	public String getEXP_DT() {
		return EXP_DT;
	}
	public void setEXP_DT(String eXP_DT) {
		EXP_DT = eXP_DT;
	}
	public String getEXP_TM() {
		return EXP_TM;
	}
	public void setEXP_TM(String eXP_TM) {
		EXP_TM = eXP_TM;
	}
	public String getRLS_DT() {
		return RLS_DT;
	}
	public void setRLS_DT(String rLS_DT) {
		RLS_DT = rLS_DT;
	}
	public String getRLS_TM() {
		return RLS_TM;
	}
	public void setRLS_TM(String rLS_TM) {
		RLS_TM = rLS_TM;
	}
	public String getDUE_PROC_MOD() {
		return DUE_PROC_MOD;
	}
	public void setDUE_PROC_MOD(String dUE_PROC_MOD) {
		DUE_PROC_MOD = dUE_PROC_MOD;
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
	public String getRMK() {
		return RMK;
	}
	public void setRMK(String rMK) {
		RMK = rMK;
	}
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
	 * Takes any string, null included, without a check.
	 */
	public void set_TABLE_NAME(String _TABLE_NAME) {
		this._TABLE_NAME = _TABLE_NAME;
	}
	/**
	 * The USR_NO and HLD_TYP accessors sit at the end, apart from where their fields are declared;
	 * placement has no effect on behaviour.
	 */
	public String getUSR_NO() {
		return USR_NO;
	}
	public void setUSR_NO(String uSR_NO) {
		USR_NO = uSR_NO;
	}
	public String getHLD_TYP() {
		return HLD_TYP;
	}
	public void setHLD_TYP(String hLD_TYP) {
		HLD_TYP = hLD_TYP;
	}

}
