/*
 * Returns the same MemoryCacheParams object, given at construction, on every get, so the bitmap
 * cache limits built in FrescoConfig stay fixed at runtime.
 */
package com.rennevel.smarkparking.util;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams>{
    final MemoryCacheParams params;

    MemoryCacheParamsSupplier(MemoryCacheParams param){
        params = param;
    }
    public MemoryCacheParams getParams(){
        return params;
    }

    @Override
    public MemoryCacheParams get() {
        return getParams();
    }
}
