package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import image.transcode.ResourceTranscoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Encoder;

import java.io.File;
import java.util.Objects;

/**
 * Pairs a fixed model loader and transcoder with a DataLoadProvider that supplies the codecs.
 */
public class FixedLoadProvider<A, T, Z, R> implements LoadProvider<A, T, Z, R> {
    public final DataLoadProvider<T, Z> dataLoadProvider;
    public final ModelLoader<A, T> modelLoader;
    public final ResourceTranscoder<Z, R> transcoder;

    /**
     * A null model loader or transcoder throws NullPointerException here. The data provider is not
     * checked, so a null one fails only when a codec getter runs.
     */
    public FixedLoadProvider(ModelLoader<A, T> modelLoader2, ResourceTranscoder<Z, R> transcoder2, DataLoadProvider<T, Z> dataLoadProvider2) {
        Objects.requireNonNull(modelLoader2, "ModelLoader must not be null");
        this.modelLoader = modelLoader2;
        Objects.requireNonNull(transcoder2, "Transcoder must not be null");
        this.transcoder = transcoder2;
        this.dataLoadProvider = dataLoadProvider2;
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
