package app.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/**
 * Hook for configuring a GlideBuilder and registering components on Glide.
 */
public interface GlideModule {

	void applyOptions(Context context, GlideBuilder builder);

	void registerComponents(Context context, Glide glide);

}
