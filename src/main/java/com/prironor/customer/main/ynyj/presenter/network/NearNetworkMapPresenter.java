/*
 * Presenter for the network-point map. It loads the list of points through NearNetworkMapAction
 * and gives the parsed Department objects to the view. It also runs a single Baidu location fix
 * and passes the result to setBaiduMapToMyLoc. The Context is taken from the view at construction
 * and backs the progress dialog. Both flows are asynchronous and report back only through the view
 * or a toast.
 */
package com.prironor.customer.main.ynyj.presenter.network;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prironor.customer.main.ynyj.action.network.NearNetworkMapAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.BaseParameter;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

/**
 * 网点地图：获取网点列表交给视图标记，用百度定位把视图定位到我的位置
 */
public class NearNetworkMapPresenter extends BasePresenter implements IPublicPresenter.INearNetworkMapPresenter {

    private final String TAG = NearNetworkMapPresenter.class.getName();
    private IPublicView.INearNetworkMapView mView;
    private IPublicAction.INearNetworkMapAction mAction;
    private Context mContext;

    public NearNetworkMapPresenter(IPublicView.INearNetworkMapView view) {
        this.mView = view;
        this.mAction = new NearNetworkMapAction();
        this.mContext = mView.getContext();
    }

    /**
     * 获取网点并标记
     */
    @Override
    public void getNearNetworkList() {
        // Dismissed in both callbacks, so the dialog stays up until the request ends either way.
        DialogUtil.createDialog(mContext, "温馨提示", "正在获取数据...");
        mAction.getNearNetworkList(new BaseParameter(), new Callback() {
            @Override
            public void onSuccess(Object result) {
                DialogUtil.dismissDialog();
                // Parses result.toString() as a JSON array of Department objects.
                List<Department> departmentList = JSON.parseArray(result.toString(), Department.class);
                mView.markerNearNetwork(departmentList);
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                // An error appears as a short toast with the message the action gave.
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 单次定位(百度经纬度坐标)，结果交给视图定位到我的位置
     */
    @Override
    public void setBaiduMap(final LocationClient mLocationClient) {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS on and coordinates in bd09ll, the coordinate type the map
        // view is given.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix instead of repeated updates.
        option.setScanSpan(0);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client is stopped on the first result, so the view gets one location for
                // each start.
                mLocationClient.stop();
                mView.setBaiduMapToMyLoc(location);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        // Started only after the options and listener are set, so the first fix reaches this
        // listener.
        mLocationClient.start();
    }
}
