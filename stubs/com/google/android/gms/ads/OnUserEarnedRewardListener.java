package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Stand-in for the Mobile Ads SDK (not served here): plain, called members only. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
