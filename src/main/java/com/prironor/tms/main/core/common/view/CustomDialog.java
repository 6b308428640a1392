/*
 * Dialog built by its Builder. The Builder collects a title, a message and up to two buttons.
 * create inflates dialog_custom, fills it in, and wires each button through setButton. create does
 * not show the dialog, so the caller must call show on the result.
 */
package com.prironor.tms.main.core.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.prironor.tms.main.core.R;

/**
 * 自定义提示对话框：标题、内容、确定与取消按钮，由 Builder 创建
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Every field stays null until it is set; a null title or message leaves that text view
         * empty.
         */
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Null text hides this button even when a listener is given.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, because window features cannot be requested after
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated without a parent, so the root's XML layout params are ignored and the
            // window sizes the view.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            ((TextView) layout.findViewById(R.id.dialog_custom_titleTv)).setText(title);
            ((TextView) layout.findViewById(R.id.dialog_custom_messageTv)).setText(message);
            setButton(dialog, (Button) layout.findViewById(R.id.dialog_custom_positiveBtn),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (Button) layout.findViewById(R.id.dialog_custom_negativeBtn),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * 未设置文字的按钮不显示；未设置监听时点击只关闭对话框
         */
        private void setButton(final CustomDialog dialog, Button button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A listener given here takes over closing: the dialog stays open unless
                        // the listener dismisses it. which tells the two buttons apart.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
