/*
 * Load provider that delegates to a wrapped provider but lets callers replace the source decoder
 * and source encoder through its public fields. A null field falls back to the wrapped provider's
 * value. copy() and clone() give shallow copies that share the wrapped provider, so overrides can
 * be set on a copy while the original keeps its own.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import image.transcode.ResourceTranscoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Encoder;

import java.io.File;

public class WrappingLoadProvider<A, T, Z, R> implements LoadProvider<A, T, Z, R>, Cloneable {
    public ResourceDecoder<T, Z> sourceDecoder;
    public Encoder<T> sourceEncoder;
    public final LoadProvider<A, T, Z, R> wrapped;

    /**
     * super.clone copies field references, so assigning sourceDecoder on the copy leaves the
     * original unchanged, while both keep the same wrapped object.
     */
    public WrappingLoadProvider<A, T, Z, R> copy() {
        try {
            return (WrappingLoadProvider<A, T, Z, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            // Implementing Cloneable means clone does not throw here, and the catch only exists to
            // handle the checked exception.
            throw new RuntimeException(e);
        }
    }

    public WrappingLoadProvider(LoadProvider<A, T, Z, R> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public ResourceTranscoder<Z, R> getTranscoder() {
        return this.wrapped.getTranscoder();
    }

    @Override
    public ModelLoader<A, T> getModelLoader() {
        return this.wrapped.getModelLoader();
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return this.wrapped.getCacheDecoder();
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        ResourceDecoder<T, Z> sourceDecoder2 = this.sourceDecoder;
        // A set override wins, for example a non-null sourceDecoder is returned even when the
        // wrapped provider has its own.
        if (sourceDecoder2 != null) {
            return sourceDecoder2;
        }
        return this.wrapped.getSourceDecoder();
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        Encoder<T> sourceEncoder2 = this.sourceEncoder;
        if (sourceEncoder2 != null) {
            return sourceEncoder2;
        }
        return this.wrapped.getSourceEncoder();
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return this.wrapped.getEncoder();
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The checked exception is wrapped so that clone keeps the public, throws-free
            // signature.
            throw new RuntimeException(e);
        }
    }
}
