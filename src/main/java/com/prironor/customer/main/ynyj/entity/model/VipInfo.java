package com.prironor.customer.main.ynyj.entity.model;

/**
 * @ClassName:  VipInfo
 * @Description: VIP信息
 */
public class VipInfo {
    public String CustomerId;      // 主键
    public String Password;       // 密码
    public String CustomerName;   // 用户（姓名）
    public String BankName;       // 开户银行
    public String BankAccount;    // 银行账号
    public String ContractIdcard; // 联系身份证身份证
    public String ContractMobile; // 联系电话----验证码接收手机
    public String ContractNo;     // 联系人姓名
    public String ContractAddress;// 联系地址
    public String ContractPic;    // 联系身份证图片路径（多个用逗号分隔）
    public String ShipperMobile;  // 发货人手机号码
    public String MsgMobile;
}
