/*
 * Data load provider whose four getters all return null, so any caller using it gets no decoder or
 * encoder and must handle null.
 */
package app.loader;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Encoder;

import java.io.File;

public class EmptyDataLoadProvider<T, Z> implements DataLoadProvider<T, Z> {

    /**
     * One shared wildcard-typed instance serves every type pair, which works because it holds no
     * state.
     */
    public static final DataLoadProvider<?, ?> EMPTY = new EmptyDataLoadProvider<>();

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return null;
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return null;
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return null;
    }
}
