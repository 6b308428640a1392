/*
 * Declares the view contracts that presenters drive, one nested interface per screen, each
 * extending IPublicView and through it IBaseView. The methods fall into three kinds: getters that
 * hand over a filled request object or an input string, setters that render results such as lists,
 * banners or map markers, and commands such as finishThis, clearText or countdown updates. Most
 * request-returning getters give back the same parameter types the IPublicAction methods take, for
 * example getLoginParameter and getWaybillNum, so a presenter can pass a view's object straight
 * into an action call; the PublicParameter ones do not match any action.
 */
package com.prironor.customer.main.ynyj.api;

import com.baidu.location.BDLocation;
import com.prironor.customer.main.ynyj.entity.Menu;
import com.prironor.customer.main.ynyj.entity.Message;
import com.prironor.customer.main.ynyj.entity.PublicParameter;
import com.prironor.customer.main.ynyj.entity.model.AppCustModel;
import com.prironor.customer.main.ynyj.entity.model.CustConsigneeModel;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.customer.main.ynyj.entity.model.JoinUs;
import com.prironor.customer.main.ynyj.entity.model.OrderEventTnt;
import com.prironor.customer.main.ynyj.entity.model.OrderModel;
import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindMobileParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindVipParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustComplainParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustConsigneeEditParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustLoginParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustRegisterParameter;
import com.prironor.customer.main.ynyj.entity.parameter.GetOrderListParameter;
import com.prironor.customer.main.ynyj.entity.parameter.GetPreOrderParameter;
import com.prironor.customer.main.ynyj.entity.parameter.PreOrderEditParameter;
import com.prironor.tms.main.core.api.IBaseView;
import com.prironor.tms.main.core.common.pinyin.SortModel;

import java.util.List;

/**
 * @className: IPublicView
 * @classDescription: 公共视图
 */
public interface IPublicView extends IBaseView {
    /**
     * Declares nothing of its own, so a splash screen implements only what IPublicView and
     * IBaseView require.
     */
    interface ISplashView extends IPublicView {
    }

    /**
     * Shares getApkDownloadUrl and showUpdateVersionDialog with IUpdateView, matching the update
     * methods ILoginPresenter repeats; checkCacheLogin receives the cached AppCustModel rather
     * than returning one.
     */
    interface ILoginView extends IPublicView {

        /**
         * 显示更新版本对话框
         */
        void showUpdateVersionDialog(String version, String content);

        /**
         * 获取安装包下载地址
         */
        String getApkDownloadUrl();

        /**
         * 获取参数
         */
        CustLoginParameter getLoginParameter();

        /**
         * 获取缓存用户
         */
        void checkCacheLogin(AppCustModel obj);

    }

    /**
     * getRegisterParameter returns the CustRegisterParameter that
     * IPhoneRegisterAction.registerCommit takes, while getInputPhone supplies just the number;
     * setCoutdownTime takes its value as a long.
     */
    interface IPhoneRegisterView extends IPublicView {
        /**
         * 从文本框中获取手机号码
         */
        String getInputPhone();

        /**
         * 注册倒计时
         */
        void setCoutdownTime(long second);

        /**
         * 设置发送验证按钮状态
         */
        void setSendVCodeBtnState(boolean isEnabled);

        /**
         * 获取参数
         */
        CustRegisterParameter getRegisterParameter();

    }

    /**
     * Image sources and link URLs arrive as separate lists, so an implementation pairing them by
     * index depends on both having the same order and length.
     */
    interface IMainMenuView extends IPublicView {
        /**
         * 显示banner
         */
        void showBanner(List<String> imageList, List<String> imageUrlList);
    }

    interface IUpdateView extends IPublicView {

        /**
         * 获取安装包下载地址
         */
        String getApkDownloadUrl();

        /**
         * 显示更新对话框
         */
        void showUpdateVersionDialog(String version, String content);
    }


