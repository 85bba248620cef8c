package ads;

/** Stand-in for a Mobile Ads SDK callback type (not served here): no members are called. */
public interface RewardAdCallback {
}
