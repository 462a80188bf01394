package com.cyvatia.acm.tools;

/**
 * ACM的报错信息参考
 *
 */
public class HiACMMessageCode {
	
	/**
	 * 数据操作成功
	 */
	public static final String  ACM_SUCC                    = "ACM00000";
	
	/**
	 * 数据更新操作异常
	 */
	public static final String  UPDATE_OPER_ERR             = "ACM00003";
	
	/**
	 * 数据插入操作异常
	 */
	public static final String  INSERT_OPER_ERR             = "ACM00004";
	
	
	/**
	 * 资金类型不存在
	 */
	public static final String  CAP_TYP_NOT_EXIST           = "ACM20001";
	
	/**
	 * 获取资金帐号异常
	 */
	public static final String  GET_AC_SEQ_FAILED			= "ACM20002";
	
	/**
	 * 该账户已注销
	 */
	public static final String  AC_IS_WTCANCEL              = "ACM20003";
	
	/**
	 * 账户状态非正常
	 */
	public static final String  AC_STS_NOT_NORMAL           = "ACM20004";
	
	/**
	 * 余额非0不能注销
	 */
	public static final String  BAL_NTZRO_CNT_CLS_AC        = "ACM20007";
	
	/**
	 * 该账户已销户
	 */
	public static final String  AC_ALREADY_CLOSED           = "ACM20008";
	
	/**
	 * 查询不到指定账户的余额
	 */
	public static final String  BAL_NOT_EXIST               = "ACM20009";
	
	/**
	 * 交易余额标记校检错误
	 */
	public static final String  BAL_TAG_CHK_ERR             = "ACM20010";
	
	/**
	 * 超限额
	 */
	public static final String  OD_OVER_LMT                 = "ACM20013";
	
	/**
	 * 未定义报文项组成部分
	 */
	public static final String  ITM_COMP_NOT_DEF            = "ACM20014";
	
	/**
	 * 三代以上连接账户已被主帐户注销
	 */
	public static final String  TERTIAN_CNNT_CANCEL         = "ACM20015";
	
	/**
	 * 未维护商户结算账户
	 */
	public static final String  MERC_STL_AC_NOT_EXIST       = "ACM20016";
	
	/**
	 * 指定账户不存在
	 */
	public static final String  AC_NOT_EXIST                = "ACM20017";
	
	/**
	 * 更新商户余额错误
	 */
	public static final String  MERC_BAL_UPD_FAILED         = "ACM20020";
	
	/**
	 * 创建余额失败
	 */
	public static final String  CRT_BAL_ERR                 = "ACM20021";
	
	/**
	 * 必输参数传入为空值
	 */
	public static final String  PARAM_IS_NULL               = "ACM20022";
	
	/**
	 * 报文项编号不存在
	 */
	public static final String  ITM_NO_NOT_EXIST            = "ACM20023";
	
	/**
	 * 余额科目超过最大余额
	 */
	public static final String  BAL_GL_MAX_BAL_AC           = "ACM20024";
	
	/**
	 * 为输入的分摊金额必须大于0
	 */
	public static final String  AMT_LG_ZERO                 = "ACM20025";
	
	/**
	 * 数据错误,不需要取消
	 */
	public static final String  DATA_ERR_NO_CANCEL          = "ACM20026";
	
	/**
	 * 请先做冲正交易再来取消
	 */
	public static final String  NO_RECD_CANCEL              = "ACM20027";
	
	/**
	 * 已经取消
	 */
	public static final String  IS_CANCELED					= "ACM20028";
	
	/**
	 * 连接账户还未到期，不能注销
	 */
	public static final String  CNNT_CANCEL_NOT_EXP         = "ACM20029";
	
	/**
	 * 该账户余额非0不能冻结
	 */
	public static final String  AC_BAL_EXIST                = "ACM20030";
	
	/**
	 * 该可用资金未设置最大余额
	 */
	public static final String  MAX_BAL_NOT_SET             = "ACM20031";
	
	/**
	 * 导入清算数据到清算平台失败
	 */
	public static final String  IMPORT_PSMTSTL_FAILED       = "ACM20032";
	
	/**
	 * 该记录不存在，请查看原交易结果
	 */
	public static final String  STL_INFO_NOT_EXIST          = "ACM20033";
	
	/**
	 * 取资金类型失败
	 */
	public static final String  CAP_DT_RESULT_ERR           = "ACM20034";
	
	/**
	 * 未找到该记录
	 */
	public static final String  NO_DT_RECORD                = "ACM20036";
	
	/**
	 * 汇总凭证失败
	 */
	public static final String  SUM_VOCH_FAILED             = "ACM20037";
	
	
	/**
	 * 账户状态禁止
	 */
	public static final String  AC_STS_FORBIDDEN            = "ACM20038";
	
