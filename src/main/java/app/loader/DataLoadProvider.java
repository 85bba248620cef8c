package app.loader;

import image.codec.ResourceDecoder;
import image.codec.ResourceEncoder;
import image.codec.SourceEncoder;

import java.io.File;

/**
 * Decoders and encoders for source data T and resource Z.
 */
public interface DataLoadProvider<T, Z> {
    ResourceDecoder<File, Z> getCacheDecoder();

    ResourceEncoder<Z> getEncoder();

    SourceEncoder<T> getSourceEncoder();

    ResourceDecoder<T, Z> getSourceDecoder();
}
