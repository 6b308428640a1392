/*
 * Groups the data-access contracts that presenters call, one nested interface per feature. Every
 * method returns void and reports its outcome through the Callback it is given; ILoginAction and
 * IPhoneRegisterAction type theirs as String or Boolean, while the rest pass a raw Callback. Every
 * request type taken here is also the body type of at least one IPublicService method, so a filled
 * parameter can be handed on unchanged.
 */
package com.prironor.customer.main.ynyj.api;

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
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.entity.BaseParameter;
import com.prironor.tms.main.core.entity.Parameter;

/**
 * @className: IPublicAction
 * @classDescription: 公共行为
 */
public interface IPublicAction {
    /**
     * The String callback is the only one in this file typed to carry text; the later groups pass
     * a raw Callback, so their result type is unchecked.
     */
    interface ILoginAction {
        /**
         * 获取用户信息
         */
        void getLoginUser(CustLoginParameter param, Callback<String> callback);
    }

    interface IPhoneRegisterAction {

        /**
         * 发送验证码
         */
        void sendVCode(Parameter param, Callback<Boolean> callback);

        /**
         * 提交注册
         */
        void registerCommit(CustRegisterParameter param, Callback<Boolean> callback);
    }

    interface IMainMenuAction {
        /**
         * 获取轮播图
         */
        void getImageList(GetHomeImageParameter param, Callback callback);
    }

    interface IUpdateAction {
        /**
         * 检查版本
         */
        void getParamSetting(Parameter param, Callback callback);
    }

    interface INearNetworkMapAction {
        /**
         * 获取符合条件的网点列表
         */
        void getNearNetworkList(BaseParameter param, Callback callback);
    }

    /**
     * Both methods take GetOrderListParameter, the body type of IPublicService.getWaybillList and
     * getWaybillTracking, so one filled request can serve either query.
     */
    interface IWaybillListAction {
        /**
         * 获取运单列表
         */
        void getWaybillList(GetOrderListParameter param, Callback callback);

        /**
         * 获取运单跟踪记录
         */
        void getWaybillTracking(GetOrderListParameter param, Callback callback);
    }

    interface IUserComplaintAction {
        /**
         * 提交用户投诉
         */
        void commitUserComplaint(CustComplainParameter param, Callback callback);
    }

    interface IJoinUsAction {
        /**
         * 获取加入我们信息
         */
        void getJoinUsInfo(BaseParameter param, Callback callback);

        /**
         * 提交加入我们信息
         */
        void commitJoinUsInfo(Parameter param, Callback callback);
    }

    interface ICompanyInfoAction {
        /**
         * 获取公司信息
         */
        void getCompanyInfo(Parameter param, Callback callback);
    }

    interface IUpdatePwdAction {
        /**
         * 提交修改密码信息
         */
        void commitUpdatePwdInfo(Parameter param, Callback callback);
    }

    /**
     * CustBindVipParameter is shared with IOrderListAction.getVipInfo and
     * IUnbindAction.unbindVIPCommit, so binding, lookup and unbinding all take one request shape.
     */
    interface IBindVIPAction {
        /**
         * 登录VIP账号
         */
        void loginVIPAccount(CustBindVipParameter param, Callback callback);
    }

    // 预单
    interface IAddressDetailAction {
        /**
         * 保存收货人信息
         */
        void saveAddressDetail(CustConsigneeEditParameter param, Callback callback);
    }

    interface IAddressMaintenanceAction {
        /**
         * 通过id删除收货人信息
         */
        void delAddressById(CustConsigneeDelParameter param, Callback callback);

        /**
         * 获取收货人信息列表
         */
        void getAddressList(GetPreOrderParameter param, Callback callback);
    }

    /**
     * getVipInfo sits in this pre-order group although it takes the VIP binding type; the
     * IPublicService method of that name posts under PUBLIC, not PREORDER.
     */
    interface IOrderListAction {
        /**
         * 通过预单ID删除预单
         */
        void delOrderByOrderId(PreOrderDelParameter param, Callback callback);

        /**
         * 获取预单列表
         */
        void getOrderList(GetPreOrderParameter param, Callback callback);

        /**
         * 获取vip
         */
        void getVipInfo(CustBindVipParameter param, Callback callback);

        /**
         * 提交预单信息
         */
        void commitOrder(PreOrderEditParameter param, Callback callback);
    }

    /**
     * Its code request takes a plain Parameter and a raw Callback, unlike the Boolean-typed
     * sendVCode in IPhoneRegisterAction.
     */
    interface IBindPhoneAction {

        void sendVCode(Parameter param, Callback callback);

        void bindPhoneCommit(CustBindMobileParameter param, Callback callback);
    }

    /**
     * Both unbinds reuse the bind request types, so an unbind carries the same fields as the
     * matching bind.
     */
    interface IUnbindAction {

        void unbindPhoneCommit(CustBindMobileParameter param, Callback callback);

        void unbindVIPCommit(CustBindVipParameter param, Callback callback);
    }

    /**
     * Among the service methods, GetMessageParameter is taken only by
     * IPublicService.getVipMessage.
     */
    interface IMessageAction {

        void getMessageList(GetMessageParameter param, Callback callback);
    }

}
