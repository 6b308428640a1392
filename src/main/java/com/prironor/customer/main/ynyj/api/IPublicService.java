/*
 * Declares the Retrofit endpoints the app calls: each method is a POST whose argument is sent as
 * the request body and whose response is read into a Gson JsonObject, so turning it into model
 * types is left to callers. Each path is one of the prefix constants joined to an operation name,
 * relative to the base URL set where Retrofit creates this interface. Several operations share a
 * path and differ only by body, for example loginVIPAccount, removeBindVIP and unbindVIPCommit all
 * post CustBindVip. Methods return an unexecuted Call that the caller runs with execute or
 * enqueue, and a Call can be run only once.
 */
package com.prironor.customer.main.ynyj.api;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindMobileParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindVipParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustComplainParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustConsigneeDelParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustConsigneeEditParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustLoginParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustRegisterParameter;
import com.prironor.customer.main.ynyj.entity.parameter.GetHomeImageParameter;
import com.prironor.customer.main.ynyj.entity.parameter.GetMessageParameter;
import com.prironor.customer.main.ynyj.entity.parameter.GetOrderListParameter;
import com.prironor.customer.main.ynyj.entity.parameter.GetPreOrderParameter;
import com.prironor.customer.main.ynyj.entity.parameter.PreOrderDelParameter;
import com.prironor.customer.main.ynyj.entity.parameter.PreOrderEditParameter;
import com.prironor.tms.main.core.entity.BaseParameter;
import com.prironor.tms.main.core.entity.Parameter;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @className: IPublicService
 * @classDescription: 公共服务
 */
public interface IPublicService {

    String CUST = "CustService.svc/";
    /**
     * No prefix starts with a slash, so Retrofit resolves each path under the base URL's own path
     * instead of replacing it; the trailing slash separates the prefix from the operation name.
     */
    String PUBLIC = "PublicService.svc/";
    /**
     * Used for the waybill list, the event trail and the GetCodList call behind getVipMessage.
     */
    String ORDER = "OrderService.svc/";
    /**
     * Used by getDepartmentList alone.
     */
    String DEPARTMENT = "DepartmentService.svc/";
    /**
     * Covers edit, delete and list for both consignees and pre-orders, six methods in all;
     * getVipInfo, though grouped with pre-orders in IPublicAction, goes through PUBLIC.
     */
    String PREORDER = "PreOrderService.svc/";

    /**
     * 验证是否持有会员
     */
    @POST(CUST + "CustLogin")
    Call<JsonObject> getLoginUser(@Body CustLoginParameter parameter);

    /**
     * 注册发验证码
     */
    @POST(PUBLIC + "AppLoginIn")
    Call<JsonObject> getPhoneRegisterSendVCode(@Body Parameter parameter);

    /**
     * 提交注册
     */
    @POST(CUST + "CustRegister")
    Call<JsonObject> getPhoneRegister(@Body CustRegisterParameter parameter);

    /**
     * 获取轮播图
     */
    @POST(PUBLIC + "GetHomeImage")
    Call<JsonObject> getImageList(@Body GetHomeImageParameter parameter);

    /**
     * 获取服务器参数版本
     */
    @POST(PUBLIC + "GetMobileParam")
    Call<JsonObject> getDbVersionCode(@Body Parameter parameter);

    /**
     * 获取符合条件的网点列表
     */
    @POST(DEPARTMENT + "GetDepartmentList")
    Call<JsonObject> getDepartmentList(@Body BaseParameter parameter);

    /**
     * 获取列表
     */
    @POST(ORDER + "GetOrderList")
    Call<JsonObject> getWaybillList(@Body GetOrderListParameter parameter);

    /**
     * 获取轨迹列表
     */
    @POST(ORDER + "GetOrderEventTnt")
    Call<JsonObject> getWaybillTracking(@Body GetOrderListParameter parameter);

    /**
     * 提交用户投诉
     */
    @POST(CUST + "CustComplain")
    Call<JsonObject> commitUserComplaint(@Body CustComplainParameter parameter);

    /**
     * 获取加入我们信息
     */
    @POST(PUBLIC + "GetJoinUs")
    Call<JsonObject> getJoinUsInfo(@Body BaseParameter parameter);

    /**
     * 提交加入我们信息
     */
    @POST(PUBLIC + "AppLoginIn")
    Call<JsonObject> commitJoinUserInfo(@Body Parameter parameter);

    /**
     * 获取公司信息
     */
    @POST(PUBLIC + "AppLoginIn")
    Call<JsonObject> getCompanyInfo(@Body Parameter parameter);

    /**
     * 提交修改密码信息
     */
    @POST(PUBLIC + "AppLoginIn")
    Call<JsonObject> commitUpdatePwdInfo(@Body Parameter parameter);

    /**
     * 登录VIP账号
     */
    @POST(CUST + "CustBindVip")
    Call<JsonObject> loginVIPAccount(@Body CustBindVipParameter parameter);

    /**
     * 去掉VIP账号
     */
    @POST(CUST + "CustBindVip")
    Call<JsonObject> removeBindVIP(@Body CustBindVipParameter parameter);

    /**
     * 保存收货人信息
     */
    @POST(PREORDER + "CustConsigneeEdit")
    Call<JsonObject> saveAddressDetail(@Body CustConsigneeEditParameter parameter);

    /**
     * 提交预单信息
     */
    @POST(PREORDER + "PreOrderEdit")
    Call<JsonObject> commitOrder(@Body PreOrderEditParameter parameter);

    /**
     * 通过id删除收货人信息
     */
    @POST(PREORDER + "CustConsigneeDel")
    Call<JsonObject> delAddressById(@Body CustConsigneeDelParameter parameter);

    /**
     * 获取预单列表
     */
    @POST(PREORDER + "GetPreOrder")
    Call<JsonObject> getOrderList(@Body GetPreOrderParameter parameter);

    /**
     * 获取收货人信息列表
     */
    @POST(PREORDER + "GetCustConsignee")
    Call<JsonObject> getAddressList(@Body GetPreOrderParameter parameter);

    /**
     * 通过id删除预单信息
     */
    @POST(PREORDER + "PreOrderDel")
    Call<JsonObject> delOrderByOrderId(@Body PreOrderDelParameter parameter);

    /**
     * 通过客户代码获取VIP信息
     */
    @POST(PUBLIC + "GetCustomer")
    Call<JsonObject> getVipInfo(@Body CustBindVipParameter parameter);

    /**
     * 绑定手机号
     */
    @POST(CUST + "CustBindMobile")
    Call<JsonObject> bindPhoneCommit(@Body CustBindMobileParameter parameter);

    /**
     * 注册提交
     */
    @POST(CUST + "CustBindMobile")
    Call<JsonObject> registerCommit(@Body Parameter parameter);

    /**
     * 解除手机绑定
     */
    @POST(CUST + "CustBindMobile")
    Call<JsonObject> unbindPhoneCommit(@Body CustBindMobileParameter parameter);

    /**
     * 解除VIP绑定
     */
    @POST(CUST + "CustBindVip")
    Call<JsonObject> unbindVIPCommit(@Body CustBindVipParameter parameter);

    /**
     * 获取消息
     */
    @POST(ORDER + "GetCodList")
    Call<JsonObject> getVipMessage(@Body GetMessageParameter parameter);
}
