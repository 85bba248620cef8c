package image.transcode;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for converting one type of resource to another.
 *
 * @param <Z> The type of resource that will be transcoded from.
 * @param <R> The type of resource that will be transcoded to.
 */
public interface ResourceTranscoder<Z, R> {
	
    public Resource<R> transcode(Resource<Z> toTranscode);
	
    /**
     * Returns a string that identifies this transcoder.
     */
    public String getId();
}
