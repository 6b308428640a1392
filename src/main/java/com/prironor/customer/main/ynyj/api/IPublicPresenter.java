/*
 * Collects presenter contracts, one nested interface per screen. Apart from
 * INearNetworkMapPresenter.setBaiduMap, which receives a LocationClient, and
 * IAddressMaintenancePresenter.delAddressById, which receives a consignee id, every method takes
 * no arguments and returns nothing, so an implementation must gather its input and deliver its
 * results through state or collaborators it holds itself.
 */
package com.prironor.customer.main.ynyj.api;

import com.baidu.location.LocationClient;

/**
 * @className: IPublicPresenter
 * @classDescription: 公共表现
 */
public interface IPublicPresenter {
    /**
     * Repeats IUpdatePresenter's checkAppVersion and downloadApk with identical signatures, so one
     * class can implement both interfaces with a single pair of methods.
     */
    interface ILoginPresenter {
        void checkAppVersion();

        void downloadApk();

        /**
         * 检查登入
         */
        void checkLogin();
    }

    interface IPhoneRegisterPresenter {
        void sendVCode();

        void registerCommit();
    }

    interface IMainMenuPresenter {
        void getImageList();
    }

    interface IUpdatePresenter {
        void checkAppVersion();

        void downloadApk();
    }

    interface INearNetworkMapPresenter {
        void getNearNetworkList();

        void setBaiduMap(LocationClient mLocationClient);
    }

    interface IQueryNetworkPresenter {
        void getAllNetworkList();
    }

    interface ISetItemNamePresenter {
        void getItemNameList();

        void addItemName();

        void deleteItemName();
    }

    interface IUserPresenter {
        void checkedIsToLogin();
    }

    interface IMainPresenter {

        void getOrder();

        void getMenuList();

        void goToActivity();
    }

    interface IUserRegisterPresenter {

        void postUserRegister();
    }

    /**
     * checkLogin matches ILoginPresenter.checkLogin, so one method satisfies both if a class
     * implements the two.
     */
    interface ISplashPresenter {
        void checkLogin();
    }

    interface IWaybillSearchPresenter {

        void getWaybillList();

        void getWaybillTracking();
    }

    interface IUserComplaintPresenter {
        void showComplaintType();

        void commitUserComplaint();
    }

    interface IJoinUsPresenter {

        void getJoinUsInfo();

        void commitJoinUserInfo();
    }

    interface ICompanyInfoPresenter {

        void getCompanyInfo();
    }

    interface IUpdatePwdPresenter {

        void commitUpdatePwdInfo();
    }

    interface IBindVIPPresenter {

        void loginVIPAccount();
    }

    // 预单
    interface IAddressMaintenancePresenter {
        /**
         * 通过地址id删除收货人
         */
        void delAddressById(String consigneeId);

        /**
         * 获取收货人列表
         */
        void getAddressList();
    }

    interface IAddressDetailPresenter {
        /**
         * 保存收货人信息
         */
        void saveAddressDetail();
    }

    interface IBindPhonePresenter {

        void sendVCode();

        void bindPhoneCommit();
    }

    interface IUnbindPresenter {

        void unbindPhoneCommit();

        void unbindVIPCommit();
    }

    interface IMessagePresenter {

        void getMessageList();
    }

    /**
     * ICityListPresenter, IDeptInListPresenter, IDeptOutListPresenter and IDeptListPresenter all
     * declare getDeptList; all but the last add getSortFilterList, and only the in-list one adds
     * getCityDeptList.
     */
    interface ICityListPresenter {
        void getDeptList();

        void getSortFilterList();
    }

    interface IDeptInListPresenter {
        void getDeptList();

        void getSortFilterList();

        void getCityDeptList();
    }

    interface IDeptOutListPresenter {

        void getDeptList();

        void getSortFilterList();
    }

    interface IDeptListPresenter {

        void getDeptList();
    }

    /**
     * Declares the same no-argument getNearNetworkList as INearNetworkMapPresenter, but without
     * setBaiduMap.
     */
    interface IChoiseNetworkMapPresenter {

        void getNearNetworkList();
    }
}
