/*
 * Join-us screen: onCreate lays out the view, makes the phone-number text dial its own content
 * when tapped, then asks a JoinUsPresenter for the entries. The presenter hands the list back
 * through setJoinUsInfo, which fills the RecyclerView.
 */
package com.prironor.customer.main.ynyj.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.JoinUsListAdapter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.model.JoinUs;
import com.prironor.customer.main.ynyj.presenter.mine.JoinUsPresenter;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.util.CommonUtil;

import java.util.List;

/**
 * 加入我们
 */
public class JoinUsActivity extends BaseActivity implements IPublicView.IJoinUsView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("加盟云聚");
        setContentView(R.layout.activity_join_us);
        initView();
        new JoinUsPresenter(this).getJoinUsInfo();
    }

    private void initView(){
        final TextView mobileTv = (TextView)findViewById(R.id.joinUS_mobileTv);
        mobileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is read from the TextView at click time, so whatever text it shows
                // then is what gets dialled.
                CommonUtil.callPhoneNumber(JoinUsActivity.this.getContext(),mobileTv.getText().toString());
            }
        });
    }

    @Override
    public void setJoinUsInfo(List<JoinUs> joinUsList) {
        // Sets a new layout manager and adapter on every call, so a repeated call replaces the
        // shown list instead of appending to it.
        RecyclerView listRv = (RecyclerView) findViewById(R.id.joinUS_listRv);
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listRv.setAdapter(new JoinUsListAdapter(this, joinUsList));
    }
}
