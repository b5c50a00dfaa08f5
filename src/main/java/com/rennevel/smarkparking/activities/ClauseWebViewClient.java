/*
 * Keeps link navigation inside the clause WebView by loading each clicked URL itself and reporting
 * the load as handled.
 */
package com.rennevel.smarkparking.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ClauseWebViewClient extends WebViewClient {
    final ClauseActivity activity;

    ClauseWebViewClient(ClauseActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在WebView中跳转，不另开浏览器
        view.loadUrl(url);
        return true;
    }
}
