package image.transcode;

import java.util.HashMap;
import java.util.Map;

import image.util.TranscoderKey;

/**
 * Maps a TranscoderKey to its transcoder; the HashMap is not synchronized.
 */
public class TranscoderRegistry {
	
	public static final TranscoderKey NULL_KEY = new TranscoderKey();
    public final Map<TranscoderKey, ResourceTranscoder<?, ?>> transcoders = new HashMap<>();
}
