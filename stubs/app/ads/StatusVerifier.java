package app.ads;

/** Stand-in for a Mobile Ads SDK internal protobuf enum verifier (not served here): no members are called. */
public final class StatusVerifier {
    public static final StatusVerifier INSTANCE = new StatusVerifier();
}
