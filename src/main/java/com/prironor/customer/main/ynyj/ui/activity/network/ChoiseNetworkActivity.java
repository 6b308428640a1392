/*
 * Shows nearby departments as tappable labels and returns the tapped one to the caller. onCreate
 * binds the flow layout, then creates the presenter and asks it for the nearby list. The presenter
 * answers through setAllNetwork, which fills the layout, and a tap in onClick ends the activity
 * with that label's text as its result.
 */
package com.prironor.customer.main.ynyj.ui.activity.network;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.utils.DpAndPxUtil;
import com.prironor.customer.main.ynyj.common.views.FlowLayout;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.customer.main.ynyj.presenter.network.ChoiseNetworkPresenter;
import com.prironor.tms.main.core.BaseActivity;

import java.util.List;

public class ChoiseNetworkActivity extends BaseActivity implements IPublicView.IChoiseNetworkView,
                                        View.OnClickListener{

    private FlowLayout mFLayout;
    private ChoiseNetworkPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("部门网点选择");
        setContentView(R.layout.activity_choise_network);
        initView();
        initData();
    }

    private void initData() {
        presenter = new ChoiseNetworkPresenter(this);
        // The list comes back through setAllNetwork, so mFLayout must already be bound by initView
        // before this call.
        presenter.getNearNetworkList();
    }

    private void initView() {
        mFLayout = (FlowLayout) findViewById(R.id.choiseNetwork_fLayout);
    }

    @Override
    public void setAllNetwork(List<Department> list) {
        // 10 dp is converted to pixels once for the device density and used as the margin on all
        // four sides of every label.
        int margin = DpAndPxUtil.dip2px(getApplicationContext(), 10);
        for (Department dept : list) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            tv.setLayoutParams(params);
            tv.setBackgroundResource(R.drawable.choise_network_tv);
            tv.setTextSize(16);
            tv.setTextColor(Color.BLACK);
            tv.setText(dept.DeptName);
            // Every label shares this activity as its click listener, and what gets returned is
            // the label's own text, not a department id.
            tv.setOnClickListener(this);
            mFLayout.addView(tv);
        }

    }

    @Override
    public void onClick(View v) {
        if(v instanceof TextView){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The chosen name is stored under this class's fully qualified name, so the caller
            // must read it with the same key; the result code is RESULT_OK and the activity then
            // closes.
            bundle.putString(ChoiseNetworkActivity.class.getName(),((TextView)v).getText().toString());
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
