/*
 * Fetches the message list for the VIP contract number cached under "VipNo". When nothing is
 * cached, no request is sent and the view is left unchanged. The request carries the contract
 * number and the current date as the end of the date range. The reply is parsed as a JSON array of
 * Message and passed to the view, and errors are shown as a short toast.
 */
package com.prironor.customer.main.ynyj.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.prironor.customer.main.ynyj.action.MessageAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.entity.Message;
import com.prironor.customer.main.ynyj.entity.parameter.GetMessageParameter;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DateUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

/**
 * 消息
 *
 */
public class MessagePresenter extends BasePresenter implements IPublicPresenter.IMessagePresenter {

    private final String TAG = MessagePresenter.class.getName();

    /** 视图接口 */
    private IPublicView.IMessageView mView;

    /**
     * Created in the constructor and reused for every getMessageList call.
     */
    private IPublicAction.IMessageAction mAction;

    private Context mContext;

    public MessagePresenter(IPublicView.IMessageView mainView) {
        this.mView = mainView;
        this.mAction = new MessageAction();
        this.mContext = mView.getContext();
    }

    @Override
    public void getMessageList() {
        GetMessageParameter parameter = new GetMessageParameter();
        // Both null and empty strings count as "no contract", so the whole fetch is skipped.
        String vipNo = SharedPreferenceCache.getInstance().getPres("VipNo");
        if (!TextUtils.isEmpty(vipNo)) {
            parameter.ContractNo = vipNo;
            // Only the end date is set; CodToCompDateBgn and OrderNo stay unset on the request.
            parameter.CodToCompDateEnd = DateUtil.getCurrentDate();

            Log.i(TAG, "---getMessageList:" + new Gson().toJson(parameter));
            mAction.getMessageList(parameter, new Callback() {
                @Override
                public void onSuccess(Object result) {
                    // The parsed list goes to the view as is, so an empty JSON array gives the
                    // view an empty list.
                    List<Message> messageList = JSON.parseArray(result.toString(), Message.class);
                    mView.showListView(messageList);
                }

                @Override
                public void onError(String errorMsg) {
                    Toast.makeText(X.app(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