	/**
	 * 该账户已存在
	 */
	public static final String  AC_ALRDY_EXIST              = "ACM20039";
	
	/**
	 * 凭证借贷标志错误
	 */
	public static final String  DR_CR_CHK_ERR               = "ACM20040";
	
	/**
	 * 头寸余额不足
	 */
	public static final String  ITM_BAL_NOT_ENOUGH          = "ACM20041";
	
	/**
	 * 头寸余额不存在
	 */
	public static final String  ITM_BAL_NOT_EXIST           = "ACM20042";
	
	/**
	 * 初始化头寸余额错误
	 */
	public static final String  INI_ITM_BAL_ERROR           = "ACM20043";
	
	/**
	 * 更新头寸余额失败
	 */
	public static final String  UPD_ITM_BAL_ERROR           = "ACM20044";
	
	/**
	 * 商户信息不存在
	 */
	public static final String  MERC_INFO_NOT_EXIST         = "ACM20045";
	
	/**
	 * 资金类型非法,不能记账
	 */
	public static final String  AMT_TYP_ILLEGAL             = "ACM20046";
	
	/**
	 * 更新结算标志发生错误
	 */
	public static final String  UPD_STL_FLG_ERR             = "ACM20047";
	
	/**
	 * 账户余额不足
	 */
	public static final String  BAL_NOT_ENOUGH				= "ACM20048";
	
	/**
	 * 内部账户已存在
	 */
	public static final String  INNER_AC_ALRDY_EXIST		= "ACM20049";
	
	/**
	 * 内部账户不存在
	 */
	public static final String  INNER_AC_NOT_EXIST			= "ACM20050";
	
	/**
	 * 该客户不允许开立内部户
	 */
	public static final String  NOT_ALLOW_OPEN_INAC			= "ACM20051";
	
	/**
	 * 头寸不允许开立内部户
	 */
	public static final String  ITM_NTALLOW_OPN_INAC		= "ACM20052";
	
	/**
	 * 资金类型已存在
	 */
	public static final String  CAP_TYP_EXIST				= "ACM20053";
	
	/**
	 * 可用余额不足
	 */
	public static final String  USEAB_BAL_NOT_ENOUGH		= "ACM20054";
	
	/**
	 * 添加预收客户明细的时候，预收机构报文流水帐户不存在
	 */
	public static final String  HLD_DTAIL_NOT_EXIST			= "ACM20055";
	
	/**
	 * 添加预收机构报文流水只有接入渠道接收行的时候，才需保存预收客户明细数据
	 */
	public static final String  RED_IMP_HLD_NT_ONLE			= "ACM20056";
	
	/**
	 * 此笔登记簿未登记
	 */
	public static final String  PUTAC_RECD_NOT_EXIST		= "ACM20057";
	
	/**
	 * 帐户状态错误 ,无法划转
	 */
	public static final String  PUT_AC_STS_ERR				= "ACM20058";
	
	/**
	 * 可用余额不足 ,无法划转
	 */
	public static final String  PUTAC_BAL_NOT_ENOUGH		= "ACM20059";
	
	/**
	 * 可到账金额错误
	 */
	public static final String  TX_AMT_ERROR				= "ACM20060";
	
	/**
	 * 必输可到账金额
	 */
	public static final String  MUST_SET_PUTAC_AMT			= "ACM20061";
	
	/**
	 * 必须输入原交易类型
	 */
	public static final String  MUST_INPT_RVS_TYP			= "ACM20062";
	
	/**
	 * 必须输入原交易流水号
	 */
	public static final String  MUST_INPT_RVS_NO			= "ACM20063";
	
	/**
	 * 未登记或错误的针对客户的预收款项交易
	 */
	public static final String  HLD_DTAIL_NOT_ONLY			= "ACM20064";
	
	/**
	 * 为登记达账帐户的交易导入到清算平台预处理错误
	 */
	public static final String  EXP_TRN_MOD_ERR				= "ACM20065";
	
	/**
	 * 未达余额大于商户未达总额
	 */
	public static final String  UNHLD_AMT_LG_HLD_AMT		= "ACM20066";
	
	/**
	 * 机构内部账户生成错误
	 */
	public static final String  AC_GENERATE_ERR 			= "ACM20070";
	
	/**
	 * 拒绝打开存在非零余额的银行账户
	 */
	public static final String  HLD_AC_BAL					= "ACM20071";
	
	/**
	 * 该账户不能挂失   
	 */
	public static final String  ACC_NO_HLD = "ACM30120";
	 /**
     * 账户与使用者姓名不一致                                            
     */
    public static final String  AC_USR_NULL = "ACM30132";
}
