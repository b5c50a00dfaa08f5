/*
 * Back button handler for the message detail screen: it logs the click and finishes the activity.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

class DetailBackClickListener implements View.OnClickListener{
    final TestMessageDetailActivity activity;

    DetailBackClickListener(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("TestMessageDetailActivity", "返回点击");
        activity.finish();
    }
}
