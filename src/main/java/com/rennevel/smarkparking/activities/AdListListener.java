/*
 * Handles the result of the ad request made from the splash screen. On a successful, non-empty
 * list it collects each ad's image url and link url in matching order. It then either opens the ad
 * screen, when the images are already available locally, or starts the download service and lets
 * the splash continue. Every other outcome posts message 2 to the activity's handler, the same
 * path used when no ad can be shown.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;

import com.rennevel.sdk.datas.BannerUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BannerManager;
import com.rennevel.smarkparking.services.AdDownloadService;

import java.util.ArrayList;
import java.util.List;

class AdListListener extends BannerManager.OnBannersResultListener<BannerManager.ResultAD> {
    final ShowFirstActivity activity;

    AdListListener(ShowFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannersStart() {

    }

    @Override
    public void onBannersResult(BannerManager.ResultAD result) {
        BannerManager.ResultAD resultAD = (BannerManager.ResultAD) result;
        handleAdList(resultAD);
    }

    public void handleAdList(BannerManager.ResultAD result) {
        // A nonzero retCode, a null list and an empty list all end in message 2, so the splash
        // never waits on a failed or empty request.
        if (result.retCode == 0) {
            if (result.data == null || result.data.size() == 0) {
                activity.getHandler().sendEmptyMessage(2);
            } else {
                List<String> ads = new ArrayList<String>();
                List<String> ad_urls = new ArrayList<String>();
                // Both lists are filled in the same loop, so index i of ads and index i of ad_urls
                // describe the same advert on the ad screen.
                for (BannerUtil.ADs advert : result.data) {
                    ads.add(advert.url);
                    ad_urls.add(advert.adurl);
                }
                if (AdDownloadService.checkADReady(ads)) {
                    // Finishing the splash removes it from the back stack, so leaving the ad
                    // screen does not return to it.
                    activity.finish();
                    Intent intent = new Intent(activity, AdvertiseActivity.class);
                    intent.putStringArrayListExtra("ads", (ArrayList<String>) ads);
                    intent.putStringArrayListExtra("ad_urls", (ArrayList<String>) ad_urls);
                    activity.startActivity(intent);
                } else {
                    // Only the image urls go to the download service, and message 2 is sent
                    // straight away, so startup goes on while the images download.
                    Intent intent = new Intent(activity, AdDownloadService.class);
                    intent.putStringArrayListExtra("ads", (ArrayList<String>) ads);
                    activity.startService(intent);
                    activity.getHandler().sendEmptyMessage(2);
                }
            }
        } else {
            activity.getHandler().sendEmptyMessage(2);
        }
    }
}
