/*
 * Runs the home screen, which offers an order lookup by typed or scanned number, shortcut buttons
 * for order entry, VIP pre-order and complaints, and a four-column grid of menus. The fragment is
 * the view for two presenters: MainPresenter fills the grid through showMenuList and pulls input
 * back through getOrderNo and getSelectMenu, while UpdatePresenter calls showUpdateVersionDialog
 * and later reads getApkDownloadUrl. Each pull-style getter returns a field that the click
 * handlers set just before they call the presenter, so the assignment must come first. The version
 * check runs only once per process flag, through the static mIsFirst set by setIsFirst.
 */
package com.prironor.customer.main.ynyj.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.MainAdapter;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.common.utils.CommonUtils;
import com.prironor.customer.main.ynyj.common.utils.RecycleViewDivider;
import com.prironor.customer.main.ynyj.entity.Menu;
import com.prironor.customer.main.ynyj.presenter.MainPresenter;
import com.prironor.customer.main.ynyj.presenter.update.UpdatePresenter;
import com.prironor.customer.main.ynyj.ui.activity.login.LoginActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.BindVIPActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.UserComplaintActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.PreOrderInputActivity;
import com.prironor.tms.main.core.BaseFragment;
import com.prironor.tms.main.core.adapter.BaseRecyclerAdapter;
import com.prironor.tms.main.core.common.scan.zxing.MipcaActivityCapture;

import java.util.List;

/**
 * Implements both presenter view interfaces plus the click and grid-item listeners, so every user
 * event and presenter callback comes back to this one object.
 */
public class MainFragment extends BaseFragment implements IPublicView.IMainView, IPublicView.IUpdateView, View.OnClickListener, BaseRecyclerAdapter.OnRecyclerItemClickListener {
    private ImageView mScanIv;
    private EditText mOrderNoEdtTxt;
    private ImageView mSearchIv;
    private RadioButton mOrderInputRdoBtn;
    private RadioButton mVipPreOrderRdoBtn;
    private RadioButton mComplainRdoBtn;

    private RecyclerView mRecyclerView;

    /**
     * Links the scanner launch in onClick to its handling in onActivityResult; both sides must use
     * this same value.
     */
    private static final int SCAN_REQUEST_CODE = 1;
    /**
     * Number of columns in the menu grid. For example, 8 menus fill 2 rows of 4.
     */
    private static int GRIDVIEW_COLUMN_COUNT = 4;
    /**
     * Static, so the flag is shared by every instance rather than owned by one view.
     */
    private static boolean mIsFirst = false;

    private MainAdapter mAdapter;
    private IPublicPresenter.IMainPresenter mPresenter;
    private IPublicPresenter.IUpdatePresenter mUpdatePresenter;
    /**
     * Holds the single instance handed out by getInstance.
     */
    private static MainFragment mInstance;
    /**
     * Becomes true once onCreateView has inflated the layout. It is one of the two conditions in
     * loadFragment.
     */
    private boolean isPrepared = false;
    /**
     * Menu code of the last tapped grid item, which the presenter reads through getSelectMenu.
     */
    private String mSelectMenu;
    /**
     * Download URL chosen in the update dialog, which the update presenter reads through
     * getApkDownloadUrl.
     */
    private String mDownloadApkUrl;

    public MainFragment() {
    }

