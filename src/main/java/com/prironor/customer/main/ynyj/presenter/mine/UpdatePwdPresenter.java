/*
 * Validates a password-change form and submits it through UpdatePwdAction. The checks run in a
 * fixed order, and the first failure shows an inline tip from the view. First all three fields
 * must be filled, then the new password must match its confirmation, then CommonUtil.isPwd must
 * accept the new password. Only when all three pass is the form wrapped in a Parameter envelope
 * and sent under a progress dialog, which either callback closes.
 */
package com.prironor.customer.main.ynyj.presenter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.action.mine.UpdatePwdAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.PublicParameter;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.CommonUtil;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.Parameter;
import com.prironor.tms.main.core.presenter.BasePresenter;

public class UpdatePwdPresenter extends BasePresenter implements IPublicPresenter.IUpdatePwdPresenter {
    private final String TAG = UpdatePwdPresenter.class.getName();
    private IPublicView.IUpdatePwdView mView;
    private IPublicAction.IUpdatePwdAction mAction;
    private Context mContext;

    public UpdatePwdPresenter(IPublicView.IUpdatePwdView view) {
        mView = view;
        mAction = new UpdatePwdAction();
        mContext = mView.getContext();
    }

    @Override
    public void commitUpdatePwdInfo() {
        PublicParameter.UpdatePwdParameter updatePwdParameter = mView.getUpdatePwdModule();
        // An empty current, new or confirm field ends the method here. For example, newPwd
        // "abc123" with an empty surePwd fails this check before the match check runs.
        if (TextUtils.isEmpty(updatePwdParameter.password)|| TextUtils.isEmpty(updatePwdParameter.newPwd)||
                TextUtils.isEmpty(updatePwdParameter.surePwd)){
            mView.showErrorTip("*请完善您的修改信息");
        }else {
            // newPwd is safe to call equals on, because TextUtils.isEmpty above returned false, so
            // it is neither null nor empty.
            if (!updatePwdParameter.newPwd.equals(updatePwdParameter.surePwd)){
                mView.showErrorTip("*两次输入密码不一致");
            }else {
                // Format is checked last, so a mismatched pair reports the mismatch even if both
                // values are malformed.
                if (!CommonUtil.isPwd(updatePwdParameter.newPwd)){
                    mView.showErrorTip("密码必须是6-16位以字母开头");
                }else {
                    // The form object is wrapped in the generic Parameter envelope before it goes
                    // to the action.
                    Parameter parameter = new Parameter<PublicParameter.UpdatePwdParameter>();
                    parameter.parameter = updatePwdParameter;
                    DialogUtil.createDialog(mContext,"温馨提示","正在提交数据...");
                    mAction.commitUpdatePwdInfo(parameter, new Callback() {
                        @Override
                        public void onSuccess(Object result) {
                          DialogUtil.dismissDialog();
                        }

                        @Override
                        public void onError(String result) {
                            DialogUtil.dismissDialog();
                            // Failures appear as a Toast on the application context, while
                            // validation tips use the view's error label.
                            Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
    }
}
