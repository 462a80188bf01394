/*
 * Defines the account module's result codes as string constants: ACM00000 for success, ACM0000x
 * for general update and insert failures, and ACM2xxxx for business-rule failures such as missing
 * accounts, short balances, freeze and reversal errors. Each value is distinct, and the values
 * rise in declaration order with some numbers skipped. Being Strings, they should be compared with
 * equals rather than ==. As compile-time constants they are copied into each class that uses them
 * when that class is compiled, so changing a value means recompiling those classes.
 */
package com.cyvatia.acm.tools;

public class HiACMMessageCode
{
    /**
     * The only code whose description marks success.
     */
    public static final String ACM_SUCC       = "ACM00000";   //成功
    /**
     * General data-operation failures use the ACM0000 range; ACM00001 and ACM00002 are not defined
     * here.
     */
    public static final String UPDATE_OPER_ERR          = "ACM00003";   //数据修改错误
    public static final String INSERT_OPER_ERR          = "ACM00004";   //数据插入错误    
    
    /**
     * Business errors start at ACM20001; the numbers 20006, 20011 and 20012 are skipped.
     */
    public static final String CAP_TYP_NOT_EXIST        = "ACM20001";   //账户资金类型不存在 
    public static final String GET_AC_SEQ_FAILED        = "ACM20002";   //业务系统账户标志失败  
    public static final String AC_IS_WTCANCEL           = "ACM20003";   //该账户在等待注销表中
    public static final String AC_STS_NOT_NORMAL        = "ACM20004";   //该账户非正常状态
    /**
     * One of three shortfall codes: AC_BAL_LACK for the account balance, BAL_NOT_ENOUGH for the
     * book balance of the online account and USEAB_BAL_NOT_ENOUGH for the available balance.
     * Return the one that matches the balance that was checked.
     */
    public static final String AC_BAL_LACK              = "ACM20005";   //账户余额不足
    public static final String BAL_NTZRO_CNT_CLS_AC     = "ACM20007";   //账户余额不为零，不能销户
    public static final String AC_ALREADY_CLOSED        = "ACM20008";   //账户已经销户处理
    public static final String BAL_NOT_EXIST            = "ACM20009";   //账户余额信息不存在
    public static final String BAL_TAG_CHK_ERR          = "ACM20010";   //余额标志数据校验错误
    public static final String OD_OVER_LMT              = "ACM20013";   //透支超过限额
    
    public static final String ITM_COMP_NOT_DEF          =
                                              "ACM20014";   //指定的账户组成未定义 
    public static final String TERTIAN_CNNT_CANCEL       =
                                              "ACM20015";   //有效期内的关联关系不需要注销处理
    public static final String MERC_STL_AC_NOT_EXIST     =
                                              "ACM20016";   //账务中心商户结算账户不存在
    public static final String AC_NOT_EXIST              =
            	                      "ACM20017";   //账户不存在
    /**
     * ECASH_AC_ALRDY_EXIST and INNER_AC_ALRDY_EXIST share a description but have different codes,
     * as do ECASH_AC_NOT_EXIST and INNER_AC_NOT_EXIST, so only the constant name tells them apart.
     */
    public static final String ECASH_AC_ALRDY_EXIST      =
                                              "ACM20018";   //虚拟账户已经存在
    public static final String ECASH_AC_NOT_EXIST        =
                                              "ACM20019";   //虚拟账户不存在

