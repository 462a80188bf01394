/*
 * Holds the balance record of one account as String fields with plain getters and setters; nothing
 * is computed or validated. Balances, limits and debit and credit totals are stored side by side
 * but independently, so changing DR_AMT does not move CUR_AC_BAL, and a balance outside OD_LMT or
 * the min and max limits is accepted. All fields start null except _TABLE_NAME, and no call order
 * is required.
 */
package com.cyvatia.acm.entity;

/**
 * 功能： 账户余额信息
 */
public class HiAcmInblInfo {
	
	private String AC_ORG;					    //账户机构
	
	private String AC_NO;					    //账号
	
	private String CAP_TYP;						//资金类型

    private String CCY;                         //货币

    /**
     * IN_AC_TYP, AC_PROV and AC_CITY take any string; no code list is enforced.
     */
    private String IN_AC_TYP;                   //账户类型

    private String AC_PROV;                     //账户省份代码

    private String AC_CITY;                     //账户城市代码

    private String CRE_DT;                      //建账日期

    /**
     * LAST_AC_BAL and CUR_AC_BAL are separate fields; updating one never updates the other, so
     * callers that keep both must set both.
     */
    private String LAST_AC_BAL;                 //最后一笔记账后余额

    private String CUR_AC_BAL;                 //当前余额

    private String UAVA_BAL;                    //可用余额

    /**
     * Limits are text, so any check against a balance needs parsing: as strings "900" compares
     * greater than "1000", which would invert a limit test. Nothing here ensures MIN_BAL_LMT is
     * not above MAX_BAL_LMT.
     */
    private String OD_LMT;                      //透支额度

    private String MAX_BAL_LMT;                 //最高余额限制

    private String MIN_BAL_LMT;                 //最低余额限制

    private String BAL_TAG;                     //余额标志

    /**
     * UPD_JRN and UPD_DT are not filled automatically when other fields change; whoever updates
     * the record must set them.
     */
    private String UPD_JRN;                     //更新交易流水号

    private String UPD_DT;                      //更新日期

    /**
     * The LAST_ amounts and the plain DR_AMT and CR_AMT are four independent values; no method
     * adds one to another or resets them.
     */
    private String LAST_DR_AMT;                 //最后一笔记账后借方发生额

    private String LAST_CR_AMT;                 //最后一笔记账后贷方发生额

    private String DR_AMT;                      //借方发生额

    private String CR_AMT;                      //贷方发生额

    /**
     * ORD_SEQ is text, so "10" sorts before "9" unless parsed.
     */
    private String ORD_SEQ;                     //序号

    private String TM_SMP;                      //时间戳

    /**
     * Preset per instance and kept until set_TABLE_NAME replaces it on that object.
     */
    private String _TABLE_NAME ="ACMTINBL";		//表名

    public String getAC_ORG() {
        return AC_ORG;
    }

    public void setAC_ORG(String AC_ORG) {
        this.AC_ORG = AC_ORG;
    }

    public String getAC_NO() {
        return AC_NO;
    }

    public void setAC_NO(String AC_NO) {
        this.AC_NO = AC_NO;
    }

    public String getCAP_TYP() {
        return CAP_TYP;
    }

    public void setCAP_TYP(String CAP_TYP) {
        this.CAP_TYP = CAP_TYP;
    }

    public String getCCY() {
        return CCY;
    }

    public void setCCY(String CCY) {
        this.CCY = CCY;
    }

    public String getIN_AC_TYP() {
        return IN_AC_TYP;
    }

    public void setIN_AC_TYP(String IN_AC_TYP) {
        this.IN_AC_TYP = IN_AC_TYP;
    }

    public String getAC_PROV() {
        return AC_PROV;
    }

    public void setAC_PROV(String AC_PROV) {
        this.AC_PROV = AC_PROV;
    }

    public String getAC_CITY() {
        return AC_CITY;
    }

    public void setAC_CITY(String AC_CITY) {
        this.AC_CITY = AC_CITY;
    }

    public String getCRE_DT() {
        return CRE_DT;
    }

    public void setCRE_DT(String CRE_DT) {
        this.CRE_DT = CRE_DT;
    }

    public String getLAST_AC_BAL() {
        return LAST_AC_BAL;
    }

    public void setLAST_AC_BAL(String LAST_AC_BAL) {
        this.LAST_AC_BAL = LAST_AC_BAL;
    }

    public String getCUR_AC_BAL() {
        return CUR_AC_BAL;
    }

    public void setCUR_AC_BAL(String CUR_AC_BAL) {
        this.CUR_AC_BAL = CUR_AC_BAL;
    }

    public String getUAVA_BAL() {
        return UAVA_BAL;
    }

    public void setUAVA_BAL(String UAVA_BAL) {
        this.UAVA_BAL = UAVA_BAL;
    }

    public String getOD_LMT() {
        return OD_LMT;
    }

    public void setOD_LMT(String OD_LMT) {
        this.OD_LMT = OD_LMT;
    }

    public String getMAX_BAL_LMT() {
        return MAX_BAL_LMT;
    }

    public void setMAX_BAL_LMT(String MAX_BAL_LMT) {
        this.MAX_BAL_LMT = MAX_BAL_LMT;
    }

    public String getMIN_BAL_LMT() {
        return MIN_BAL_LMT;
    }

    public void setMIN_BAL_LMT(String MIN_BAL_LMT) {
        this.MIN_BAL_LMT = MIN_BAL_LMT;
    }

    public String getBAL_TAG() {
        return BAL_TAG;
    }

    public void setBAL_TAG(String BAL_TAG) {
        this.BAL_TAG = BAL_TAG;
    }

    public String getUPD_JRN() {
        return UPD_JRN;
    }

    public void setUPD_JRN(String UPD_JRN) {
        this.UPD_JRN = UPD_JRN;
    }

    public String getUPD_DT() {
        return UPD_DT;
    }

    public void setUPD_DT(String UPD_DT) {
        this.UPD_DT = UPD_DT;
    }

    public String getLAST_DR_AMT() {
        return LAST_DR_AMT;
    }

    public void setLAST_DR_AMT(String LAST_DR_AMT) {
        this.LAST_DR_AMT = LAST_DR_AMT;
    }

    public String getLAST_CR_AMT() {
        return LAST_CR_AMT;
    }

    public void setLAST_CR_AMT(String LAST_CR_AMT) {
        this.LAST_CR_AMT = LAST_CR_AMT;
    }

    public String getDR_AMT() {
        return DR_AMT;
    }

    public void setDR_AMT(String DR_AMT) {
        this.DR_AMT = DR_AMT;
    }

    public String getCR_AMT() {
        return CR_AMT;
    }

    public void setCR_AMT(String CR_AMT) {
        this.CR_AMT = CR_AMT;
    }

    public String getORD_SEQ() {
        return ORD_SEQ;
    }

    public void setORD_SEQ(String ORD_SEQ) {
        this.ORD_SEQ = ORD_SEQ;
    }

    public String getTM_SMP() {
        return TM_SMP;
    }

    public void setTM_SMP(String TM_SMP) {
        this.TM_SMP = TM_SMP;
    }

    public String get_TABLE_NAME() {
        return _TABLE_NAME;
    }

    /**
     * Passing null clears the preset, so get_TABLE_NAME then returns null; other instances are
     * unaffected.
     */
    public void set_TABLE_NAME(String _TABLE_NAME) {
        this._TABLE_NAME = _TABLE_NAME;
    }
}
