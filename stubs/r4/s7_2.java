package r4;

/** Stand-in for a Mobile Ads SDK internal type (not served here): no members are called. */
public class s7_2 {
}
