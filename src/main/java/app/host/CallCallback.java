/*
 * The calls tab fragments make on their host: recording a finished call, reporting popup
 * dismissals, points and ad events, and changing the mode or page.
 */
package app.host;

/**
 * What the tab fragments ask of the activity that hosts them (MainActivity).
 */
public interface CallCallback {
    /**
     * One finished call: its name, duration, points, start and end times, and label.
     */
    void recordCall(String name, Long duration, int points, long startTime, long endTime, String label);

    void onPopupDismissed(String which);

    void onCallLaunched();

    void onPointsUpdated();

    void onRecommendBonus(int invitePoints);

    void onCheckInSuccess();

    void showRateDialog();

    void onSlotMachineClosed();

    void showInterstitial(String key);

    void onRewardAdDismissed();

    void onSpinClick();

    void showBonusAd(String key);

    void selectMode(int mode);

    void switchPage(int page);
}
