/*
 * Declares one client telemetry Feature at version 1 and a one-element array holding it.
 */
package app.aidl;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature CLIENT_TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] FEATURES = {CLIENT_TELEMETRY_FEATURE};
}
