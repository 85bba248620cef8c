package image.transcode;

import android.graphics.Bitmap;

import image.bitmap.ResourceDrawable;

import image.drawable.GifDrawable;

import image.gifbitmap.GifContainer;

import image.engine.Resource;

/**
 * Transcodes a GifContainer by sending its bitmap resource through the wrapped transcoder, or else
 * returning its gif resource unchanged.
 */
public class GifBitmapWrapperTranscoder implements ResourceTranscoder<GifContainer, GifDrawable> {
	
	public final ResourceTranscoder<Bitmap, ResourceDrawable> transcoder;	

	public GifBitmapWrapperTranscoder(ResourceTranscoder<Bitmap, ResourceDrawable> transcoder) {
		this.transcoder = transcoder;
	}
	
	@Override
	public Resource<GifDrawable> transcode(Resource<GifContainer> toTranscode) {
		GifContainer gifBitmap = toTranscode.get();
		Resource<Bitmap> bitmapResource = gifBitmap.bitmapResource;
		
		// Prefer the bitmap resource when present, otherwise pass the gif resource through
		final Resource result;
		if (bitmapResource != null) {
			result = transcoder.transcode(bitmapResource);
		} else {
			// When gifResource is also null, the result is null.
			result = gifBitmap.gifResource;
		}
		return (Resource<GifDrawable>) result;
	}
	
	
	@Override
	public String getId() {
		return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
	}
}
