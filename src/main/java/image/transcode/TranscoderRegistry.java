package image.transcode;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.util.MultiClassKey;

/**
 * Maps a MultiClassKey to its transcoder; the HashMap is not synchronized.
 */
public class TranscoderRegistry {
	
	public static final MultiClassKey NULL_KEY = new MultiClassKey();
    public final Map<MultiClassKey, ResourceTranscoder<?, ?>> transcoders = new HashMap<>();
}
