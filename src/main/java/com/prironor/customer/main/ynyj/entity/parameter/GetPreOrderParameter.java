package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 获取预约列表参数
 *
 */
public class GetPreOrderParameter extends BaseParameter {

    /** 客户ID */
    public String CustId;
    /** 预约单号 */
    public String PreOrderNo;
}
