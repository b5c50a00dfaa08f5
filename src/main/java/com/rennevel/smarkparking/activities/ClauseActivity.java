/*
 * Shows the legal terms page in a WebView, loading the address stored in the articles_of_law
 * string resource. A back button in the title bar goes to ClauseBackListener. A loading dialog is
 * created before the page starts, and both WebView client classes receive this activity.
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

public class ClauseActivity extends BaseActivity {
	LEBOTittleBar mBar;
	Dialog mDialog;
	WebView mWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_deal);
		mBar=(LEBOTittleBar)findViewById(R.id.LEBOTitleUserDeal);
		mBar.setTittle("法律条款");
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new ClauseBackListener(ClauseActivity.this));
		// Kept in mDialog so that code holding this activity can reach the loading dialog.
		mDialog=ProgressDialogs.showProgress(this, getString(R.string.loading));
		mWebView = (WebView) findViewById(R.id.webview);
		
		mWebView.loadUrl(getResources().getString( R.string.articles_of_law));
		// WebView loads asynchronously, so clients set right after loadUrl are in place before any
		// page callbacks arrive.
		mWebView.setWebViewClient(new ClauseWebViewClient(this));
		mWebView.setWebChromeClient(new ClauseWebChromeClient(this));
		
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[0];
	}

	@Override
	public void handleMessege(Message msg) {
	}

}
