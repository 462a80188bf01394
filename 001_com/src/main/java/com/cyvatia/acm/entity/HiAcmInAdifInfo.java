/*
 * Holds the additional details of one internal account as String fields, each with a plain getter
 * and setter and no other logic. All fields start null except _TABLE_NAME, and no method checks
 * that related values are filled together or in any order.
 */
package com.cyvatia.acm.entity;

/**
 * 功能： 内部户附加详细信息
 */
public class HiAcmInAdifInfo {
	
	/**
	 * AC_ORG and AC_NO are plain text with no format check; blank or null values are stored as
	 * given.
	 */
	private String AC_ORG;					     //账户机构
	
	private String AC_NO;					    //账号
	
	private String PRE_USE;						//前置标志
	
	private String PRE_TYP;						//前置账户类型
	
	private String PRE_LPNM;					//前置账户姓名

    /**
     * BKAC_NO through BK_BCH describe a single bank account but are set one by one; the class
     * accepts any mix of them, including some left null.
     */
    private String BKAC_NO;                     //本行 被代理行 账号

    private String BKAC_NM;                     //本行 被代理行 账号户名

    private String BK_NM;                       //本行 被代理行 开户银行名称

    private String BKAC_PROP;                   //本行 被代理行 账号性质

    private String BK_BCH;                      //本行 被代理行 开户行

    private String LK_NO;                       //联行行号

    private String TM_SMP;                      //时间戳

    /**
     * Each instance gets its own copy of this default, which stays until set_TABLE_NAME replaces
     * it on that object.
     */
    private String _TABLE_NAME ="ACMTINADIF";	//表名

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
    public String getPRE_USE() {
        return PRE_USE;
    }
    public void setPRE_USE(String PRE_USE) {
        this.PRE_USE = PRE_USE;
    }
    public String getPRE_TYP() {
        return PRE_TYP;
    }
    public void setPRE_TYP(String PRE_TYP) {
        this.PRE_TYP = PRE_TYP;
    }
    public String getPRE_LPNM() {
        return PRE_LPNM;
    }
    public void setPRE_LPNM(String PRE_LPNM) {
        this.PRE_LPNM = PRE_LPNM;
    }
    public String getBKAC_NO() {
        return BKAC_NO;
    }
    public void setBKAC_NO(String BKAC_NO) {
        this.BKAC_NO = BKAC_NO;
    }
    public String getBKAC_NM() {
        return BKAC_NM;
    }
    public void setBKAC_NM(String BKAC_NM) {
        this.BKAC_NM = BKAC_NM;
    }
    public String getBK_NM() {
        return BK_NM;
    }
    public void setBK_NM(String BK_NM) {
        this.BK_NM = BK_NM;
    }
    public String getBKAC_PROP() {
        return BKAC_PROP;
    }
    public void setBKAC_PROP(String BKAC_PROP) {
        this.BKAC_PROP = BKAC_PROP;
    }
    public String getBK_BCH() {
        return BK_BCH;
    }
    public void setBK_BCH(String BK_BCH) {
        this.BK_BCH = BK_BCH;
    }
    public String getLK_NO() {
        return LK_NO;
    }
    public void setLK_NO(String LK_NO) {
        this.LK_NO = LK_NO;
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
     * Only this instance changes; passing null removes the preset so the getter then returns null.
     */
    public void set_TABLE_NAME(String _TABLE_NAME) {
        this._TABLE_NAME = _TABLE_NAME;
    }

}
