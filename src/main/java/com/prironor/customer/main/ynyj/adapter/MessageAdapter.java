/*
 * Builds one remittance notice per Message row. The row shows a transfer date, a sentence with the
 * destination department and consignee in red, the order number, an amount breakdown, the bank
 * name and the last four characters of the account. A fixed hotline remark is coloured, set in
 * bold italic and made tappable, and a tap passes the hotline digits to
 * CommonUtil.callPhoneNumber.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.entity.Message;
import com.prironor.tms.main.core.adapter.BaseRecyclerAdapter;
import com.prironor.tms.main.core.common.util.CommonUtil;
import com.prironor.tms.main.core.common.util.X;

public class MessageAdapter extends BaseRecyclerAdapter<Message> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHold holder, int position) {
        Message item = mList.get(position);
        holder.setText(R.id.item_message_transferDateTv,item.CodToCompDate);
        
        String orderTrace = "您好，您" + item.OrderDate + "发往[" + item.DiscDeptName + "][" + item.Consignee + "]的运单货款已成功汇款，请注意查收并核销。";
        // start is the index of the ']' that closes the department name. Example: with '[' at
        // index 10 and a two-character name, the name covers indices 11 to 12 and start is 13.
        int start = orderTrace.indexOf("[")+1+item.DiscDeptName.length();
        int end = orderTrace.lastIndexOf("]");
        SpannableString spannableString = new SpannableString(orderTrace);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED),orderTrace.indexOf("[")+1,start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // start+2 skips the '][' pair to reach the consignee, and end is the last ']', so this red
        // span covers only the consignee name.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED),start+2,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.setText(R.id.item_message_orderTraceTv,spannableString);

        holder.setText(R.id.item_message_orderNoTv,item.OrderNo);
        String amountStr = "￥" + item.AmounCod + "元（代收"+item.AmounCodFrt+"元,扣除手续费"+item.AmounCodStuff+"元）";
        holder.setText(R.id.item_message_amountCodTv,amountStr);
        holder.setText(R.id.item_message_bankNameTv,item.BankName);
        // Shows only the last four characters; an account shorter than four characters makes
        // substring throw.
        holder.setText(R.id.item_message_bankAccountTv,item.BankAccount.substring(item.BankAccount.length()-4, item.BankAccount.length()));

        // 客服热线号码位于下标 29 到 42
        SpannableString remarkStr = new SpannableString("如果您对此有任何疑问或未及时收到我司汇款，请致电客服热线:0871-55500000");
        remarkStr.setSpan(new ForegroundColorSpan(X.app().getResources().getColor(R.color.skyBlue)), 29, 42, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Colour and bold italic use the same range, so every character in it gets both styles.
        remarkStr.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 29, 42, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.setText(R.id.item_message_remarkTv,remarkStr);
        holder.setOnClickListener(R.id.item_message_remarkTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.callPhoneNumber(v.getContext(),"087155500000");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_message;
    }
}
