/*
 * Shows a loading dialog while the web page loads. Any progress below 100 creates the activity's
 * mDialog on first use and shows it. Progress 100 dismisses the dialog if it is showing. The
 * dialog stays in the activity and is reused for later loads.
 */
package com.rennevel.smarkparking.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

class UserDealWebChromeClient extends WebChromeClient
{
    final UserDealActivity activity;

    UserDealWebChromeClient(UserDealActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onProgressChanged(WebView webview, int i)
    {
        if(i == 100)
        {
            if(activity.mDialog != null && activity.mDialog.isShowing())
                activity.mDialog.dismiss();
        } else
        {
            if(activity.mDialog == null)
                activity.mDialog = ProgressDialogs.showProgress(activity, activity.getString(R.string.loading));
            activity.mDialog.show();
        }
    }

}
