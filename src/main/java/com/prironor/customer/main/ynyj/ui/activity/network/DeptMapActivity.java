/*
 * Shows one department passed in the intent on a Baidu map, together with nearby departments and
 * the device's own position. onCreate marks the passed department first. It then creates the
 * LocationClient and hands it to the presenter, and asks the presenter for the nearby list.
 * Results come back through setBaiduMapToMyLoc and markerNearNetwork. Both share mCentred, so the
 * map centre moves only once, to whichever valid point arrives first.
 */
package com.prironor.customer.main.ynyj.ui.activity.network;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.customer.main.ynyj.presenter.network.NearNetworkMapPresenter;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.util.CommonUtil;

import java.util.Collections;
import java.util.List;

/**
 * 网点地图：在地图上标出传入的网点(名称、电话、地址)及附近网点，并定位我的位置
 */
public class DeptMapActivity extends BaseActivity implements IPublicView.INearNetworkMapView {

    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private IPublicPresenter.INearNetworkMapPresenter mPresenter;
    /**
     * Set by the first callback that moves the map centre; points that arrive later are marked but
     * never recentre the map.
     */
    private boolean mCentred;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("网点地图");
        setContentView(R.layout.activity_dept_map);
        mBaiduMap = ((MapView) findViewById(R.id.deptMap_mapView)).getMap();
        mPresenter = new NearNetworkMapPresenter(this);

        Bundle bundle = getIntent().getExtras();
        // The department is stored under its class name as the key. If there are no extras, only
        // the nearby list and the device position are shown.
        Department dept = bundle == null ? null : (Department) bundle.getSerializable(Department.class.getName());
        if (dept != null) {
            ((TextView) findViewById(R.id.deptMap_infoTv)).setText(dept.DeptName
                    + "\n电话：" + CommonUtil.judgmentTxtValue(dept.ManagePicTel)
                    + "\n地址：" + CommonUtil.judgmentTxtValue(dept.ManagePicAddr));
            // Runs synchronously before location or list requests start, so a passed department
            // with valid coordinates always becomes the centre.
            markerNearNetwork(Collections.singletonList(dept));
        }
        getNearNetworkByLoc();
        mPresenter.getNearNetworkList();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so that no position is delivered to a destroyed map.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void getNearNetworkByLoc() {
        mLocationClient = new LocationClient(getApplicationContext());
        // The presenter receives the client; starting it and reporting positions happen there.
        mPresenter.setBaiduMap(mLocationClient);
    }

    /**
     * 定位成功时标出我的位置；地图中心仍留在网点上(没有网点时才移到我的位置)
     */
    @Override
    public void setBaiduMapToMyLoc(BDLocation mLocation) {
        int type = mLocation.getLocType();
        // Only these three types carry a usable position; any other result, such as an error code,
        // adds no marker.
        if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeOffLineLocation) {
            LatLng myLoc = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            mBaiduMap.addOverlay(new MarkerOptions().position(myLoc).title("我的位置"));
            if (!mCentred) {
                mCentred = true;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(myLoc));
            }
        }
    }

    /**
     * 标记网点(经纬度无效的跳过)，地图中心未定时移到第一个网点
     */
    @Override
    public void markerNearNetwork(List<Department> list) {
        LatLng first = null;
        for (Department dept : list) {
            try {
                // YLati is the latitude and XLong the longitude. Example: "25.04" and "102.71"
                // give LatLng(25.04, 102.71). A null or non-numeric field throws, and that
                // department is skipped.
                LatLng point = new LatLng(Double.parseDouble(dept.YLati), Double.parseDouble(dept.XLong));
                mBaiduMap.addOverlay(new MarkerOptions().position(point).title(dept.DeptName));
                // Keeps the first point that parsed, which need not be the first department in the
                // list.
                if (first == null) first = point;
            } catch (NumberFormatException | NullPointerException e) {
                // 无坐标的网点不标记
            }
        }
        // If every entry is invalid, neither the centre nor mCentred changes.
        if (first != null && !mCentred) {
            mCentred = true;
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(first));
        }
    }
}
