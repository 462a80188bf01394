/*
 * Carries one cash-detail record as a flat set of String fields, each reached only through a plain
 * getter and setter. No method computes, parses or checks anything, so amounts, dates, flags and
 * sequence numbers are kept as text exactly as a caller sets them. A new instance has every field
 * null except _TABLE_NAME, which starts preset. Nothing links related fields such as DR_AMT,
 * CR_AMT and DC_FLG, or TX_AMT and BAL, so keeping them consistent falls to whoever fills the
 * object, and no call order is required.
 */
package com.cyvatia.acm.entity;

/**
 * 功能： 现金明细
 */
public class HiAcmCdInfo {

    /**
     * Dates and times are free text with no format enforced; comparing two of them as strings
     * gives chronological order only if every writer used the same fixed-width layout.
     */
    private String SYS_DT;   	 				//系统日期

    private String AE_SEQ;   	 				//会计分录序号

    private String SYS_TM;   	 				//系统时间    Y

    private String JRN_NO;   	 				//流水号    Y

    private String JRN_SEQ;   	 				//流水序号

    private String CAP_TYP;   	 				//资金类型
    private String CCY;   	 				    //货币

    private String AC_TYP;   	 				//账户类型
    private String PRD_NO;   	 				//产品代码

    private String TX_TYP;   	 				//交易类型    Y

    /**
     * The setter accepts any string, not only the codes listed beside this field.
     */
    private String BUS_TYP;   	 				//业务类型 1005 交易账户 1012 变更交易账户 2031 变更资金台账

    private String ORG_JRN_NO;   	 			//原流水号
    private String ORG_TX_DT;   	 			//原交易日期
    private String CNL_TX_CD;   	 			//渠道交易代码
    private String AC_ORG_CD;   	 			//账户机构代码
    private String SEP_CD;   	 			    //拆分代码
    private String AC_DT;   	 			    //记账日期

    /**
     * The four reversal fields are set independently; nothing here requires RVS_JRN or RVS_JRN_SEQ
     * to be present when RVS_TX_FLG is, so a reader should null-check each one.
     */
    private String RVS_TX_FLG;   	 			//冲正交易标志
    private String RVS_FLG_TYP;   	 			//冲正标志类型
    private String RVS_JRN;   	 			    //冲正流水号
    private String RVS_JRN_SEQ;   	 			//冲正流水序号


    private String TX_CD;   	 			    //交易代码    Y

    /**
     * Every amount is a String, so sums and comparisons need parsing first; comparing as text
     * misorders values, e.g. "900".compareTo("1000") is positive because '9' sorts after '1'.
     */
    private String DR_AMT;   	 				//借方发生额

    private String CR_AMT;   	 				//贷方发生额

    private String OD_AMT;   	 				//透支额

    private String TX_DESC;   	 				//交易描述

    private String ORD_TYP;   	 				//用途编号    Y

    private String ORD_NO;   	 				//订单编号    Y

    private String TX_AMT;   	 				//交易金额    Y

    private String BUS_CNL;   	 				//渠道    Y

    private String SYS_CNL;   	 				//业务渠道

    private String HLD_NO;   	 				//冻结编号

    private String HLD_DC_FLG;   	 			//解冻原因

    /**
     * Sequence numbers are text too: sorting them as strings puts "10" before "9", so numeric
     * order needs a parse.
     */
    private String ORD_SEQ;   	 				//序号

    private String NOT_TX_AMT;   	 			//冻结解冻金额

    private String TM_SMP;   	 				//时间戳



    /**
     * The balance fields sit beside the movement amounts but are not derived from them; setting
     * DR_AMT or CR_AMT leaves BAL, UAVA_BAL, LAST_AVA_BAL and HOLD_AMT unchanged.
     */
    private String BAL;   	 				    //余额

    private String UAVA_BAL;   	 				//可用余额

    private String LAST_AVA_BAL;   	 			//最后可用额

    private String HOLD_AMT;   	 			    //保留额


    private String USR_NO;                      //用户账号

    /**
     * setJRN_STS stores whatever it is given, so both the two-digit and the letter forms in the
     * comment, or any other value, can appear; a reader should accept each form it relies on.
     */
    private String JRN_STS;                     //流水状态--00--N 处理中，01--Y 处理成功，02--F 处理失败



    /**
     * Each accessor pair below reads or replaces exactly one field of this instance with no
     * trimming or validation; a null passed to a setter is stored as null.
     */
    public String getHOLD_AMT() {
        return HOLD_AMT;
    }

    public void setHOLD_AMT(String HOLD_AMT) {
        this.HOLD_AMT = HOLD_AMT;
    }

    public String getLAST_AVA_BAL() {
        return LAST_AVA_BAL;
    }

