/*
 * Looks up waybills by number for the logged-in customer and shows the matches in a list. onCreate
 * wires the views, prefills the number from the launching intent's extras and runs one lookup at
 * once. After that, the search button or the scanner supplies the number. The presenter gets its
 * query through getWaybillNum, which joins the cached customer id with the trimmed text of the
 * number field. Results arrive in setRecycleViewAdapter.
 */
package com.prironor.customer.main.ynyj.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.WaybillListAdapter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.common.utils.CommonUtils;
import com.prironor.customer.main.ynyj.common.utils.RecycleViewDivider;
import com.prironor.customer.main.ynyj.entity.model.OrderEventTnt;
import com.prironor.customer.main.ynyj.entity.model.OrderModel;
import com.prironor.customer.main.ynyj.entity.parameter.GetOrderListParameter;
import com.prironor.customer.main.ynyj.presenter.order.WaybillListPresenter;
import com.prironor.customer.main.ynyj.ui.fragment.MainFragment;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.scan.zxing.MipcaActivityCapture;
import com.prironor.tms.main.core.common.util.X;

import java.util.List;

/**
 * 运单查询界面
 */
public class WaybillListActivity extends BaseActivity implements View.OnClickListener ,IPublicView.IWaybillListView{
    private EditText waybillNumET;
    private ImageView searchIv;
    private ImageView scanIv;
    private RecyclerView listRlv;
    private WaybillListAdapter adapter;
    private WaybillListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_list);
        setActionBarTitle("运单查询");
        // The presenter is built before the views exist; it only takes a reference to this view
        // here.
        presenter=new WaybillListPresenter(this);
        initView();
        // This must run after initView, because it writes into waybillNumET, and before initData,
        // so that the first lookup uses the prefilled number.
        initBundle(); //初始化Bundle
        initEvent();
        // The first lookup runs even when no number was passed in. The empty-field check applies
        // only to the search button.
        initData();


    }

    /**
     * 初始化Bundle
     * 1、运单号
     */
    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // The number is stored in the extras under MainFragment's class name, so the sender
            // must use the same key.
            waybillNumET.setText(bundle.getString(MainFragment.class.getName()));
        }
    }

    private void initData() {
        presenter.getWaybillList();
    }

    private void initEvent() {
        //提交搜索事件
        searchIv.setOnClickListener(this);
        //扫描事件
        scanIv.setOnClickListener(this);
    }

    private void initView() {
        waybillNumET = (EditText) findViewById(R.id.waybillList_waybillNumET);
        searchIv = (ImageView) findViewById(R.id.waybillList_searchIv);
        scanIv = (ImageView) findViewById(R.id.waybillList_scanIv);
        listRlv = (RecyclerView) findViewById(R.id.waybillList_listRlv);
        listRlv.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1,this.getResources().getColor(R.color.divider)));
    }

    @Override
    public void onClick(View v) {
        // A single Intent is created for every click, but only the scan branch uses it.
        Intent intent = new Intent();
        switch (v.getId()){
            //扫描
            case R.id.waybillList_scanIv:
                // The scanner's answer comes back in onActivityResult under SCAN_REQUEST_CODE.
                intent.setClass(getContext(), MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCAN_REQUEST_CODE);
                break;
                //搜索事件
            case R.id.waybillList_searchIv:
                //判断运单是否为空
                if(!TextUtils.isEmpty(waybillNumET.getText().toString().trim())){
                    // The keyboard is hidden before the lookup starts, so it does not cover the
                    // results.
                    CommonUtils.hiddenSoftInput(getApplicationContext());
                    presenter.getWaybillList();
                }else {
                    // Whitespace-only input such as "   " trims to empty and takes this branch, so
                    // no request is sent.
                    Toast.makeText(X.app(), "请输入运单号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Marks the scanner's result in onActivityResult. Any other request code falls through the
     * switch and is ignored.
     */
    private static final int SCAN_REQUEST_CODE = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCAN_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    //显示扫描到的内容
                    Log.i("", "---man scan orderNo:" + bundle.getString("result"));
                    // The scanned text only fills the field. The user still has to tap search to
                    // run the lookup.
                    waybillNumET.setText(bundle.getString("result"));
                }
                break;
        }
    }

    @Override
    public GetOrderListParameter getWaybillNum() {
        GetOrderListParameter getOrderListParameter=new GetOrderListParameter();
        // The customer id comes from the preference cache under the key "CustId". The order number
        // is trimmed, so "  123 " is sent as "123".
        getOrderListParameter.CustId= SharedPreferenceCache.getInstance().getPres("CustId");
        getOrderListParameter.OrderNo=waybillNumET.getText().toString().trim();
        return getOrderListParameter;
    }

    @Override
    public void setRecycleViewAdapter(List<OrderModel> orderRespList) {
        /**
         * 设置运单列表
         * 创建Adapter，添加到RecycleView的List
         * 这里只需判断一次，后面只需更新一轮
         */
        if(adapter==null){
            //第一次加载列表时是进入此方法的，通过点击更新时会进入else
            adapter=new WaybillListAdapter(this,orderRespList);
            listRlv.setLayoutManager(new LinearLayoutManager(this));
            listRlv.setAdapter(adapter);
        }else{
            //始化Recycleview配置项后更新数据
            adapter.setData(orderRespList);
            // The whole list is refreshed, because the new result can have a different size than
            // the old one.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * This screen only shows waybill lists, so tracking results are ignored here.
     */
    @Override
    public void setRecycleViewTrackingAdapter(List<OrderEventTnt> orderEventTntRespList) {

    }
}
