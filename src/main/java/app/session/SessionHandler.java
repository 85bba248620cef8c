package app.session;

import android.app.Activity;

import ads.AdShowOptions;
import ads.RewardAdCallback;

/**
 * Abstract handler that subclasses implement to act on an activity with ad show options, and on a
 * reward ad callback.
 */
public abstract class SessionHandler {
    public abstract void handleActivity(Activity activity, AdShowOptions adShowOptions);

    public abstract void handleInput(RewardAdCallback rewardAdCallback);
}