    public void setLAST_AVA_BAL(String LAST_AVA_BAL) {
        this.LAST_AVA_BAL = LAST_AVA_BAL;
    }

    public String getUAVA_BAL() {
        return UAVA_BAL;
    }

    public void setUAVA_BAL(String UAVA_BAL) {
        this.UAVA_BAL = UAVA_BAL;
    }

    public String getBAL() {
        return BAL;
    }

    public void setBAL(String BAL) {
        this.BAL = BAL;
    }

    public String getTM_SMP() {
        return TM_SMP;
    }

    public void setTM_SMP(String TM_SMP) {
        this.TM_SMP = TM_SMP;
    }

    public String getSYS_DT() {
        return SYS_DT;
    }

    public void setSYS_DT(String SYS_DT) {
        this.SYS_DT = SYS_DT;
    }

    public String getAE_SEQ() {
        return AE_SEQ;
    }

    public void setAE_SEQ(String AE_SEQ) {
        this.AE_SEQ = AE_SEQ;
    }

    public String getSYS_TM() {
        return SYS_TM;
    }

    public void setSYS_TM(String SYS_TM) {
        this.SYS_TM = SYS_TM;
    }

    public String getJRN_NO() {
        return JRN_NO;
    }

    public void setJRN_NO(String JRN_NO) {
        this.JRN_NO = JRN_NO;
    }

    public String getJRN_SEQ() {
        return JRN_SEQ;
    }