    /**
     * getNearNetworkByLoc returns void, so the network list reaches this view only through
     * markerNearNetwork as Department models.
     */
    interface INearNetworkMapView extends IPublicView {

        /**
         * 获取相对定位，并定位到当前地址
         */
        void getNearNetworkByLoc();

        /**
         * 设置百度地图定位到我的地方
         */
        void setBaiduMapToMyLoc(BDLocation mLocation);

        /**
         * 标记附近网点
         */
        void markerNearNetwork(List<Department> list);
    }

    interface IChoiseNetworkView extends IPublicView {

        /**
         * 设置全部网点
         */
        void setAllNetwork(List<Department> list);
    }

    /**
     * Both the list items and the search input use PublicParameter.QueryNetworkParameter rather
     * than a service request type, and getAllNetworkList shares its name with the method of
     * IQueryNetworkPresenter.
     */
    interface IQueryNetworkView extends IPublicView {
        /**
         * 获取所有的网点列表
         */
        void getAllNetworkList();

        /**
         * 往列表里填适配器
         */
        void setNetworkListAdapter(List<PublicParameter.QueryNetworkParameter> list);

        /**
         * 获取用户输入的查件内容
         */

        PublicParameter.QueryNetworkParameter getInputNetworkName();
    }

    interface ISetItemNameView extends IPublicView {
        /**
         * 显示集合中数据
         */
        void showRecyclerView(List<String> mList);

        /**
         * 获取文本输入里的内容
         */
        String getItemName();

        /**
         * 清空文本
         */
        void clearText();
    }

    /**
     * getSelectMenu reports the choice as a String, not as one of the Menu objects passed to
     * showMenuList.
     */
    interface IMainView extends IPublicView {

        /**
         * 显示菜单列表
         */
        void showMenuList(List<Menu> menuList);

        /**
         * 获取单号
         */
        String getOrderNo();

        /**
         * 选中的菜单
         */
        String getSelectMenu();
    }

    interface IUserRegisterView extends IPublicView {

        /**
         * 结束当前界面
         */
        void finishThis();

        /**
         * 获取注册
         */
        PublicParameter.ApplyRegisterParameter getRegisterParameter();
    }

    /**
     * Its getRegisterParameter returns PublicParameter.AppEmailRegisterParameter, whereas the
     * same-named method returns ApplyRegisterParameter in IUserRegisterView and
     * CustRegisterParameter in IPhoneRegisterView.
     */
    interface IEmailRegisterView extends IPublicView {

        /**
         * 输入邮箱
         */
        String getInputEmail();

        /**
         * 获取注册
         */
        PublicParameter.AppEmailRegisterParameter getRegisterParameter();
    }

    /**
     * setRecycleViewTrackingAdapter receives the OrderEventTnt rows that WaybillTrackingAdapter
     * binds, and getWaybillNum returns a whole GetOrderListParameter, the request both
     * IWaybillListAction calls take.
     */
    interface IWaybillListView extends IPublicView {

        /**
         * 查询运单列表
         */
        void setRecycleViewAdapter(List<OrderModel> list);

        /**
         * 查询运单跟踪列表
         */
        void setRecycleViewTrackingAdapter(List<OrderEventTnt> list);

        /**
         * 查询运单信息
         */
        GetOrderListParameter getWaybillNum();
    }

    interface IUserComplaintView extends IPublicView {
        /**
         * 查询所有投诉类型名称
         */
        void setComplaintType(String complaintType);

        /**
         * 获取投诉信息
         */
        CustComplainParameter getComplaintModule();
    }

    interface IJoinUsView extends IPublicView {
        /**
         * 设置加入我们信息
         */
        void setJoinUsInfo(List<JoinUs> list);
    }

    interface ICompanyInfoView extends IPublicView {

    }

    interface IUpdatePwdView extends IPublicView {
        /**
         * 获取修改密码信息
         */
        PublicParameter.UpdatePwdParameter getUpdatePwdModule();

        /**
         * 显示错误提示框
         */
        void showErrorTip(String msg);
    }

