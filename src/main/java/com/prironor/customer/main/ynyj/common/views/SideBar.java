/*
 * Vertical index bar that splits its height into equal cells, one for each LETTERS entry, and
 * draws each letter centred in its cell. A touch maps its y to a cell. While the bar is pressed it
 * shows a translucent background, and each move to a new valid cell updates mChoose, calls the
 * listener and shows the letter in the optional dialog. Release or cancel clears the selection and
 * hides the dialog.
 */
package com.prironor.customer.main.ynyj.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条(A-Z、#)：按下或滑动到某字母时通知监听，并在提示框中显示该字母
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * Index of the highlighted letter, or -1 when none is.
     */
    private int mChoose = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * 选中字母时显示的提示框
     */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        // Text takes 80% of a cell but no more than 14sp. A height of 540 gives 20px cells and
        // 16px text, unless 14sp is smaller.
        mPaint.setTextSize(Math.min(cell * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.WHITE : Color.DKGRAY);
            // Subtracting half of ascent plus descent centres the glyphs on the cell's middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A height of 540 and y of 100 give (int)(100/540*27) = 5, the letter F. A y above the
        // view gives a negative index and a y at or below its bottom gives 27, and both are
        // ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            mChoose = -1;
            if (mTextDialog != null) mTextDialog.setVisibility(INVISIBLE);
        } else {
            setBackgroundColor(0x40000000);
            // Only a change of cell is reported, so sliding within one letter fires once.
            if (index != mChoose && index >= 0 && index < LETTERS.length) {
                mChoose = index;
                if (mListener != null) mListener.onTouchingLetterChanged(LETTERS[index]);
                if (mTextDialog != null) {
                    mTextDialog.setText(LETTERS[index]);
                    mTextDialog.setVisibility(VISIBLE);
                }
            }
        }
        invalidate();
        // Every event is consumed, so the bar keeps getting the rest of the gesture.
        return true;
    }
}
