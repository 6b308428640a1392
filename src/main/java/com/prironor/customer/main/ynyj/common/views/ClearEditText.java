/*
 * EditText that puts a clear icon in the right compound-drawable slot only while it is focused and
 * not empty. updateClearIcon recomputes that slot after each focus and text change and keeps the
 * other three drawables. onTouchEvent clears the text when a tap is released over the slot.
 */
package com.prironor.customer.main.ynyj.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends EditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 布局里 drawableRight 优先，否则用系统的清除图标
        Drawable drawable = getCompoundDrawables()[2];
        mClearDrawable = drawable != null ? drawable
                : context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Sized to a square one line high. Explicit bounds are needed because setCompoundDrawables
        // uses the bounds the drawable already has.
        mClearDrawable.setBounds(0, 0, getLineHeight(), getLineHeight());
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) return; // 父类构造中设置文字时尚未初始化
        Drawable[] d = getCompoundDrawables();
        boolean visible = isFocused() && length() > 0;
        // Passing the stored drawable each time keeps the icon available even while it is hidden.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起点落在清除图标上则清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            // setText fires onTextChanged, which hides the icon again.
            setText("");
        }
        // The event still goes to the parent class, so normal focus and cursor handling run.
        return super.onTouchEvent(event);
    }
}