    /**
     * setBindVIPCache receives the same CustBindVipParameter type that getVIPModule returns, so
     * the entered request can be cached as it is.
     */
    interface IBindVIPView extends IPublicView {
        /**
         * 显示错误提示框
         */
        void showErrorTip(String msg);

        /**
         * 获取输入内容
         */
        CustBindVipParameter getVIPModule();

        /**
         * 缓冲保存绑定VIP对象
         */
        void setBindVIPCache(CustBindVipParameter mCustBindVIPParameter);
    }

    // 预单
    interface IAddressMaintenanceView extends IPublicView {
        /**
         * 显示收货人列表
         */
        void setRecycleViewAdapter(List<CustConsigneeModel> mList);

        /**
         * 获取搜索参数
         */
        GetPreOrderParameter getPreOrderParameter();
    }

    /**
     * getAddressModule returns the CustConsigneeEditParameter that
     * IAddressDetailAction.saveAddressDetail takes, and finishThis matches the one in
     * IUserRegisterView.
     */
    interface IAddressDetailView extends IPublicView {
        /**
         * 获取收货人模型
         */
        CustConsigneeEditParameter getAddressModule();

        /**
         * 结束当前界面
         */
        void finishThis();
    }

    /**
     * setRecycleViewAdapter is declared here, in IAddressMaintenanceView and in IWaybillListView
     * with PreOrderModel, CustConsigneeModel and OrderModel lists; these share one erasure, so no
     * single class can implement two of these views.
     */
    interface IOrderListView extends IPublicView {
        /**
         * 显示预单列表
         */
        void setRecycleViewAdapter(List<PreOrderModel> mList);
    }

    /**
     * Declares exactly the same two members as IVIPSendGoodsView; getPreOrderEditParameter returns
     * the PreOrderEditParameter that IOrderListAction.commitOrder takes.
     */
    interface ICommonSendGoodsView extends IPublicView {

        /**
         * 设置百度地图定位到我的地方
         */
        void setBaiduMapToMyLoc(BDLocation mLocation);

        /**
         * 获取提交预单对象
         */
        PreOrderEditParameter getPreOrderEditParameter();

    }

    interface IVIPSendGoodsView extends IPublicView {
        /**
         * 设置百度地图定位到我的地方
         */
        void setBaiduMapToMyLoc(BDLocation mLocation);

        /**
         * 获取提交预单对象
         */
        PreOrderEditParameter getPreOrderEditParameter();
    }

    /**
     * The countdown pair matches IPhoneRegisterView. setBindPhoneCache receives the bound mobile
     * number as a String.
     */
    interface IBindPhoneView extends IPublicView {

        /**
         * 注册倒计时
         */
        void setCoutdownTime(long second);

        /**
         * 设置发送验证按钮状态
         */
        void setSendVCodeBtnState(boolean isEnabled);

        /**
         * 获取注册手机参数
         */
        CustBindMobileParameter getBindPhoneModule();

        /**
         * 缓冲保存潜在VIP验证码
         */
        void setBindPhoneCache(String custMobile);

    }

    /**
     * The VIP password, returned as a String, is the only input this view exposes.
     */
    interface IUnbindView extends IPublicView {

        String getVipPassword();
    }

    interface IMessageView extends IPublicView {

        void showListView(List<Message> list);
    }

    interface IDeptListVeiw extends IPublicView {

    }

    /**
     * The department list views use SortModel from the core pinyin package; this one alone adds
     * showCityListView, alongside IDeptInListPresenter's getCityDeptList.
     */
    interface IDeptInListView extends IPublicView {

        void showListView(List<SortModel> list);

        void showCityListView(List<SortModel> list);

        String getFilterString();
    }

    interface IDeptOutListView extends IPublicView {

        void showListView(List<SortModel> list);

        String getFilterString();
    }

    interface ICityListView extends IPublicView {

        void showListView(List<SortModel> list);

        String getFilterString();
    }
}
