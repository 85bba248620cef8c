/*
 * Interface that, for source data T and resource Z, supplies decoders from cache files and from
 * source, plus encoders for both.
 */
package app.loader;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Encoder;

import java.io.File;

public interface DataLoadProvider<T, Z> {
    ResourceDecoder<File, Z> getCacheDecoder();

    ResourceEncoder<Z> getEncoder();

    Encoder<T> getSourceEncoder();

    ResourceDecoder<T, Z> getSourceDecoder();
}
