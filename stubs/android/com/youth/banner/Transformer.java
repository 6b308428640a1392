// Stand-in for com.youth.banner.Transformer of the Banner library 1.4 (youth5201314), not served by any registry.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page-turn animations, named by their transformer class. */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /** The page leaving to the left stays put; the one leaving to the right fades and shrinks. */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            boolean away = position > 0 && position <= 1;
            float scale = away ? 0.75f + 0.25f * (1 - position) : 1f;
            page.setAlpha(away ? 1 - position : 1f);
            page.setTranslationX(away ? page.getWidth() * -position : 0f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
