package app.ads;

/** Stand-in for a Mobile Ads SDK internal listener type (not served here): no members are called. */
public interface AdCompatListener {
}
