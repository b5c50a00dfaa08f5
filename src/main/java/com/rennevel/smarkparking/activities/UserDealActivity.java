/*
 * Shows the user agreement in a WebView under a title bar with a back button; the page address
 * comes from the user_agreement string resource. A loading dialog is created before the page
 * request and kept in mDialog, and the WebView client and chrome client objects are given this
 * activity.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.widget.EditText;

import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

public class UserDealActivity extends BaseActivity{
    LEBOTittleBar mBar;
    WebView mWebView;
    Dialog mDialog;

    @Override
    public EditText[] getHideInputEditTexts() {
        // Returns an empty array, so the base class gets no input fields to manage on this screen.
        return new EditText[0];
    }

    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_deal);
        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleUserDeal);
        mBar.setTittle(getString(R.string.user_deal));
        mBar.setLeftBtnImgResource(R.mipmap.back);
        mBar.setLeftBtnListener(new UserDealBackListener(this));
        // The progress dialog is on screen before the page request starts.
        mDialog = ProgressDialogs.showProgress(this, getString(R.string.loading));
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.loadUrl(getResources().getString(R.string.user_agreement));
        mWebView.setWebViewClient(new UserDealWebViewClient(this));
        mWebView.setWebChromeClient(new UserDealWebChromeClient(this));
    }
}
