package app.ads;

/** Stand-in for a Mobile Ads SDK internal type (not served here): no members are called. */
public class t3_2 {
}
