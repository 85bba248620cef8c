/*
 * Checks that GifBitmapWrapperTranscoder picks a path by what a Glide 3 GifBitmapWrapper holds. A
 * wrapper holding a bitmap resource goes through the wrapped GlideBitmapTranscoder and comes back
 * as a GlideBitmapDrawable over the same Bitmap object. A wrapper holding only a GIF resource gets
 * that very resource back.
 */
package image.transcode;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TranscoderTest {

    @Test
    public void bitmapGoesThroughTheBitmapTranscoderAndAGifPassesThrough() {
        // The adapter pool stores nothing, so no bitmap is reused or pooled while the test runs.
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        GifBitmapWrapperTranscoder transcoder = new GifBitmapWrapperTranscoder(new GlideBitmapTranscoder(
                RuntimeEnvironment.getApplication().getResources(), pool));
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);

        Resource<GlideDrawable> drawn = transcoder.transcode(new GifBitmapWrapperResource(
                new GifBitmapWrapper(BitmapResource.obtain(bitmap, pool), null)));
        assertSame(bitmap, ((GlideBitmapDrawable) drawn.get()).getBitmap());

        // Only the identity of the returned resource is asserted, so a resource whose get() gives
        // null is enough.
        Resource<GifDrawable> gif = new Resource<GifDrawable>() {
            public GifDrawable get() { return null; }
            public int getSize() { return 1; }
            public void recycle() { }
        };
        assertSame(gif, transcoder.transcode(new GifBitmapWrapperResource(new GifBitmapWrapper(null, gif))));
    }
}
