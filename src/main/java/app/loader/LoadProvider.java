/*
 * Load provider that also supplies a transcoder from Z to R and a model loader from A to T.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import image.transcode.ResourceTranscoder;

public interface LoadProvider<A, T, Z, R> extends DataLoadProvider<T, Z> {
    ResourceTranscoder<Z, R> getTranscoder();

    ModelLoader<A, T> getModelLoader();
}
