/*
 * Robolectric tests for ComponentGlideModule covering three things: the Glide singleton is built
 * with its decode format, cache sizes given to setCacheSizes reach the GlideBuilder, and a log is
 * written when DebugConfig.enabled is set. Each value is read by reflection with getField.
 */
package com.velsano.cloud.comp.glide;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Context;
import app.lib.core.util.config.DebugConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ComponentGlideModuleTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void glideLoadsTheModuleFromTheManifest() {
		// Glide.get builds the singleton, so a PREFER_ARGB_8888 decodeFormat shows the module's
		// options were applied.
		assertEquals(DecodeFormat.PREFER_ARGB_8888, getField(Glide.get(context), "decodeFormat"));
	}

	@Test
	public void cacheSizesSetBeforeApplyOptionsReachTheBuilder() {
		ComponentGlideModule module = new ComponentGlideModule();
		GlideBuilder builder = new GlideBuilder(context);
		// 1 << 20 is 1,048,576 bytes for memory and 2 << 20 is 2,097,152 for disk, set before
		// applyOptions runs.
		module.setCacheSizes(1 << 20, 2 << 20);
		module.applyOptions(context, builder);
		assertEquals(1 << 20, (int) getField(getField(builder, "memoryCache"), "maxSize"));
		assertEquals(2 << 20, (int) getField(getField(builder, "diskCacheFactory"), "diskCacheSize"));
	}

	@Test
	public void debugConfigLogsTheCacheSize() {
		DebugConfig.enabled = true;
		new ComponentGlideModule();
		// The flag is static and shared across tests, so it is reset right after construction;
		// only the constructor runs, so the log must come from it.
		DebugConfig.enabled = false;
		assertFalse(ShadowLog.getLogsForTag("ComponentGlideModule").isEmpty());
	}
}
