/*
 * Opens the website address stored in the websites string resource when its view is clicked, by
 * handing an ACTION_VIEW intent for that URI to whatever app can show it.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ruilang.smarkparking.R;

class AboutUsWebsiteListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsWebsiteListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(activity.getResources().getString(R.string.websites));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
