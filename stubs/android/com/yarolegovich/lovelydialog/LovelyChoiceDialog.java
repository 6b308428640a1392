// Stand-in for com.yarolegovich.lovelydialog.LovelyChoiceDialog of LovelyDialog (yarolegovich), not served by any registry.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Choice dialog with a coloured title bar: ticks several items and reports them on confirm. */
public class LovelyChoiceDialog {
    private final Context mContext;
    private final TextView mTitleTv;
    private CharSequence[] mLabels = new CharSequence[0];
    private boolean[] mChecked = new boolean[0];
    private DialogInterface.OnClickListener mOnConfirm;
    private CharSequence mConfirmText;

    public interface OnItemsSelectedListener<T> {
        void onItemsSelected(List<Integer> positions, List<T> items);
    }

    public LovelyChoiceDialog(Context context) {
        mContext = context;
        mConfirmText = context.getString(android.R.string.ok);
        mTitleTv = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        mTitleTv.setPadding(pad, pad, pad, pad);
        mTitleTv.setTextSize(18);
    }

    public LovelyChoiceDialog setTopTitle(CharSequence title) {
        mTitleTv.setText(title);
        return this;
    }

    public LovelyChoiceDialog setTopTitleColor(int color) {
        mTitleTv.setTextColor(color);
        return this;
    }

    public LovelyChoiceDialog setTopColorRes(int colorRes) {
        mTitleTv.setBackgroundColor(mContext.getResources().getColor(colorRes));
        return this;
    }

    public <T> LovelyChoiceDialog setItemsMultiChoice(final T[] items, final OnItemsSelectedListener<T> listener) {
        mLabels = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) mLabels[i] = String.valueOf(items[i]);
        mChecked = new boolean[items.length];
        mOnConfirm = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<Integer> positions = new ArrayList<>();
                List<T> selected = new ArrayList<>();
                for (int i = 0; i < items.length; i++) {
                    if (mChecked[i]) {
                        positions.add(i);
                        selected.add(items[i]);
                    }
                }
                listener.onItemsSelected(positions, selected);
            }
        };
        return this;
    }

    public LovelyChoiceDialog setConfirmButtonText(int text) {
        mConfirmText = mContext.getString(text);
        return this;
    }

    /**
     * A fresh platform AlertDialog is built on every call, with the TextView as its custom title.
     * The library instead lays out its own dialog view with the coloured top area.
     */
    public Dialog show() {
        return new AlertDialog.Builder(mContext)
                .setCustomTitle(mTitleTv)
                .setMultiChoiceItems(mLabels, mChecked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        mChecked[which] = isChecked;
                    }
                })
                .setPositiveButton(mConfirmText, mOnConfirm)
                .show();
    }
}
