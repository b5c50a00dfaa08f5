package com.rennevel.smarkparking.activities.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * A tap on a home banner opens its link in the browser; a banner without a link does nothing.
 */
class BannerAdClickListener implements View.OnClickListener {
    final FragmentMain fragment;
    final String adUrl;

    BannerAdClickListener(FragmentMain fragment, String adUrl) {
        this.fragment = fragment;
        this.adUrl = adUrl;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(adUrl)) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl)));
        }
    }
}
