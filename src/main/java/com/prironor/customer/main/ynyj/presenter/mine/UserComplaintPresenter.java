/*
 * Runs the complaint screen. It lets the user pick complaint types from a resource string array in
 * a multi-choice dialog, and it submits the complaint through UserComplaintAction. The chosen
 * types go back to the view as one string, which commitUserComplaint later reads as ComplainType
 * along with the order number. Both must be non-empty before anything is sent. The server reply is
 * parsed as a JSON object, and its IsSuccess flag picks which Snackbar appears on
 * UserComplaintActivity's complaint button.
 */
package com.prironor.customer.main.ynyj.presenter.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.action.mine.UserComplaintAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.parameter.CustComplainParameter;
import com.prironor.customer.main.ynyj.ui.activity.mine.UserComplaintActivity;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;
import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import java.util.List;

public class UserComplaintPresenter extends BasePresenter implements IPublicPresenter.IUserComplaintPresenter {
    private final String TAG = UserComplaintPresenter.class.getName();
    private IPublicView.IUserComplaintView mView;
    private IPublicAction.IUserComplaintAction mAction;
    private Context mContext;

    public UserComplaintPresenter(IPublicView.IUserComplaintView view) {
        mView = view;
        mAction = new UserComplaintAction();
        mContext = mView.getContext();
    }

    @Override
    public void commitUserComplaint() {
        final CustComplainParameter mParameter = mView.getComplaintModule();
        // The order number is checked before the type, so when both are empty only the
        // order-number prompt appears.
        if (TextUtils.isEmpty(mParameter.OrderNo)) {
            Toast.makeText(X.app(), "请输入运单号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mParameter.ComplainType)) {
            Toast.makeText(X.app(), "请选择投诉类型", Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog is opened only after both checks pass, and both callbacks close
            // it.
            DialogUtil.createDialog(mContext, "温馨提示", "正在提交数据...");
            mAction.commitUserComplaint(mParameter, new Callback() {
                @Override
                public void onSuccess(Object result) {
                   DialogUtil.dismissDialog();
                    // The raw result is reparsed with fastjson. It must be a JSON object with a
                    // boolean IsSuccess, which is cast to Boolean and unboxed in the condition.
                    JSONObject obj=JSON.parseObject(result.toString());
                   if ((Boolean)obj.get("IsSuccess")){
                       Snackbar.make(((UserComplaintActivity) mContext).complaintBtn, "已经提交", Snackbar.LENGTH_LONG).show();
                   }else {
                       Snackbar.make(((UserComplaintActivity) mContext).complaintBtn, "提交失败", Snackbar.LENGTH_LONG).show();
                   }
                }

                @Override
                public void onError(String result) {
                    DialogUtil.dismissDialog();
                    // Transport errors show the returned message as a long Snackbar on the same
                    // button used for success.
                    Snackbar.make(((UserComplaintActivity) mContext).complaintBtn, result, Snackbar.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void showComplaintType() {
        // The choices come from R.array.complaint_type, so the list is defined in resources rather
        // than in code.
        String[] items = mContext.getResources().getStringArray(R.array.complaint_type);
        new LovelyChoiceDialog(mContext)
                .setTopTitle("投诉类型")
                .setTopTitleColor(Color.WHITE)
                .setTopColorRes(R.color.title_bar)
                .setItemsMultiChoice(items, new LovelyChoiceDialog.OnItemsSelectedListener<String>() {
                    @Override
                    public void onItemsSelected(List<Integer> positions, List<String> items) {
                        // items.toString() uses the standard List format, so picking entries A and
                        // B produces "[A, B]", brackets included, and that exact string becomes
                        // ComplainType.
                        mView.setComplaintType(items.toString());
                    }
                })
                .setConfirmButtonText(R.string.commit)
                .show();
    }
}
