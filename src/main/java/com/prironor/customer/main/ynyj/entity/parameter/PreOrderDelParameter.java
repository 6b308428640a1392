package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 删除客户预约
 *
 */
public class PreOrderDelParameter extends BaseParameter {

    /** 预约主键 */
    public String PreOrderId;
}
