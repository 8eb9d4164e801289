/*
 * Configures Glide through the GlideModule interface. The constructor sizes the memory cache from
 * the heap still available and the disk cache at 100 MB, storing both in public fields.
 * applyOptions then builds the decode format, memory cache and disk cache from those fields, so
 * setCacheSizes must run before it to take effect.
 */
package com.velsano.cloud.comp.glide;

import app.lib.core.util.config.DebugConfig;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide module for component.
 */
@SuppressWarnings("deprecation")
public class ComponentGlideModule implements GlideModule {
	private static final String TAG = "ComponentGlideModule";

	public int memoryCacheSize;
	public int diskCacheSize;

	static {
		new ComponentGlideModule();
	}
	
    public ComponentGlideModule() {
    	// Headroom is the heap limit minus the heap in use; for example, a 256 MB limit with 56 MB
    	// used gives 200 MB.
    	long freeMemory = Runtime.getRuntime().maxMemory() - (Runtime.getRuntime()
                .totalMemory() - Runtime.getRuntime().freeMemory());
    	// Takes 30% of that headroom, so the 200 MB example yields a 60 MB memory cache.
    	int memoryCacheSize = (int) (0.3f * freeMemory);
        int diskCacheSize = 1024 * 1024 * 100; // 100 mb
        if (DebugConfig.enabled) Log.e(TAG, " ComponentGlideModule cacheSize: " + memoryCacheSize+" | freeMemory:"+ freeMemory);
    	// The locals shadow the fields, so only this call stores the sizes.
    	setCacheSizes(memoryCacheSize, diskCacheSize);
    }
    
    /**
     * Sets disk and memory cache size
     *
     * @param memoryCacheSize in bytes
     * @param diskCacheSize   in bytes
     */
    public void setCacheSizes(int memoryCacheSize, int diskCacheSize) {
        this.memoryCacheSize = memoryCacheSize;
        this.diskCacheSize = diskCacheSize;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // The disk cache lives in a folder of this name under the app's external cache directory.
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "componentCacheFolder", diskCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
