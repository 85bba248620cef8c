/*
 * Load provider that pairs a required model loader and transcoder with a DataLoadProvider. The
 * four codec getters pass straight through to that provider, so it must be set before any of them
 * is called. Only the loader and transcoder are checked in the constructor.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import image.transcode.ResourceTranscoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Encoder;

import java.io.File;
import java.util.Objects;

public class FixedLoadProvider<A, T, Z, R> implements LoadProvider<A, T, Z, R> {
    public final DataLoadProvider<T, Z> dataLoadProvider;
    public final ModelLoader<A, T> modelLoader;
    public final ResourceTranscoder<Z, R> transcoder;

    public FixedLoadProvider(ModelLoader<A, T> modelLoader, ResourceTranscoder<Z, R> transcoder, DataLoadProvider<T, Z> dataLoadProvider) {
        // A null loader or transcoder throws NullPointerException with the given message at
        // construction, not at first use.
        Objects.requireNonNull(modelLoader, "ModelLoader must not be null");
        this.modelLoader = modelLoader;
        Objects.requireNonNull(transcoder, "Transcoder must not be null");
        this.transcoder = transcoder;
        // This value is stored without a check, and the codec getters below call it directly, so a
        // null here only fails when one of them runs.
        this.dataLoadProvider = dataLoadProvider;
    }

    @Override
    public ModelLoader<A, T> getModelLoader() {
        return this.modelLoader;
    }

    @Override
    public ResourceTranscoder<Z, R> getTranscoder() {
        return this.transcoder;
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return this.dataLoadProvider.getCacheDecoder();
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return this.dataLoadProvider.getSourceDecoder();
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return this.dataLoadProvider.getEncoder();
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return this.dataLoadProvider.getSourceEncoder();
    }
}
