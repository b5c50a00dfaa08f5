/*
 * Drives the one-at-a-time ad download. Each decoded bitmap either bumps the service's index and
 * starts the fetch of the next URL, or, when the index is at the last position, saves the whole
 * list to preferences. A failed fetch does nothing, so the chain stops there and the list is never
 * saved.
 */
package com.rennevel.smarkparking.services;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

import java.util.List;

class AdDownloadSubscriber extends BaseBitmapDataSubscriber {
    final AdDownloadService service;
    final List adUrls;

    AdDownloadSubscriber(AdDownloadService service, List adUrls) {
        this.service = service;
        this.adUrls = adUrls;
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        try {
            if (service.index == adUrls.size() - 1) {
                service.writeADS2Preferense(adUrls);
            } else {
                service.index = service.index + 1;
                service.startDownload(Uri.parse((String) adUrls.get(service.index)), adUrls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
