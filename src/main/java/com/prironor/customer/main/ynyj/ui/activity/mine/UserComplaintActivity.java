/*
 * Complaint screen where the customer enters an order number, a one-to-five star score, a
 * complaint type from a spinner and free text, then submits through UserComplaintPresenter. The
 * order number can come from the launching intent (keyed by WaybillListActivity's class name),
 * from typing, or from a scan. Tapping the scan icon starts MipcaActivityCapture for a result, and
 * onActivityResult writes the returned "result" string into the field. RatingBarListener keeps
 * selectedScore and the score label in step with the stars, and getComplaintModule packs the
 * current form into the request when the presenter asks for it. Tapping the complaint-choice text
 * asks the presenter to show types, which come back through setComplaintType.
 */
package com.prironor.customer.main.ynyj.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.parameter.CustComplainParameter;
import com.prironor.customer.main.ynyj.presenter.mine.UserComplaintPresenter;
import com.prironor.customer.main.ynyj.ui.activity.order.WaybillListActivity;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.scan.zxing.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户投诉页面
 */
public class UserComplaintActivity extends BaseActivity
        implements View.OnClickListener,View.OnFocusChangeListener, IPublicView.IUserComplaintView {

    private RatingBar scoreRbar;
    private EditText orderNumET,complaintDetailET;
    private TextView scoreTv,complaintTv,complaintChoiseTv;
    private ImageView scanIv;
    public Button complaintBtn;
    private Spinner mComplaintSpn;

    /**
     * Score sent with the complaint, as a string; it starts at "5" and changes only when the
     * rating bar reports a change.
     */
    private String selectedScore = "5";
    private List<CheckBox> checkBoxList = new ArrayList<CheckBox>();

    private UserComplaintPresenter presenter;
    private List<Integer> complaintArr = null;

    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    private static final int SCAN_REQUEST_CODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_complaint);
        mActionBarTitleTv.setText("客户投诉");
        presenter = new UserComplaintPresenter(this);
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Extras are optional; without them the order field stays empty for typing or scanning.
        if(bundle != null){
            orderNumET.setText(bundle.getString(WaybillListActivity.class.getName()));
        }

    }

    private void initEvent() {
        complaintBtn.setOnClickListener(this);
        orderNumET.setOnFocusChangeListener(this);
        scanIv.setOnClickListener(this);
        complaintChoiseTv.setOnClickListener(this);
        scoreRbar.setOnRatingBarChangeListener(new RatingBarListener());
    }

    private void initView() {
        orderNumET = (EditText)findViewById(R.id.userComplaint_orderNumET);
        complaintDetailET = (EditText)findViewById(R.id.userComplaint_complaintDetailET);
        scoreRbar = (RatingBar)findViewById(R.id.userComplaint_scoreRbar);
        scanIv = (ImageView)findViewById(R.id.userComplaint_scanIv);
        scoreTv = (TextView)findViewById(R.id.userComplaint_scoreTv);
        complaintTv = (TextView)findViewById(R.id.userComplaint_complaintTv);
        complaintChoiseTv = (TextView)findViewById(R.id.userComplaint_complaintChoiseTv);
        complaintBtn = (Button)findViewById(R.id.userComplaint_complaintBtn);
        mComplaintSpn = (Spinner)findViewById(R.id.complaint_compaintSpn);
        // Preselects the first spinner entry, so a type is already chosen when the form opens.
        mComplaintSpn.setSelection(0);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) { }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.userComplaint_scanIv:
                Intent intent = new Intent();
                intent.setClass(getContext(), MipcaActivityCapture.class);
                // With CLEAR_TOP, if a scanner instance is already in the task, the activities
                // above it are removed rather than another one being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCAN_REQUEST_CODE);
                break;
            case R.id.userComplaint_complaintChoiseTv:
                presenter.showComplaintType();
                break;
            case R.id.userComplaint_complaintBtn:
                presenter.commitUserComplaint();
                break;
        }
    }

    @Override
    public CustComplainParameter getComplaintModule() {
        CustComplainParameter custComplainParam = new CustComplainParameter();
        custComplainParam.OrderNo = orderNumET.getText().toString().trim();
        custComplainParam.Score = selectedScore;
        // The type sent is the spinner's selected item text, not the text that setComplaintType
        // puts into complaintTv.
        custComplainParam.ComplainType = mComplaintSpn.getSelectedItem().toString();
        custComplainParam.ComplainRemark = complaintDetailET.getText().toString().trim();
        return custComplainParam;
    }

    @Override
    public void setComplaintType(String returnValueSub) {
        // Only updates the label; getComplaintModule never reads complaintTv.
        complaintTv.setText(returnValueSub);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCAN_REQUEST_CODE:
                // Only a RESULT_OK reply is used, so cancelling the scan leaves the order number
                // as it was.
                if(resultCode == RESULT_OK){
                    Bundle bundle = data.getExtras();
                    Log.i("","---man scan orderNo:"+bundle.getString("result"));
                    orderNumET.setText(bundle.getString("result"));
                }
                break;
        }
    }
    private class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The rating is cut to an int: 3.5 stars gives case 3 and score "3". A rating of 0
            // falls to default, which keeps the old label but still sets the score to "0".
            switch ((int)rating){
                case 1:
                    scoreTv.setText("非常差");
                    break;
                case 2:
                    scoreTv.setText("差");
                    break;
                case 3:
                    scoreTv.setText("一般");
                    break;
                case 4:
                    scoreTv.setText("满意");
                    break;
                case 5:
                    scoreTv.setText("非常满意");
                    break;
                default:
                    break;
            }
            selectedScore = String.valueOf((int) rating);
        }
    }
}
