/*
 * Builds one Fresco image-pipeline configuration and initializes Fresco with it. getPipelineConfig
 * builds the config on its first call and keeps it in a static field, so later calls reuse the
 * same object. initFresco must run before Fresco is used elsewhere.
 */
package com.rennevel.smarkparking.util;

import android.content.Context;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class FrescoConfig {

    /**
     * Read once when the class loads. cacheSize is one eighth of the heap limit, so a 256 MB limit
     * gives 33,554,432 bytes.
     */
    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    public static final int cacheSize = maxMemory / 8;

    private static ImagePipelineConfig pipelineConfig;

    public static ImagePipelineConfig getPipelineConfig(Context mContext) {
        if (pipelineConfig == null) {
            pipelineConfig = buildPipelineConfig(mContext);
        }
        return pipelineConfig;
    }

    public static void initFresco(Context mContext) {

        Fresco.initialize(mContext, getPipelineConfig(mContext));

    }

    private static ImagePipelineConfig buildPipelineConfig(Context mContext) {

        // cacheSize bounds both the bitmap cache and its eviction queue in bytes. Entry counts and
        // the size of a single entry are left unbounded with Integer.MAX_VALUE.
        MemoryCacheParams memoryCacheParams = new MemoryCacheParams(cacheSize,
                Integer.MAX_VALUE,
                cacheSize,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
        // The supplier hands Fresco this same fixed params object every time it asks.
        MemoryCacheParamsSupplier memoryCacheParamsSupplier  =  new  MemoryCacheParamsSupplier(memoryCacheParams);
        //小图
        DiskCacheConfig diskCacheConfig1 = DiskCacheConfig.newBuilder(null)
                .setBaseDirectoryPath(mContext.getApplicationContext().getCacheDir())// 缓存图片基路径
                .setBaseDirectoryName("imagepipeline_cache")// 文件夹名
                .setMaxCacheSize(50 * ByteConstants.MB)// 默认缓存的最大大小
                .setMaxCacheSizeOnLowDiskSpace(10 * ByteConstants.MB)// 缓存的最大大小,使用设备时低磁盘空间
                .setMaxCacheSizeOnVeryLowDiskSpace(5 * ByteConstants.MB)
                .build();
        //主缓存
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(null)
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile()) // 缓存图片基路径
                .setBaseDirectoryName("imagepipeline_cache") // 文件夹名
                .setMaxCacheSize(50 * ByteConstants.MB)//默认缓存的最大大小。
                .setMaxCacheSizeOnLowDiskSpace(30 * ByteConstants.MB)// 缓存的最大大小,使用设备时低磁盘空间
                .setMaxCacheSizeOnVeryLowDiskSpace(10 * ByteConstants.MB)// 缓存的最大大小,使用设备时磁盘空间极低
                .build();

        // Small images are cached in the app's private cache directory and all other images under
        // the external storage root, both in a folder named imagepipeline_cache. Limits are
        // 50/10/5 MB and 50/30/10 MB for normal, low and very low disk space.
        return ImagePipelineConfig.newBuilder(mContext)
                .setBitmapMemoryCacheParamsSupplier(memoryCacheParamsSupplier)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setSmallImageDiskCacheConfig(diskCacheConfig1)
                .build();

    }

}
