/*
 * Groups request parameter types; each extends BaseParameter and adds the fields of one request.
 * Most are non-static inner classes, so building one needs an enclosing PublicParameter instance,
 * as in new PublicParameter().new UpdatePwdParameter(). Only the three static ones, for phone
 * registration, email registration and login, can be built on their own, and only those implement
 * Serializable.
 */
package com.prironor.customer.main.ynyj.entity;

import com.prironor.tms.main.core.entity.BaseParameter;

import java.io.Serializable;

public class PublicParameter {
    /**
     * Inner class: each instance keeps a hidden reference to the PublicParameter that created it.
     */
    public class WaybillSearchParameter extends BaseParameter {
        public String waybillNum;
    }

    public class SetQueryNetworkParameter extends BaseParameter {
        public String DeptName;
        public String RequestKey;
    }
    
    public class QueryNetworkParameter extends BaseParameter {
        public String networkName;
        public String networkPhone;
    }
    
    public class GetDepartmentListParameter extends BaseParameter {
        public String DeptName;
        public String DeptQryChar;
        public String DeptType;
    }
    
    public class ApplyRegisterParameter extends BaseParameter {
        public String UserCode;//用户标识
        public String EmpCode;//注册用户号
        public String ApplyReson;//申请说明
        public String ApplyTel;//联系电话
        public String RegCode;//注册码
        /**
         * Longitude and latitude travel as strings here, not numbers.
         */
        public String XLong;//经度
        public String YLati;//纬度
        public String MachineName;//设备名称
    }
    
    public class GetTruckDriverListParameter extends BaseParameter{
        public String DriverMobile;  // 车辆司机手机号
        public String DriverName ;   // 车辆司机姓名
        public String TruckCode;     // 车牌号   
    }
    
    public class GetUserRoleParameter extends BaseParameter{
        public String EmpId ;        // 员工ID
    }

    public class GetMobileParamParameter extends BaseParameter{
        /**
         * The only int field in these request types; all the others are String.
         */
        public int ParamType;
    }

    public class UserComplaintParameter extends BaseParameter{
        public  String complaintType;       // 投诉类型
        public  String complaintDetail;     // 投诉内容
        public  String orderNum;            // 运单号
        public  String score;               // 评分
    }
    
    /**
     * Adds no fields, so it carries only what BaseParameter defines.
     */
    public class ValidRegisterParameter extends  BaseParameter{
        // 手机号注册信息验证
    }

    /**
     * Static nested, so it can be created without a PublicParameter instance; like the next two,
     * it also implements Serializable.
     */
    public static class AppPhoneRegisterParameter extends BaseParameter implements  Serializable{
        public String  userPhone;  // 注册手机号
        public String  userVCode;  // 验证码
        public String  userPwd;    // 密码
        /**
         * Holds the repeated password as given; nothing in this class compares it with userPwd.
         */
        public String  sureUserPwd; // 确认密码
    }

    public static class AppEmailRegisterParameter extends BaseParameter implements Serializable{
        public String  userEmail; // 邮箱
        public String  userPwd;   // 密码
    }

    public static class AppLoginParameter extends BaseParameter implements Serializable{
        public String LoginCode; // 登录用户名
        public String Password; // 登录密码
    }

    public class UpdatePwdParameter extends BaseParameter{
        public String password; // 旧密码
        public String newPwd; // 新密码
        public String surePwd;// 确认密码
    }
    
    public class NetworkParameter extends BaseParameter{
        // 收件人/发件人网点
        public String RequestCharacter;   // 网点查询方式
    }
    
    public class JoinUserParameter extends BaseParameter{
        public String name;  // 姓名
        public String phone; // 手机号
    }
    
    public class BindVIPParameter extends BaseParameter{
        public String userName;   // 用户名
        public String password;  // 密码
    }

    public class BindPhoneParameter extends BaseParameter{
        public String phone;  // 手机号
        public String  vCode; // 验证码
    }
    
    public class AddressDetailParameter extends BaseParameter{
        // 收货地址、发货地址
        public String name;    // 联系人
        public String phone;   // 联系电话
        public String address; // 联系地址
    }

}