    /**
     * Creates the fragment lazily under a class lock and returns the same object on every later
     * call.
     */
    public static MainFragment getInstance() {
        if (mInstance == null) {
            synchronized (MainFragment.class) {
                if (mInstance == null) {
                    mInstance = new MainFragment();
                }
            }
        }
        return mInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Marks the layout as ready before loadFragment runs, so its visibility check can pass on
        // this call.
        isPrepared = true;
        loadFragment();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initRecyclerView();
        initEvent();
        // The presenter is created only after initRecyclerView, because the menu list it loads
        // goes to showMenuList, and that method needs mAdapter to exist.
        mPresenter = new MainPresenter(this);
        mPresenter.getMenuList();

        // The version check runs only when setIsFirst(true) was called before the view was
        // created. The flag is cleared afterwards, so recreating the view does not check again.
        if (mIsFirst) {
            // Hands the update presenter the shared instance from getInstance rather than this.
            // The two are the same object only when this fragment was obtained through
            // getInstance.
            mUpdatePresenter = new UpdatePresenter(MainFragment.getInstance());
            mUpdatePresenter.checkAppVersion();
            mIsFirst = false;
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), GRIDVIEW_COLUMN_COUNT));
        // Adds a divider decoration built with HORIZONTAL orientation, a size argument of 1 and
        // the divider color resource.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.HORIZONTAL,
                1,
                getResources().getColor(R.color.divider)));
        mAdapter = new MainAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mScanIv.setOnClickListener(this);
        mSearchIv.setOnClickListener(this);
        mOrderInputRdoBtn.setOnClickListener(this);
        mVipPreOrderRdoBtn.setOnClickListener(this);
        mComplainRdoBtn.setOnClickListener(this);
        // Needs mAdapter, so initRecyclerView must run before this method.
        mAdapter.setOnItemClickListener(this);
    }

    private void initView(View view) {
        mScanIv = (ImageView) view.findViewById(R.id.main_scanIv);
        mOrderNoEdtTxt = (EditText) view.findViewById(R.id.main_orderNoEdtTxt);
        mSearchIv = (ImageView) view.findViewById(R.id.main_searchIv);
        mOrderInputRdoBtn = (RadioButton) view.findViewById(R.id.main_orderInputRdoBtn);
        mVipPreOrderRdoBtn = (RadioButton) view.findViewById(R.id.main_vipPreOrderRdoBtn);
        mComplainRdoBtn = (RadioButton) view.findViewById(R.id.main_complaintRdoBtn);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.main_recyclerView);
    }

    @Override
    public String getOrderNo() {
        // Upper-cases the typed text, so "ab12" is returned as "AB12". A scanned value placed in
        // the field is returned the same way.
        return mOrderNoEdtTxt.getText().toString().toUpperCase();
    }

    @Override
    protected void loadFragment() {
        // Logs only when the layout exists and the base class reports the fragment as visible.
        // Otherwise it does nothing.
        if (isPrepared && isVisible) {
            Log.i("", "---loadFragment");
        }
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_scanIv:
                // 打开扫描界面扫描条形码或二维码
                Intent intent = new Intent();
                // The capture screen is started for a result with SCAN_REQUEST_CODE, and
                // onActivityResult copies the scanned text into the order field.
                intent.setClass(getContext(), MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCAN_REQUEST_CODE);
                break;
            case R.id.main_searchIv:
                // Hides the keyboard, then asks the presenter to look up the order. The presenter
                // reads the number back through getOrderNo.
                CommonUtils.hiddenSoftInput(getActivity());
                mPresenter.getOrder();
                break;
            case R.id.main_vipPreOrderRdoBtn:
                // VIP pre-order needs two cached flags equal to "1", first "IsLogin" and then
                // "IsBindVip". A logged-in user without a bound VIP account goes to the bind
                // screen, and a user who is not logged in goes to login.
                if (SharedPreferenceCache.getInstance().getPres("IsLogin").equals("1")) {
                    if (SharedPreferenceCache.getInstance().getPres("IsBindVip").equals("1")) {
                        Bundle bundle = new Bundle();
                        // Passes a marker entry whose key and value are the same string. This is
                        // the only difference from the plain order-input path below.
                        bundle.putString("VIP发货", "VIP发货");
                        startActivity(PreOrderInputActivity.class, bundle);
                    } else {
                        // 未绑定VIP账户
                        startActivity(BindVIPActivity.class);
                    }
                } else {
                    // 未登录
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.main_orderInputRdoBtn:
                // Opens the same order-input screen with no extras and with no login check.
                Intent orderIntent = new Intent(getActivity(), PreOrderInputActivity.class);
                startActivity(orderIntent);
                break;
            case R.id.main_complaintRdoBtn:
                startActivity(UserComplaintActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Records the tapped item's menu code before goToActivity, because the presenter reads it
        // back through getSelectMenu.
        this.mSelectMenu = mAdapter.getList().get(position).menuCode;
        mPresenter.goToActivity();
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void showMenuList(List<Menu> list) {
        // Empties the adapter before handing it the new list, so a reload does not start from the
        // old entries.
        mAdapter.clear();
        mAdapter.notifyData(list);
    }

    @Override
    public String getSelectMenu() {
        return mSelectMenu;
    }

    /**
     * 处理扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner request is handled. Any other request code reaches the superclass
        // alone.
        switch (requestCode) {
            case SCAN_REQUEST_CODE:
                // On success the "result" extra fills the order field, but no lookup starts until
                // the user taps search.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    Log.i("", "---man scan orderNo:" + bundle.getString("result"));
                    mOrderNoEdtTxt.setText(bundle.getString("result"));
                }
                break;
        }
    }

    @Override
    public void showUpdateVersionDialog(final String downloadUrl, final String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_update, null);
        builder.setView(view);

        TextView updateContentTv = (TextView) view.findViewById(R.id.dialog_update_updateContentTv);
        final Button downloadBtn = (Button) view.findViewById(R.id.dialog_update_downloadBtn);
        updateContentTv.setText(message);

        builder.create();
        // show() returns the dialog that is actually displayed. It is kept so the download button
        // can dismiss it.
        final AlertDialog dialog = builder.show();
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stores the URL before downloadApk runs, since the update presenter fetches it
                // through getApkDownloadUrl.
                mDownloadApkUrl = downloadUrl;
                mUpdatePresenter.downloadApk();
            }
        });
    }

    @Override
    public String getApkDownloadUrl() {
        return mDownloadApkUrl;
    }


    /**
     * Writes the static flag, so it must be called before onViewCreated for the version check to
     * run.
     */
    public void setIsFirst(boolean isFirst) {
        this.mIsFirst = isFirst;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
