package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 操作客户投诉参数类
 *
 */
public class CustComplainParameter extends BaseParameter {

    /** 客户ID */
    public String CustId;
    /** 投诉类型 */
    public String ComplainType;
    /** 关联运单号 */
    public String OrderNo;
    /** 投诉描述 */
    public String ComplainRemark;
    /** 评分 */
    public String Score;
}
