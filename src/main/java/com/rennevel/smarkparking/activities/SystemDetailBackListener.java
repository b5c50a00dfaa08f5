/*
 * Back-button handler for TestMessageSystemDetailActivity: it logs the click and finishes the
 * activity, closing the system message detail screen.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

class SystemDetailBackListener implements View.OnClickListener
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailBackListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Logger.debug("TestMessageSystemDetailActivity", "返回点击");
        activity.finish();
    }

}
