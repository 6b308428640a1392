/*
 * Item decoration that reserves a strip beside each item and paints it solid. getItemOffsets adds
 * mHeight px below the item for HORIZONTAL and to its right otherwise. onDraw fills that same
 * strip for each visible child, starting past the child's margin.
 */
package com.prironor.customer.main.ynyj.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：HORIZONTAL 在每项下方画一条横线，VERTICAL 在每项右侧画一条竖线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mHeight;
    /**
     * Anti-aliased fill paint whose colour is set once in the constructor.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation LinearLayoutManager.HORIZONTAL 或 VERTICAL
     * @param height      分割线高度(px)
     * @param color       分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        mOrientation = orientation;
        mHeight = height;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than HORIZONTAL takes the right-side branch.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, mHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, so the loop covers the visible items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Starting after bottomMargin puts the bar inside the reserved offset. A child
                // bottom of 200, margin 4 and height 2 fill 204 to 206.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + mHeight, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + mHeight, child.getBottom(), mPaint);
            }
        }
    }
}
