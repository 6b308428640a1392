/*
 * Shows the email registration screen by inflating its layout; this class attaches no input
 * handling or presenter.
 */
package com.prironor.customer.main.ynyj.ui.activity.login;

import android.os.Bundle;

import com.prironor.customer.main.ynyj.R;
import com.prironor.tms.main.core.BaseActivity;

public class EmailRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_register);
    }
}
