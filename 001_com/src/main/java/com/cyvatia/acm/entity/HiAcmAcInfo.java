/*
 * Holds one account record as plain String fields, with a getter and setter for each and no
 * checks, conversion or defaults beyond the table name. QueryAccountInfo creates an instance and
 * passes it with a query row to HiATCUtils.MapToObj. It then reads USR_NO, AC_ORG, AC_TYP, AC_STS,
 * OPN_DT, OPN_TM, OPN_BUS_CNL and OPN_SYS_CNL; it reads no other field.
 */
package com.cyvatia.acm.entity;

public class HiAcmAcInfo {
	private String AC_NO;
	private String USR_NO;
	private String AC_ORG;
	private String AC_TYP;
	/**
	 * QueryAccountInfo compares this as text with StringUtils.equals against "1", so only the
	 * exact string "1" matches; " 1" or "01" do not.
	 */
	private String AC_STS;
	private String AC_STSW;
	private String OPN_DT;
	private String OPN_TM;
	private String OPN_BUS_CNL;
	private String OPN_SYS_CNL;
	private String CLO_DT;
	private String SYS_CLO_FLG;
	private String PAY_PSWD;
	private String PAY_PSWD_STS;
	/**
	 * Counts, dates and amounts such as ERR_PPSW_CNT, ERR_PPSW_DT and PSWD_MIN_AMT are all
	 * Strings, so any numeric or date handling is left to whoever reads them.
	 */
	private String ERR_PPSW_CNT;
	private String ERR_PPSW_DT;
	private String PSWD_MIN_AMT;
	private String LAST_HLD_NO;
	private String LAST_HLD_JRN;
	private String UPD_JRN;
	private String TM_SMP;
	
	private String MERC_ID;
	
	private String USR_CITY_NM;
	/**
	 * Starts as "ACMTACIN", the table QueryAccountInfo selects from; set_TABLE_NAME replaces it on
	 * this instance only.
	 */
	private String _TABLE_NAME = "ACMTACIN";


	public String getAC_NO() {
		return AC_NO;
	}

	/**
	 * Setter parameters are lower-first copies of the field name, so they do not shadow the
	 * upper-case fields; this. is kept here though not required.
	 */
	public void setAC_NO(String aCNO) {
		this.AC_NO = aCNO;
	}

	public String getUSR_NO() {
		return USR_NO;
	}

	public void setUSR_NO(String uSRNO) {
		this.USR_NO = uSRNO;
	}

	public String getAC_ORG() {
		return AC_ORG;
	}

	public void setAC_ORG(String aCORG) {
		this.AC_ORG = aCORG;
	}

	public String getAC_TYP() {
		return AC_TYP;
	}

	public void setAC_TYP(String aCTYP) {
		this.AC_TYP = aCTYP;
	}

	public String getAC_STS() {
		return AC_STS;
	}

	public void setAC_STS(String aCSTS) {
		this.AC_STS = aCSTS;
	}

	public String getAC_STSW() {
		return AC_STSW;
	}

	public void setAC_STSW(String aCSTSW) {
		this.AC_STSW = aCSTSW;
	}

	public String getOPN_DT() {
		return OPN_DT;
	}

	public void setOPN_DT(String oPNDT) {
		this.OPN_DT = oPNDT;
	}

	public String getOPN_TM() {
		return OPN_TM;
	}

	public void setOPN_TM(String oPNTM) {
		this.OPN_TM = oPNTM;
	}

	public String getOPN_BUS_CNL() {
		return OPN_BUS_CNL;
	}

	public void setOPN_BUS_CNL(String oPNBUSCNL) {
		this.OPN_BUS_CNL = oPNBUSCNL;
	}

	public String getOPN_SYS_CNL() {
		return OPN_SYS_CNL;
	}

	public void setOPN_SYS_CNL(String oPNSYSCNL) {
		this.OPN_SYS_CNL = oPNSYSCNL;
	}

	public String getCLO_DT() {
		return CLO_DT;
	}

	public void setCLO_DT(String cLODT) {
		this.CLO_DT = cLODT;
	}

	public String getSYS_CLO_FLG() {
		return SYS_CLO_FLG;
	}

	public void setSYS_CLO_FLG(String sYSCLOFLG) {
		this.SYS_CLO_FLG = sYSCLOFLG;
	}

	public String getPAY_PSWD() {
		return PAY_PSWD;
	}

	public void setPAY_PSWD(String pAYPSWD) {
		this.PAY_PSWD = pAYPSWD;
	}

	public String getPAY_PSWD_STS() {
		return PAY_PSWD_STS;
	}

	public void setPAY_PSWD_STS(String pAYPSWDSTS) {
		this.PAY_PSWD_STS = pAYPSWDSTS;
	}

	public String getERR_PPSW_CNT() {
		return ERR_PPSW_CNT;
	}

	public void setERR_PPSW_CNT(String eRRPPSWCNT) {
		this.ERR_PPSW_CNT = eRRPPSWCNT;
	}

	public String getERR_PPSW_DT() {
		return ERR_PPSW_DT;
	}

	public void setERR_PPSW_DT(String eRRPPSWDT) {
		this.ERR_PPSW_DT = eRRPPSWDT;
	}

	public String getPSWD_MIN_AMT() {
		return PSWD_MIN_AMT;
	}

	public void setPSWD_MIN_AMT(String pSWDMINAMT) {
		this.PSWD_MIN_AMT = pSWDMINAMT;
	}

	public String getLAST_HLD_NO() {
		return LAST_HLD_NO;
	}

	public void setLAST_HLD_NO(String lASTHLDNO) {
		this.LAST_HLD_NO = lASTHLDNO;
	}

	public String getLAST_HLD_JRN() {
		return LAST_HLD_JRN;
	}

	public void setLAST_HLD_JRN(String lASTHLDJRN) {
		this.LAST_HLD_JRN = lASTHLDJRN;
	}

	public String getUPD_JRN() {
		return UPD_JRN;
	}

	public void setUPD_JRN(String uPDJRN) {
		this.UPD_JRN = uPDJRN;
	}

	public String getTM_SMP() {
		return TM_SMP;
	}

	public void setTM_SMP(String tMSMP) {
		this.TM_SMP = tMSMP;
	}
	
	

	public String getUSR_CITY_NM() {
		return USR_CITY_NM;
	}

	public void setUSR_CITY_NM(String uSRCITYNM) {
		this.USR_CITY_NM = uSRCITYNM;
	}

	public String getMERC_ID() {
		return MERC_ID;
	}

	public void setMERC_ID(String mERCID) {
		this.MERC_ID = mERCID;
	}


	public String get_TABLE_NAME() {
		return _TABLE_NAME;
	}

	/**
	 * The parameter name differs from the field, so the bare assignment reaches the field without
	 * a this. prefix.
	 */
	public void set_TABLE_NAME(String tableNAME) {
		_TABLE_NAME = tableNAME;
	}

}
