package app.measurement;

import java.util.Map;

/**
 * Stands in for play-services-measurement's upload response callback (not served).
 */
public interface UploadCallback {

    void onUploadResponse(String id, int responseCode, Throwable error, byte[] buffer, Map headers);
}
