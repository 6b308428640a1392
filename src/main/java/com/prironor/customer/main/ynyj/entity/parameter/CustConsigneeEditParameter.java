package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 客户收货人信息编辑参数
 *
 */
public class CustConsigneeEditParameter extends BaseParameter {

    /** 客户ID */
    public String CustId;
    /** 收件地址簿ID */
    public String CustConsigneeId;
    /** 收货人 */
    public String Consignee;
    /** 目的地机构 */
    public String DestDeptName;
    /** 收货人地址 */
    public String ConsigneeAddr;
    /** 收货人手机 */
    public String ConsigneeMobile;
    /** 操作类型 */
    public int OpeType;
}
