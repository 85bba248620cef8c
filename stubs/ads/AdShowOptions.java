package ads;

/** Stand-in for a Mobile Ads SDK type (not served here): what a full-screen ad is shown with; no members are called. */
public interface AdShowOptions {
}
