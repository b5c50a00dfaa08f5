/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true marks the load as handled here.
 */
package com.rennevel.smarkparking.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserDealWebViewClient extends WebViewClient
{
    final UserDealActivity activity;

    UserDealWebViewClient(UserDealActivity activity)
    {
        super();
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        webview.loadUrl(s);
        return true;
    }

}
