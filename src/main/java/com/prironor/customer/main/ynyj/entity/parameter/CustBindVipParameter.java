package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 客户绑定VIP客户参数类
 *
 */
public class CustBindVipParameter extends BaseParameter {

    /** 客户ID */
    public String CustId;
    /** VIP客户合同号 */
    public String VipNo;
    /** VIP客户密码 */
    public String Password;
    /** 操作类型 */
    public int OpeType;
    /** VIP合同编号 */
    public String ContractNo;
}
