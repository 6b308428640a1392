/*
 * Shows the about screen. The version label joins the version_name string with the installed
 * package's version name. A CompanyInfoPresenter built on this activity as its view then requests
 * the company info.
 */
package com.prironor.customer.main.ynyj.ui.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.presenter.mine.CompanyInfoPresenter;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.util.MobileUtil;

/**
 * 关于星途：应用名称与版本号，并向服务器获取公司信息
 */
public class CompanyInfoActivity extends BaseActivity implements IPublicView.ICompanyInfoView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("关于星途");
        setContentView(R.layout.activity_company_info);
        TextView versionTv = (TextView) findViewById(R.id.companyInfo_versionTv);
        // getLocalVersionName returns an empty string when the name cannot be read, so only the
        // label prefix shows then.
        versionTv.setText(getResources().getString(R.string.version_name) + MobileUtil.getLocalVersionName(this));
        new CompanyInfoPresenter(this).getCompanyInfo();
    }
}
