/*
 * Back button handler for the message center: it logs the click and finishes the activity.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

class MessageBackClickListener implements View.OnClickListener {
    final TestMessageActivity activity;

    MessageBackClickListener(TestMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("TestMessageActivity", "返回点击");
        activity.finish();
    }
}
