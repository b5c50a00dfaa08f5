/*
 * Ties a progress dialog on the clause screen to WebView page loading: any progress below 100
 * shows it, and reaching 100 dismisses it.
 */
package com.rennevel.smarkparking.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

class ClauseWebChromeClient extends WebChromeClient {
    final ClauseActivity activity;

    ClauseWebChromeClient(ClauseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 如果加载完毕则取消对话框
        if (newProgress == 100) {
            if (activity.mDialog != null && activity.mDialog.isShowing()) {
                activity.mDialog.dismiss();
            }
        } else {
            // The dialog is created once and kept on the activity, so later progress updates reuse
            // it instead of stacking new dialogs.
            if (activity.mDialog == null) {
                activity.mDialog = ProgressDialogs.showProgress(
                        activity,
                        activity.getString(R.string.loading));
            }
            activity.mDialog.show();
        }
    }
}
