package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 删除收件人参数
 *
 */
public class CustConsigneeDelParameter extends BaseParameter {

    /** 地址簿Id */
    public String CustConsigneeId;
}
