// Stand-in for com.youth.banner.BannerConfig of the Banner library 1.4 (youth5201314), not served by any registry.
package com.youth.banner;

import android.view.Gravity;

/** Banner styles and indicator positions. */
public class BannerConfig {
    /** Title and circle indicator drawn over the bottom of the image. */
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    public static final int RIGHT = Gravity.RIGHT;
}
