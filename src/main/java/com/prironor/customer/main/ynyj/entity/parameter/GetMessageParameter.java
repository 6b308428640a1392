package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 获取消息列表参数
 *
 */
public class GetMessageParameter extends BaseParameter {

    /** VIP客户号 */
    public String ContractNo;
    /** 查询开始日期 */
    public String CodToCompDateBgn;
    /** 查询结束日期 */
    public String CodToCompDateEnd;
    /** 单号 */
    public String OrderNo;
}
