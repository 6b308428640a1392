package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 获取订单列表参数
 *
 */
public class GetOrderListParameter extends BaseParameter {

    /** 客户ID */
    public String CustId;
    /** 单号 */
    public String OrderNo;
}
