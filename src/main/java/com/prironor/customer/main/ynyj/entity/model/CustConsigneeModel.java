package com.prironor.customer.main.ynyj.entity.model;

import java.io.Serializable;

/**
 * @ClassName:  CustConsigneeModel
 * @Description: 联系人
 */
public class CustConsigneeModel implements Serializable {
    public String CustConsigneeId;     // 主键
    public String Consignee;           // 联系人
    public String ConsigneeMobile;     // 联系人电话
    public String ConsigneeAddr;       // 联系人地址
    public String CustId;              // 用户ID
    public String DiscDeptName;        // 到达省份
    public String DestDeptName;        // 到达城市
}
