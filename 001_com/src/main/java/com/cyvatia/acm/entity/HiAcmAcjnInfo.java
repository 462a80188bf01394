/*
 * Holds one record as 29 String fields plus a table name that defaults to "ACMTACJN", each with a
 * plain getter and setter. No method checks, converts or derives a value, so an instance carries
 * exactly what was last set. Dates, times and counts such as CNL_TX_DT, FRT_TX_TM and AE_NUM are
 * Strings too, so parsing and format rules belong to the code that fills and reads them.
 */
package com.cyvatia.acm.entity;

public class HiAcmAcjnInfo {
	/**
	 * All fields start at null except _TABLE_NAME, so a getter on a field that was never set
	 * returns null.
	 */
	private String BUS_CNL;
	private String SYS_CNL;
	private String CNL_SYS_ID;
	private String CNL_TX_DT;
	private String CNL_SYS_TM;
	private String CNL_JRN_NO;
	private String CNL_TX_CD;
	private String FRT_TX_DT;
	private String FRT_TX_TM;
	private String FRT_ACC_DT;
	private String FRT_ACC_ORG;
	private String FRT_ACC_JRN;
	private String PRD_NO;
	private String TX_TYP;
	private String BUS_TYP;
	private String AE_NUM;
	private String JRN_STS;
	private String CHK_BAT_NO;
	private String CHK_STS;
	private String CHK_DT;
	private String RVS_TX_FLG;
	private String RVS_FLG_TYP;
	private String OLD_TX_DT;
	private String OLD_JRN_NO;
	private String AC_DESC;
	private String TM_SMP;
	/**
	 * TX_CD and CNL_TX_CD are separate fields with separate accessors; setting one leaves the
	 * other unchanged.
	 */
	private String TX_CD;
	private String ACC_PERIOD;
	private String REAL_DT;
	
	

	/**
	 * The TX_CD accessors sit above the _TABLE_NAME declaration; placement has no effect, since
	 * the only initialiser, _TABLE_NAME, depends on no other field.
	 */
	public String getTX_CD() {
		return TX_CD;
	}

	/**
	 * Each setter's parameter has a lower-case first letter, so the bare upper-case name on the
	 * left refers to the field and needs no this.
	 */
	public void setTX_CD(String tX_CD) {
		TX_CD = tX_CD;
	}

	/**
	 * Defaults to "ACMTACJN" for every new instance; set_TABLE_NAME replaces it only on the
	 * instance it is called on.
	 */
	private String _TABLE_NAME = "ACMTACJN";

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

	public String getCNL_SYS_ID() {
		return CNL_SYS_ID;
	}

	public void setCNL_SYS_ID(String cNL_SYS_ID) {
		CNL_SYS_ID = cNL_SYS_ID;
	}

	public String getCNL_TX_DT() {
		return CNL_TX_DT;
	}

	public void setCNL_TX_DT(String cNL_TX_DT) {
		CNL_TX_DT = cNL_TX_DT;
	}

	public String getCNL_SYS_TM() {
		return CNL_SYS_TM;
	}

	public void setCNL_SYS_TM(String cNL_SYS_TM) {
		CNL_SYS_TM = cNL_SYS_TM;
	}

	public String getCNL_JRN_NO() {
		return CNL_JRN_NO;
	}

	public void setCNL_JRN_NO(String cNL_JRN_NO) {
		CNL_JRN_NO = cNL_JRN_NO;
	}

	public String getCNL_TX_CD() {
		return CNL_TX_CD;
	}

	public void setCNL_TX_CD(String cNL_TX_CD) {
		CNL_TX_CD = cNL_TX_CD;
	}

	public String getFRT_TX_DT() {
		return FRT_TX_DT;
	}

	public void setFRT_TX_DT(String fRT_TX_DT) {
		FRT_TX_DT = fRT_TX_DT;
	}

	public String getFRT_TX_TM() {
		return FRT_TX_TM;
	}

	public void setFRT_TX_TM(String fRT_TX_TM) {
		FRT_TX_TM = fRT_TX_TM;
	}

	public String getFRT_ACC_DT() {
		return FRT_ACC_DT;
	}

	public void setFRT_ACC_DT(String fRT_ACC_DT) {
		FRT_ACC_DT = fRT_ACC_DT;
	}

	public String getFRT_ACC_ORG() {
		return FRT_ACC_ORG;
	}

	public void setFRT_ACC_ORG(String fRT_ACC_ORG) {
		FRT_ACC_ORG = fRT_ACC_ORG;
	}

	public String getFRT_ACC_JRN() {
		return FRT_ACC_JRN;
	}

	public void setFRT_ACC_JRN(String fRT_ACC_JRN) {
		FRT_ACC_JRN = fRT_ACC_JRN;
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

	public String getAE_NUM() {
		return AE_NUM;
	}

	public void setAE_NUM(String aE_NUM) {
		AE_NUM = aE_NUM;
	}

	public String getJRN_STS() {
		return JRN_STS;
	}

	public void setJRN_STS(String jRN_STS) {
		JRN_STS = jRN_STS;
	}

	public String getCHK_BAT_NO() {
		return CHK_BAT_NO;
	}

	public void setCHK_BAT_NO(String cHK_BAT_NO) {
		CHK_BAT_NO = cHK_BAT_NO;
	}

	public String getCHK_STS() {
		return CHK_STS;
	}

	public void setCHK_STS(String cHK_STS) {
		CHK_STS = cHK_STS;
	}

	public String getCHK_DT() {
		return CHK_DT;
	}

	public void setCHK_DT(String cHK_DT) {
		CHK_DT = cHK_DT;
	}

	public String getRVS_TX_FLG() {
		return RVS_TX_FLG;
	}

	public void setRVS_TX_FLG(String rVS_TX_FLG) {
		RVS_TX_FLG = rVS_TX_FLG;
	}

	public String getRVS_FLG_TYP() {
		return RVS_FLG_TYP;
	}

	public void setRVS_FLG_TYP(String rVS_FLG_TYP) {
		RVS_FLG_TYP = rVS_FLG_TYP;
	}

	public String getOLD_TX_DT() {
		return OLD_TX_DT;
	}

	public void setOLD_TX_DT(String oLD_TX_DT) {
		OLD_TX_DT = oLD_TX_DT;
	}

	public String getOLD_JRN_NO() {
		return OLD_JRN_NO;
	}

	public void setOLD_JRN_NO(String oLD_JRN_NO) {
		OLD_JRN_NO = oLD_JRN_NO;
	}

	public String getAC_DESC() {
		return AC_DESC;
	}

	public void setAC_DESC(String aC_DESC) {
		AC_DESC = aC_DESC;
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
	 * Here the parameter has the same name as the field, so this. is required; without it the
	 * value would be assigned back to the parameter and the field would keep "ACMTACJN".
	 */
	public void set_TABLE_NAME(String _TABLE_NAME) {
		this._TABLE_NAME = _TABLE_NAME;
	}

	/**
	 * ACC_PERIOD and REAL_DT are plain Strings with no link to the other date fields; nothing here
	 * keeps them consistent with FRT_ACC_DT or CHK_DT.
	 */
	public String getACC_PERIOD() {
		return ACC_PERIOD;
	}

	public void setACC_PERIOD(String aCC_PERIOD) {
		ACC_PERIOD = aCC_PERIOD;
	}

	public String getREAL_DT() {
		return REAL_DT;
	}

	public void setREAL_DT(String rEAL_DT) {
		REAL_DT = rEAL_DT;
	}

	
}
