/*
 * Sets Glide's caches for the whole app: a bitmap pool sized from screen dimensions, a fixed 30 MB
 * memory cache and a 100 MB disk cache in the app's internal cache directory. Glide's annotation
 * processor finds the class through the annotation and applies these options when Glide starts.
 */
package com.obnotro.tiktok.fans;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class FansGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        MemorySizeCalculator.Builder customCalculatorBuilder = new MemorySizeCalculator.Builder(context);

        int screens = 3;
        // The pool is sized to hold about three full-screen bitmaps at this device's resolution.
        customCalculatorBuilder.setBitmapPoolScreens(screens);

        MemorySizeCalculator customCalculator = customCalculatorBuilder.build();
        builder.setBitmapPool(new LruBitmapPool(customCalculator.getBitmapPoolSize()));
        // 30 * 1024 * 1024 = 31,457,280 bytes, fixed rather than scaled to device memory.
        long memoryCacheSize =  30*1024*1024; // 30MB
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // 100 * 1024 * 1024 = 104,857,600 bytes under the internal cache directory.
        int diskCacheSize = 100 * 1024 * 1024; // 100MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
    }
}
