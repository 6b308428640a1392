/*
 * Hides the WebView it is attached to once loading reports 100 percent; lower progress values are
 * ignored, and this client never makes the view visible again.
 */
package com.prironor.tms.main.core.common.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @description 页面加载完成后隐藏webview
 */
public class MyWebChromeClient extends WebChromeClient{

    /**
     * 加载进度回调
     * @param view
     * @param newProgress 0-100
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            // 网页加载完成
            view.setVisibility(View.GONE);
        }
    }
}
