/*
 * Drives the home screen. getMenuList builds a fixed list of eight entries keyed by their text
 * labels and hands it to the view. goToActivity reads the label the view reports as selected and
 * switches on that same text to pick the next screen, so a label changed in one method must be
 * changed in the other. Some branches navigate through the view's startActivity, and others build
 * an Intent on the stored context. Login and phone-binding state come from string flags in
 * SharedPreferenceCache. getOrder looks up a waybill by number and opens its detail screen when
 * exactly one match comes back.
 */
package com.prironor.customer.main.ynyj.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prironor.customer.main.ynyj.action.order.WaybillListAction;
import com.prironor.customer.main.ynyj.adapter.DeptListAdapter;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.entity.Menu;
import com.prironor.customer.main.ynyj.entity.model.OrderModel;
import com.prironor.customer.main.ynyj.entity.parameter.GetOrderListParameter;
import com.prironor.customer.main.ynyj.ui.activity.login.LoginActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.BindPhoneActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.CompanyInfoActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.JoinUsActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.UnBindActivity;
import com.prironor.customer.main.ynyj.ui.activity.network.DeptListActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.AddressMaintenanceActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.PreOrderListActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.WaybillListActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.waybilldetail.WaybillDetailActivity;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.pinyin.SortModel;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 *
 */
public class MainPresenter extends BasePresenter implements IPublicPresenter.IMainPresenter {

    private final String TAG = MainPresenter.class.getName();

    /** 视图接口 */
    private IPublicView.IMainView mView;

    /**
     * Taken from the view in the constructor and used to build and start Intents in the login and
     * binding branches.
     */
    private Context mContext;

    public MainPresenter(IPublicView.IMainView mainView) {
        this.mView = mainView;
        this.mContext = mView.getContext();
    }

    @Override
    public void getMenuList() {
        // Only menuCode is set on each entry. It is both the text shown and the key that
        // goToActivity matches, and the list order is the order the view receives.
        List<Menu> menuList = new ArrayList<>();
        Menu menu = new Menu();
        menu.menuCode = "订单管理";
        menuList.add(menu);

        Menu menu1 = new Menu();
        menu1.menuCode = "我的运单";
        menuList.add(menu1);

        Menu menu2 = new Menu();
        menu2.menuCode = "网点查询";
        menuList.add(menu2);

        Menu menu4 = new Menu();
        menu4.menuCode = "绑定手机";
        menuList.add(menu4);

        Menu menu6 = new Menu();
        menu6.menuCode = "地址维护";
        menuList.add(menu6);

        Menu menu7 = new Menu();
        menu7.menuCode = "优惠活动";
        menuList.add(menu7);

        Menu menu8 = new Menu();
        menu8.menuCode = "关于星途";
        menuList.add(menu8);

        Menu menu9 = new Menu();
        menu9.menuCode = "加盟星途";
        menuList.add(menu9);

        mView.showMenuList(menuList);
    }

    @Override
    public void goToActivity() {
        // getSelectMenu must not return null, because switching on a null String throws
        // NullPointerException. A label with no matching case falls through and does nothing.
        String selectMenu = mView.getSelectMenu();

        switch (selectMenu) {
            case "订单管理":
                mView.startActivity(PreOrderListActivity.class);
                break;
            case "我的运单":
                mView.startActivity(WaybillListActivity.class);
                break;
            case "网点查询":
                // Passes DeptListAdapter.TYPE_SEARCH under SortModel's class name as the key, so
                // the receiving screen must read it with that same key.
                Bundle deptBundle = new Bundle();
                deptBundle.putInt(SortModel.class.getName(), DeptListAdapter.TYPE_SEARCH);
                mView.startActivity(DeptListActivity.class, deptBundle);
                break;
            case "绑定手机":
                // 判断是否登陆，以及是否需要绑定手机
                if (SharedPreferenceCache.getInstance().getPres("IsLogin").equals("1")) {
                    // Only the exact stored value "0" opens the bind screen; any other value opens
                    // the unbind screen. getPres must return a non-null string for both flags,
                    // since equals is called on the result.
                    if (SharedPreferenceCache.getInstance().getPres("IsBindMobile").equals("0")) {
                        Intent bindPhoneIntent = new Intent(mContext, BindPhoneActivity.class);
                        mContext.startActivity(bindPhoneIntent);
                    } else {
                        Intent unBindPhoneIntent = new Intent(mContext, UnBindActivity.class);
                        mContext.startActivity(unBindPhoneIntent);
                    }
                } else {
                    // Reached whenever IsLogin is anything other than "1"; the binding flag is not
                    // checked in this case.
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(loginIntent);
                }
                break;
            case "地址维护":
                Intent toAddressManage = new Intent(mContext, AddressMaintenanceActivity.class);
                mContext.startActivity(toAddressManage);
                break;
            case "优惠活动":
                Toast.makeText(mContext, "功能正在开发中", Toast.LENGTH_SHORT).show();
                break;
            case "关于星途":
                mView.startActivity(CompanyInfoActivity.class);
                break;
            case "加盟星途":
                mView.startActivity(JoinUsActivity.class);
                break;
        }
    }

    @Override
    public void getOrder() {

        // An empty or null order number sends no request and shows no message.
        String orderNo = mView.getOrderNo();

        if (!TextUtils.isEmpty(orderNo)) {
            GetOrderListParameter parameter = new GetOrderListParameter();
            parameter.OrderNo = orderNo;
            // A new WaybillListAction is created on each call, and only OrderNo is filled in on
            // the request.
            IPublicAction.IWaybillListAction action = new WaybillListAction();
            action.getWaybillList(parameter, new Callback() {
                @Override
                public void onSuccess(Object result) {
                    // The reply is parsed as a JSON array of OrderModel.
                    List<OrderModel> modelList = JSON.parseArray(result.toString(), OrderModel.class);
                    // Only a single match opens the detail screen. Zero or several matches, for
                    // example a partial number returning three waybills, end here with no
                    // navigation and no message.
                    if (modelList.size() == 1) {
                        Bundle bundle = new Bundle();
                        // The model is stored as a Serializable under WaybillListActivity's class
                        // name, so the detail screen must read it with that key.
                        bundle.putSerializable(WaybillListActivity.class.getName(), modelList.get(0));
                        mView.startActivity(WaybillDetailActivity.class, bundle);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    Toast.makeText(X.app(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
