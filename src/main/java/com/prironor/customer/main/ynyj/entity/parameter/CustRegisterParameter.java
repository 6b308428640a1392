package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 客户注册参数
 *
 */
public class CustRegisterParameter extends BaseParameter {

    /** 客户名称 */
    public String CustName;
    /** 登录手机 */
    public String CustCode;
    /** 登录密码 */
    public String CustPassword;
    /** 身份证号 */
    public String CustIdcard;
    /** 客户地址 */
    public String CustAddr;
    /** 短信验证码 */
    public String VCode;
}
