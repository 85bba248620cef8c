package image.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

import com.bumptech.glide.load.engine.Resource;

/**
 * Transcodes a GifBitmapWrapper by sending its bitmap resource through the wrapped transcoder, or else
 * returning its gif resource unchanged.
 */
public class GifBitmapWrapperTranscoder implements ResourceTranscoder<GifBitmapWrapper, GlideDrawable> {
	
	public final ResourceTranscoder<Bitmap, GlideBitmapDrawable> transcoder;	

	public GifBitmapWrapperTranscoder(ResourceTranscoder<Bitmap, GlideBitmapDrawable> transcoder) {
		this.transcoder = transcoder;
	}
	
	@Override
	public Resource<GlideDrawable> transcode(Resource<GifBitmapWrapper> toTranscode) {
		GifBitmapWrapper gifBitmap = toTranscode.get();
		Resource<Bitmap> bitmapResource = gifBitmap.getBitmapResource();
		
		// Prefer the bitmap resource when present, otherwise pass the gif resource through
		final Resource result;
		if (bitmapResource != null) {
			result = transcoder.transcode(bitmapResource);
		} else {
			// When gifResource is also null, the result is null.
			result = gifBitmap.getGifResource();
		}
		return (Resource<GlideDrawable>) result;
	}
	
	
	@Override
	public String getId() {
		return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
	}
}
