/*
 * Downloads a list of ad images into Fresco's disk cache one after another. Once the last image
 * has arrived, it stores the list in the "share" preferences under "init_ads". onStartCommand
 * reads the "ads" string list from the intent, resets index to 0 and starts the first fetch. Each
 * successful fetch is reported to an AdDownloadSubscriber, which advances the shared index field
 * and starts the next fetch. The static checkADReady lets callers ask whether every URL already
 * has an encoded-image entry in the main disk cache.
 */
package com.rennevel.smarkparking.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rennevel.sdk.Logger;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdDownloadService extends Service {
    private static final String TAG = "AdDownloadService";

    /**
     * Position in the current ads list of the image being fetched. It is reset to 0 on each start
     * command and advanced by AdDownloadSubscriber after each successful fetch.
     */
    int index;

    /**
     * 判断指定的广告图片是否全部已下载到磁盘缓存
     *
     * @param urls 广告图片地址
     * @return true : 全部已缓存<br>
     * false : 列表为空，或其中有未缓存的
     */
    public static boolean checkADReady(List<String> urls) {
        // A null list gives false, but an empty list skips the loop and gives true.
        if (urls != null) {
            for (String url : urls) {
                // Stops at the first URL whose image is not found in the disk cache.
                if (!isDownloaded(Uri.parse(url))) {
                    return false;
                }
            }
            return true;
        } else
            return false;
    }

    private static File getDownloadedFile(Uri uri) {
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest);
        FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey);
        File file = resource.getFile();
        return file;
    }

    /**
     * Builds the same encoded-image cache key that Fresco uses when it writes fetched bytes, so a
     * hit means that image's bytes are on disk. A null uri counts as not downloaded.
     */
    private static boolean isDownloaded(Uri uri) {
        boolean isDownloaded = false;
        if (uri != null) {
            ImageRequest imageRequest = ImageRequest.fromUri(uri);
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest);
            isDownloaded = ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey);
        }
        return isDownloaded;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco has to be initialized before startDownload calls Fresco.getImagePipeline.
        Fresco.initialize(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand");
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A null intent or a missing "ads" extra returns early without fetching anything.
        List<String> ads = intent.getStringArrayListExtra("ads");
        if (ads == null)
            return super.onStartCommand(intent, flags, startId);
        // With an empty list, ads.get(0) throws, and the catch below only prints the exception.
        index = 0;
        try {
            startDownload(Uri.parse(ads.get(index)), ads);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The request goes through Fresco's image pipeline, which by default also writes the encoded
     * bytes to the main disk cache that checkADReady tests.
     */
    final void startDownload(Uri imageUri, List<String> ads) {
        ImageRequest imageRequest =
                ImageRequestBuilder
                        .newBuilderWithSource(imageUri)
                        .setProgressiveRenderingEnabled(true)
                        .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(imageRequest, getApplicationContext());

        // CallerThreadExecutor runs the subscriber callbacks on whichever thread delivers the
        // result, so the next fetch is started from that thread.
        dataSource.subscribe(new AdDownloadSubscriber(this, ads), CallerThreadExecutor.getInstance());
    }

    /**
     * Turning the list into a HashSet drops duplicates and loses order. commit writes the
     * preference synchronously.
     */
    final void writeADS2Preferense(List<String> ads) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("share", Context.MODE_PRIVATE);
        Set<String> adss = new HashSet<>(ads);
        sharedPreferences.edit().putStringSet("init_ads", adss).commit();
    }
}
