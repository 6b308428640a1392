package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 客户绑定手机参数类
 *
 */
public class CustBindMobileParameter extends BaseParameter {

    /** 客户ID */
    public String CustId;
    /** 客户手机 */
    public String CustMobile;
    /** 操作类型 */
    public int OpeType;
    /** 短信验证码 */
    public String VCode;
}
