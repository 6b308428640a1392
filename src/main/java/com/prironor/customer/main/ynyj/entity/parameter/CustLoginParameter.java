package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 客户登陆参数类
 *
 */
public class CustLoginParameter extends BaseParameter {

    /** 账号/手机号 */
    public String CustCode;
    /** 密码 */
    public String CustPassword;
}
