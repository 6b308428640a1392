// Stand-in for com.youth.banner.listener.OnBannerListener of the Banner library 1.4 (youth5201314), not served by any registry.
package com.youth.banner.listener;

/** Told the position of the banner image that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
