package app.client;

/** Stand-in for a Mobile Ads SDK internal type (not served here): no members are called. */
public interface AdLoadCallback {
}