    public void setJRN_SEQ(String JRN_SEQ) {
        this.JRN_SEQ = JRN_SEQ;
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

    public String getAC_TYP() {
        return AC_TYP;
    }

    public void setAC_TYP(String AC_TYP) {
        this.AC_TYP = AC_TYP;
    }

    public String getPRD_NO() {
        return PRD_NO;
    }

    public void setPRD_NO(String PRD_NO) {
        this.PRD_NO = PRD_NO;
    }

    public String getTX_TYP() {
        return TX_TYP;
    }

    public void setTX_TYP(String TX_TYP) {
        this.TX_TYP = TX_TYP;
    }

    public String getBUS_TYP() {
        return BUS_TYP;
    }

    public void setBUS_TYP(String BUS_TYP) {
        this.BUS_TYP = BUS_TYP;
    }

    public String getORG_JRN_NO() {
        return ORG_JRN_NO;
    }

    public void setORG_JRN_NO(String ORG_JRN_NO) {
        this.ORG_JRN_NO = ORG_JRN_NO;
    }

    public String getORG_TX_DT() {
        return ORG_TX_DT;
    }

    public void setORG_TX_DT(String ORG_TX_DT) {
        this.ORG_TX_DT = ORG_TX_DT;
    }

    public String getCNL_TX_CD() {
        return CNL_TX_CD;
    }

    public void setCNL_TX_CD(String CNL_TX_CD) {
        this.CNL_TX_CD = CNL_TX_CD;
    }

    public String getAC_ORG_CD() {
        return AC_ORG_CD;
    }

    public void setAC_ORG_CD(String AC_ORG_CD) {
        this.AC_ORG_CD = AC_ORG_CD;
    }

    public String getSEP_CD() {
        return SEP_CD;
    }

    public void setSEP_CD(String SEP_CD) {
        this.SEP_CD = SEP_CD;
    }

    public String getRVS_TX_FLG() {
        return RVS_TX_FLG;
    }

    public void setRVS_TX_FLG(String RVS_TX_FLG) {
        this.RVS_TX_FLG = RVS_TX_FLG;
    }

    public String getRVS_FLG_TYP() {
        return RVS_FLG_TYP;
    }

    public void setRVS_FLG_TYP(String RVS_FLG_TYP) {
        this.RVS_FLG_TYP = RVS_FLG_TYP;
    }

    public String getRVS_JRN() {
        return RVS_JRN;
    }

    public void setRVS_JRN(String RVS_JRN) {
        this.RVS_JRN = RVS_JRN;
    }

    public String getRVS_JRN_SEQ() {
        return RVS_JRN_SEQ;
    }

    public void setRVS_JRN_SEQ(String RVS_JRN_SEQ) {
        this.RVS_JRN_SEQ = RVS_JRN_SEQ;
    }

    public String getTX_CD() {
        return TX_CD;
    }

    public void setTX_CD(String TX_CD) {
        this.TX_CD = TX_CD;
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

    public String getOD_AMT() {
        return OD_AMT;
    }

    public void setOD_AMT(String OD_AMT) {
        this.OD_AMT = OD_AMT;
    }

    public String getTX_DESC() {
        return TX_DESC;
    }

    public void setTX_DESC(String TX_DESC) {
        this.TX_DESC = TX_DESC;
    }

    public String getORD_TYP() {
        return ORD_TYP;
    }

    public void setORD_TYP(String ORD_TYP) {
        this.ORD_TYP = ORD_TYP;
    }

    public String getORD_NO() {
        return ORD_NO;
    }

    public void setORD_NO(String ORD_NO) {
        this.ORD_NO = ORD_NO;
    }

    public String getTX_AMT() {
        return TX_AMT;
    }

    public void setTX_AMT(String TX_AMT) {
        this.TX_AMT = TX_AMT;
    }

    public String getBUS_CNL() {
        return BUS_CNL;
    }

    public void setBUS_CNL(String BUS_CNL) {
        this.BUS_CNL = BUS_CNL;
    }

    public String getSYS_CNL() {
        return SYS_CNL;
    }

    public void setSYS_CNL(String SYS_CNL) {
        this.SYS_CNL = SYS_CNL;
    }

    public String getHLD_NO() {
        return HLD_NO;
    }

    public void setHLD_NO(String HLD_NO) {
        this.HLD_NO = HLD_NO;
    }

    public String getHLD_DC_FLG() {
        return HLD_DC_FLG;
    }

    public void setHLD_DC_FLG(String HLD_DC_FLG) {
        this.HLD_DC_FLG = HLD_DC_FLG;
    }

    /**
     * Returns the preset ACMTCDDT on a fresh object, since the field initializer runs before any
     * constructor body even though the field is declared at the end of the class.
     */
    public String get_TABLE_NAME() {
        return _TABLE_NAME;
    }

    /**
     * Passing null here clears the preset, so a later get_TABLE_NAME returns null.
     */
    public void set_TABLE_NAME(String _TABLE_NAME) {
        this._TABLE_NAME = _TABLE_NAME;
    }

    public String getORD_SEQ() {
        return ORD_SEQ;
    }

    public void setORD_SEQ(String ORD_SEQ) {
        this.ORD_SEQ = ORD_SEQ;
    }

    public String getAC_DT() {
        return AC_DT;
    }

    public void setAC_DT(String AC_DT) {
        this.AC_DT = AC_DT;
    }

    public String getNOT_TX_AMT() {
        return NOT_TX_AMT;
    }

    public void setNOT_TX_AMT(String NOT_TX_AMT) {
        this.NOT_TX_AMT = NOT_TX_AMT;
    }

    public String getUSR_NO() {
        return USR_NO;
    }

    public void setUSR_NO(String USR_NO) {
        this.USR_NO = USR_NO;
    }

    public String getJRN_STS() {
        return JRN_STS;
    }

    public void setJRN_STS(String JRN_STS) {
        this.JRN_STS = JRN_STS;
    }

    /**
     * AMT_KIND and the fields after it are declared below the accessors; Java resolves members
     * regardless of their order in the class, so these getters compile and behave like the earlier
     * ones.
     */
    public String getAMT_KIND() {
        return AMT_KIND;
    }

    public void setAMT_KIND(String AMT_KIND) {
        this.AMT_KIND = AMT_KIND;
    }

    public String getLAST_AC_BAL() {
        return LAST_AC_BAL;
    }

    public void setLAST_AC_BAL(String LAST_AC_BAL) {
        this.LAST_AC_BAL = LAST_AC_BAL;
    }

    public String getNOT_TX_AVA_AMT() {
        return NOT_TX_AVA_AMT;
    }

    public void setNOT_TX_AVA_AMT(String NOT_TX_AVA_AMT) {
        this.NOT_TX_AVA_AMT = NOT_TX_AVA_AMT;
    }

    public String getDC_FLG() {
        return DC_FLG;
    }

    public void setDC_FLG(String DC_FLG) {
        this.DC_FLG = DC_FLG;
    }

    public String getNOT_TX_FLG() {
        return NOT_TX_FLG;
    }

    public void setNOT_TX_FLG(String NOT_TX_FLG) {
        this.NOT_TX_FLG = NOT_TX_FLG;
    }

    public String getBAL_OD_FLG() {
        return BAL_OD_FLG;
    }

    public void setBAL_OD_FLG(String BAL_OD_FLG) {
        this.BAL_OD_FLG = BAL_OD_FLG;
    }

    /**
     * Grouped after the accessors, these flags and balances follow the same rules as the fields
     * above: plain text, null until set, no check of allowed values.
     */
    private String AMT_KIND;                    //余额类型
    private String LAST_AC_BAL;                 //上一笔余额
    private String NOT_TX_AVA_AMT;              //可用冻结额
    private String DC_FLG;                      //借贷标志
    private String NOT_TX_FLG;                  //免交易费用
    private String BAL_OD_FLG;                  //账户余额/透支金额

    /**
     * Instance initializer gives every new object its own default; changing it through the setter
     * on one object has no effect on any other.
     */
    private String _TABLE_NAME = "ACMTCDDT";    //表名


}
