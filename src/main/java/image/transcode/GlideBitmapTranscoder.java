/*
 * Converts a Bitmap resource into a GlideBitmapDrawable resource, the bitmap-side type that
 * GifBitmapWrapperTranscoder wraps.
 */
package image.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps the bitmap in a GlideBitmapDrawable built with the given Resources, inside a DrawableResource
 * that also holds the bitmap pool.
 */
public class GlideBitmapTranscoder implements ResourceTranscoder<Bitmap, GlideBitmapDrawable> {
	
	public final Resources resources;
    public final BitmapPool bitmapPool;

	public GlideBitmapTranscoder(Resources resources, BitmapPool bitmapPool) {
		this.resources = resources;
        this.bitmapPool = bitmapPool;
	}
	

	@Override
	public Resource<GlideBitmapDrawable> transcode(Resource<Bitmap> toTranscode) {	
		// The incoming resource is not kept; only its bitmap moves into the new drawable, which is
		// paired with this transcoder's pool.
		return new GlideBitmapDrawableResource(new GlideBitmapDrawable(resources, toTranscode.get()), bitmapPool);
	}
	
	
	@Override
	public String getId() {
		return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
	}

}
