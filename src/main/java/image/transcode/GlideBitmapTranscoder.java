package image.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;

import image.pool.BitmapPool;

import image.bitmap.DrawableResource;
import image.bitmap.ResourceDrawable;

import image.engine.Resource;

/**
 * Wraps the bitmap in a ResourceDrawable built with the given Resources, inside a DrawableResource
 * that also holds the bitmap pool.
 */
public class GlideBitmapTranscoder implements ResourceTranscoder<Bitmap, ResourceDrawable> {
	
	public final Resources resources;
    public final BitmapPool bitmapPool;

	public GlideBitmapTranscoder(Resources resources, BitmapPool bitmapPool) {
		this.resources = resources;
        this.bitmapPool = bitmapPool;
	}
	

	@Override
	public Resource<ResourceDrawable> transcode(Resource<Bitmap> toTranscode) {	
		// The bitmap from toTranscode is used as given; this method makes no copy.
		return new DrawableResource(new ResourceDrawable(resources, new ResourceDrawable.BitmapState(toTranscode.get())), bitmapPool);
	}
	
	
	@Override
	public String getId() {
		return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
	}

}
