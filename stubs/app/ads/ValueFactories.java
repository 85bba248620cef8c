package app.ads;

/** Stand-in for a Mobile Ads SDK internal holder (not served here): its default ValueFactory. */
public final class ValueFactories {
    public static final ValueFactory DEFAULT = new ValueFactory() {
    };
}
