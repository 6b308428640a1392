package com.prironor.customer.main.ynyj.entity.model;

/**
 * @ClassName:  AppCustModel
 * @Description: 用户信息
 */
public class AppCustModel {
    public String CustId;                      // 主键ID
    public String CustCode;                    // 客户编码
    public String CustName;                    // 客户姓名
    public String CustPassword;                // 客户密码
    public String CustMobile;                  // 客户手机号
    public String CustIdcard;                  // 客户身份证号
    public String CustAddr;                    // 客户地址
    public String VipNo;                       // VIP卡号
    public int    IsBindMobile;                // 是否绑定手机
    public int    IsBindVip;                   // 是否绑定VIP
    public String RegisterTime;                // 注册时间
    public String InsTime;                     // 录入时间
    public String UpdTime;                     // 修改时间
}
