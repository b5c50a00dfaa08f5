/*
 * Reads the service_phone string, prefixes "tel:" and starts ACTION_DIAL. That opens the dialer
 * with the number filled in; it does not place the call.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ruilang.smarkparking.R;

/**
 * Opens the dialer with the service number.
 */
class ContactClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    ContactClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.service_phone))));
    }
}
