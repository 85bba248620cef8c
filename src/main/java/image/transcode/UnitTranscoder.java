/*
 * Identity transcoder that returns the same resource it receives and reports an empty id.
 */
package image.transcode;

import com.bumptech.glide.load.engine.Resource;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    /**
     * A single shared instance with a wildcard type, which callers cast to the resource type they
     * need.
     */
    public static final UnitTranscoder<?> IDENTITY = new UnitTranscoder<>();

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode) {
		return toTranscode;
    }

    @Override
    public String getId() {
		return "";
    }
}
