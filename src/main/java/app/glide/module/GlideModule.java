package app.glide.module;

import android.content.Context;

import glide.GlideBuilder;
import glide.ImageRequestManager;

/**
 * Hook for configuring a GlideBuilder and registering components on an ImageRequestManager.
 */
public interface GlideModule {

	void applyOptions(Context context, GlideBuilder builder);

	void registerComponents(Context context, ImageRequestManager imageRequestManager);

}