    public static final String MERC_BAL_UPD_FAILED       =
            	                      "ACM20020";   //商户余额更新失败
    public static final String CRT_BAL_ERR               =
                                              "ACM20021";   //创建账户余额出错        
    public static final String PARAM_IS_NULL             =
                                              "ACM20022";   //必填参数的值为空
    public static final String ITM_NO_NOT_EXIST          =
                                              "ACM20023";   //账户组成编号不存在 
    public static final String BAL_GL_MAX_BAL_AC         =
                                              "ACM20024";   //余额大于账户最大余额 
    public static final String AMT_LG_ZERO               =
                                              "ACM20025";   //更改金额必须大于零 
    /**
     * DATA_ERR_NO_CANCEL, NO_RECD_CANCEL, IS_CANCELED and CNNT_CANCEL_NOT_EXP form the reversal
     * group: bad data, no matching record, a record already reversed, and a link that cannot be
     * reversed.
     */
    public static final String DATA_ERR_NO_CANCEL        =
                                              "ACM20026";   //数据错误，不能冲正 
    public static final String NO_RECD_CANCEL            =
            	                      "ACM20027";   //冲正无此记录
    public static final String IS_CANCELED               =
                                              "ACM20028";   //已被冲正
    public static final String CNNT_CANCEL_NOT_EXP       =
                                              "ACM20029";   //关联关系不可冲正
    public static final String AC_BAL_EXIST              =
            	                      "ACM20030";   //账余额已存在
    public static final String MAX_BAL_NOT_SET           =
                                              "ACM20031";   //最大余额未设定
    public static final String IMPORT_PSMTSTL_FAILED     =
                                              "ACM20032";   //导入电商额度关联关系失败        
    public static final String STL_INFO_NOT_EXIST        =
                                              "ACM20033";   //结算信息不存在
    public static final String CAP_DT_RESULT_ERR         =
                                              "ACM20034";   //资金明细结果表校验错误    
    /**
     * ACM20035 is skipped, so this code follows ACM20034 directly.
     */
    public static final String NO_DT_RECORD              =
                                              "ACM20036";   //不需要计提        
    public static final String SUM_VOCH_FAILED           =
                                              "ACM20037";   //汇总电商结算凭证错误
    public static final String AC_STS_FORBIDDEN          =
            	                      "ACM20038";   //账户状态不适用于此交易
    public static final String AC_ALRDY_EXIST            =
                                              "ACM20039";   //出账文件中账户已存在        
    public static final String DR_CR_CHK_ERR             =
                                              "ACM20040";   //出账文件冻结解冻金额与可用余额比对错误         
    public static final String ITM_BAL_NOT_ENOUGH        =
                                              "ACM20041";   //账务组成部分余额不足
    public static final String ITM_BAL_NOT_EXIST         =
                                              "ACM20042";   //账务组成部分余额不存在
    public static final String INI_ITM_BAL_ERROR         =
                                              "ACM20043";   //建立账务组成部分余额出错
    public static final String UPD_ITM_BAL_ERROR         =
                                              "ACM20044";   //更新账务组成部分余额出错
    public static final String MERC_INFO_NOT_EXIST       =
                                              "ACM20045";   //商户不存在
    public static final String AMT_TYP_ILLEGAL           =
                                              "ACM20046";   //金额类型非法
    public static final String UPD_STL_FLG_ERR           =
                                              "ACM20047";   //更新入账方式标志错误
    public static final String BAL_NOT_ENOUGH            =
                                              "ACM20048";   //联机账账户账面余额不足
    public static final String INNER_AC_ALRDY_EXIST      =
                                              "ACM20049";   //虚拟账户已经存在
    public static final String INNER_AC_NOT_EXIST        =
                                              "ACM20050";   //虚拟账户不存在
    public static final String NOT_ALLOW_OPEN_INAC       =
                                              "ACM20051";   //不允许开立虚拟账户
    public static final String ITM_NTALLOW_OPN_INAC      =
                                              "ACM20052";   //组成下不允许开立虚拟账户
    public static final String CAP_TYP_EXIST             =
                                              "ACM20053";   //账户资金类型已存在
    public static final String USEAB_BAL_NOT_ENOUGH      =
                                              "ACM20054";   //账户可用余额不足
    /**
     * HLD_DTAIL_NOT_EXIST, HLD_DTAIL_NOT_ONLY, EXP_TRN_MOD_ERR and UNHLD_AMT_LG_HLD_AMT cover the
     * unfreeze checks: the freeze record is missing, its transaction number is not unique, the
     * mode is not normal, or the amount is above the frozen amount.
     */
    public static final String HLD_DTAIL_NOT_EXIST       =
                                              "ACM20055";   //解冻时，相关冻结记录不存在        
    public static final String RED_IMP_HLD_NT_ONLE       =
                                              "ACM20056";   //红冲交易和交易相同        
    public static final String PUTAC_RECD_NOT_EXIST      =
                                              "ACM20057";   //请款交易，分账记录不存在        
    /**
     * PUTAC_RECD_NOT_EXIST through MUST_SET_PUTAC_AMT cover the deposit-slip checks: the record,
     * its status, its usable balance, a total that differs from the transaction amount, and a
     * missing slip ID or amount.
     */
    public static final String PUT_AC_STS_ERR            =
                                              "ACM20058";   //投款单信息状态错误
    public static final String PUTAC_BAL_NOT_ENOUGH      =
                                              "ACM20059";   //投款可用余额不足
    public static final String TX_AMT_ERROR              =
                                              "ACM20060";   //投款单的总金额  不等于   交易金额树   
    public static final String MUST_SET_PUTAC_AMT        =
                                              "ACM20061";   //请输入投款单ID和金额
    /**
     * MUST_INPT_RVS_TYP and MUST_INPT_RVS_NO are input checks for red-reversal requests: the
     * reversal type and the original transaction number.
     */
    public static final String MUST_INPT_RVS_TYP         =
                                              "ACM20062";   //红冲交易，需输入红冲类型
    public static final String MUST_INPT_RVS_NO          =
                                              "ACM20063";   //请输入原交易编号
    public static final String HLD_DTAIL_NOT_ONLY        =
                                              "ACM20064";   //冻结交易编号不唯一  
    public static final String EXP_TRN_MOD_ERR           =
                                              "ACM20065";   //解冻交易，只能为正常模式
    public static final String UNHLD_AMT_LG_HLD_AMT      =
                                              "ACM20066";   //解冻金额大于冻结金额
    /**
     * The highest code; 20067 to 20069 are skipped, so a new code can take one of those or a
     * number above 20070 as long as it stays unique.
     */
    public static final String AC_GENERATE_ERR           =
            	                      "ACM20070";   //账户生成错误
}
