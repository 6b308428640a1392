// Stand-in for com.youth.banner.Banner of the Banner library 1.4 (youth5201314), not served by any registry.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of one image per entry, each shown through the given ImageLoader, with the
 * current title and a dot indicator over its bottom edge, turning to the next page every delay.
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final TextView mTitleTv;
    private final LinearLayout mIndicator;
    private final List<ImageView> mPages = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ImageLoader mLoader;
    private OnBannerListener mListener;
    private boolean mAutoPlay = true, mStarted;
    private int mDelay = 2000, mStyle = BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE, mGravity = Gravity.CENTER_HORIZONTAL;
    /**
     * The pager keeps turning while a finger is on it. The library's Banner stops autoplay on
     * touch down and resumes it on release.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // From the last page this jumps straight back to page 0, so the pager scrolls back
            // across every page. The library loops seamlessly by padding the pager with an extra
            // page at each end.
            if (mPages.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
            postDelayed(this, mDelay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0x66000000);
        int pad = dp(6);
        bar.setPadding(pad, pad, pad, pad);
        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setSingleLine(true);
        bar.addView(mTitleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mIndicator = new LinearLayout(context);
        bar.addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        mStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles = titles == null ? new ArrayList<String>() : titles;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            mPager.setPageTransformer(false, null);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelay = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages from the images set so far and starts turning them. */
    public Banner start() {
        removeCallbacks(mTurn);
        mPages.clear();
        mIndicator.removeAllViews();
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = mGravity | Gravity.CENTER_VERTICAL;
        // 标题不压在右侧的指示点下
        ((LayoutParams) mTitleTv.getLayoutParams()).rightMargin = mGravity == BannerConfig.RIGHT ? mImages.size() * dp(12) : 0;
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            ImageView page = mLoader.createImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.OnBannerClick(position);
                }
            });
            mLoader.displayImage(getContext(), mImages.get(i), page);
            mPages.add(page);
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = dp(4);
            mIndicator.addView(dot, lp);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPage(0);
        mStarted = true;
        if (mAutoPlay) postDelayed(mTurn, mDelay);
        return this;
    }

    private void showPage(int position) {
        // Only CIRCLE_INDICATOR_TITLE_INSIDE shows a title here, and the dots are drawn whatever
        // the style. The library also has styles with no indicator, with a page number, or with
        // the title outside the image.
        boolean withTitle = mStyle == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE && position < mTitles.size();
        mTitleTv.setText(withTitle ? mTitles.get(position) : "");
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((GradientDrawable) mIndicator.getChildAt(i).getBackground()).setColor(i == position ? Color.WHITE : 0x88FFFFFF);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mTurn);
        if (mStarted && mAutoPlay) postDelayed(mTurn, mDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
