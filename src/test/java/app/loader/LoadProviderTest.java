/*
 * Exercises the load-provider chain. A FixedLoadProvider is built from a model loader, an identity
 * transcoder and the empty data provider, and a WrappingLoadProvider wraps it and lets its source
 * decoder be replaced. The test shows the override is per instance: clearing a copy's decoder
 * leaves the original's intact. The transcoder and model loader still pass through to the fixed
 * provider. A second test checks that the fixed provider refuses a null transcoder.
 */
package app.loader;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import image.transcode.UnitTranscoder;

import java.io.InputStream;

import org.junit.Test;

public class LoadProviderTest {

    @Test
    public void wrappedChainOverridesOnlyTheSourceDecoder() {
        ModelLoader<String, InputStream> modelLoader = (model, width, height) -> null;
        // The unchecked casts narrow the shared generic IDENTITY and EMPTY singletons to the
        // byte[] types this chain uses.
        UnitTranscoder<byte[]> identity = (UnitTranscoder<byte[]>) UnitTranscoder.IDENTITY;
        FixedLoadProvider<String, InputStream, byte[], byte[]> fixed = new FixedLoadProvider<>(
                modelLoader, identity, (DataLoadProvider<InputStream, byte[]>) EmptyDataLoadProvider.EMPTY);
        WrappingLoadProvider<String, InputStream, byte[], byte[]> wrapping = new WrappingLoadProvider<>(fixed);
        ResourceDecoder<InputStream, byte[]> decoder = new ResourceDecoder<InputStream, byte[]>() {
            public Resource<byte[]> decode(InputStream source, int width, int height) { return null; }
            public String getId() { return "bytes"; }
        };
        wrapping.sourceDecoder = decoder;
        WrappingLoadProvider<String, InputStream, byte[], byte[]> copy = wrapping.copy();
        // The original must keep its decoder after this, which proves that copy() gives the
        // wrapper its own sourceDecoder field.
        copy.sourceDecoder = null;

        Resource<byte[]> bytes = new BytesResource(new byte[] {7});
        assertSame(decoder, wrapping.getSourceDecoder());
        // The identity transcoder hands back the very same Resource instance, hence assertSame
        // rather than equality.
        assertSame(bytes, wrapping.getTranscoder().transcode(bytes));
        assertSame(modelLoader, wrapping.getModelLoader());
        assertNull(copy.getSourceDecoder());
        // Nothing overrides the cache decoder, and the chain built on the empty data provider
        // yields null for it.
        assertNull(wrapping.getCacheDecoder());
    }

    /**
     * The constructor must reject a null transcoder by throwing NullPointerException.
     */
    @Test(expected = NullPointerException.class)
    public void fixedProviderRejectsAMissingTranscoder() {
        new FixedLoadProvider<String, InputStream, byte[], byte[]>((model, width, height) -> null, null, null);
    }
}
