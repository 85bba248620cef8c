/*
 * Hosts three pages in a ViewPager driven by a RadioGroup tab bar, plus a navigation drawer, and
 * implements CallCallback. onCreate builds the pages, wires the tab and pager listeners, starts
 * loading three interstitial ads (call-end, GO and wheel) and asks Play for update info. Each ad
 * has a loader that stores the loaded ad on this activity and sets a flag. showCallEndAd,
 * showBonusAd and showInterstitial then display whatever is loaded. A finished call arrives
 * through recordCall and shows the call-end ad or the hang-up screen. A result from that screen
 * can switch to the wheel page.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;

import java.util.ArrayList;
import java.util.List;

import app.activity.BaseActivity;
import app.dialer.DialerFragment;
import app.dialer.DialerFragment2;
import app.dialer.LuckyWheelFragment;
import app.host.CallCallback;
import app.popup.MainNavigationListener;
import app.popup.MainPagerAltPageListener;
import app.popup.MainPagerPageChangeListener;
import app.popup.MainTabCheckListener;
import app.popup.MainUpdateResultListener;
import app.popup.ReviewFlowListener;
import app.popup.TabSwitchListener;
import app.ui.FragmentTabAdapter;

/**
 * The main screen: the dialer, contacts and lucky-wheel pages under a tab bar, and the drawer.
 */
public class MainActivity extends BaseActivity implements CallCallback {

    /**
     * Static, so it can be read without an instance; true only between onResume and onPause.
     */
    public static boolean isActive = false;
    /**
     * interstitialReady follows the wheel ad and bonusAdReady the GO ad. Each is set by its loader
     * and cleared when that ad is shown or fails to load.
     */
    public static Boolean interstitialReady = false;
    public static boolean bonusAdReady = false;
    public static boolean adRetryEnabled = false;
    public static int adRetryCount = 0;
    /**
     * Set to true when the GO or wheel ad is shown; no code in this class resets them.
     */
    public static boolean goAdShown = false;
    public static boolean wheelAdShown = false;

    public MMKV prefs;
    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public RadioGroup tabGroup;
    /**
     * List order is the pager index: 0 is the dialer, 1 is DialerFragment2 and 2 is the lucky
     * wheel.
     */
    public List<Fragment> fragments = new ArrayList<>();
    // The lucky-wheel page, its GO ad (shown before a spin) and wheel ad (shown after a claim)
    public LuckyWheelFragment luckyWheel;
    public InterstitialAd goAd;
    public InterstitialAd wheelAd;
    /**
     * The key passed to the last showInterstitial call that found a loaded ad.
     */
    public String wheelCode = "";
    /**
     * Ad unit ids to load; onCreate only ever loads the first entry of each list.
     */
    public List<String> pendingGoAds = new ArrayList<>();
    public List<String> pendingWheelAds = new ArrayList<>();
    public AppUpdateManager updateManager;
    public ReviewInfo reviewInfo;
    public DialerFragment dialerFragment;

    // The last call, as recordCall received it, for the call-end ad and the hang-up screen.
    public String contactName;
    public long callDuration;
    public int points;
    public long currentTime;
    public long callStartTime;
    public InterstitialAd callEndAd;
    public boolean shouldShowAd = false;
    public List<String> pendingCallEndAds = new ArrayList<>();

    /** Keeps the loaded call-end ad, with CallEndAdListener on it. */
    public static class CallEndAdLoader extends InterstitialAdLoadCallback {
        public final MainActivity mainActivity;

        public CallEndAdLoader(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            mainActivity.callEndAd = ad;
            // shouldShowAd follows whether callEndAd holds a loaded ad; both are cleared together
            // on failure.
            mainActivity.shouldShowAd = true;
            ad.setFullScreenContentCallback(new CallEndAdListener(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // With callEndAd null, showCallEndAd opens the hang-up screen directly.
            mainActivity.callEndAd = null;
            mainActivity.shouldShowAd = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        prefs = MMKV.defaultMMKV();
        drawerLayout = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.main_pager);
        tabGroup = findViewById(R.id.main_tabs);
        // dialerFragment and luckyWheel are assigned inline so that later callbacks reach the same
        // instances the pager shows.
        fragments.add(dialerFragment = new DialerFragment());
        fragments.add(new DialerFragment2());
        fragments.add(luckyWheel = new LuckyWheelFragment());
        // With three pages, a limit of 2 keeps every page alive whichever one is current, so the
        // wheel keeps its state while the dialer is shown.
        viewPager.setOffscreenPageLimit(2);
        pendingCallEndAds.add("ca-app-pub-0000000000000000/0000000000");
        // The result arrives later through CallEndAdLoader; until then callEndAd is null.
        loadCallEndAd(pendingCallEndAds.get(0));
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        // Arabic mirrors the tab bar, so it takes the pair that maps the outer tabs the other way.
        if (getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            tabGroup.setOnCheckedChangeListener(new TabSwitchListener(this));
            viewPager.addOnPageChangeListener(new MainPagerAltPageListener(this));
        } else {
            tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
            viewPager.addOnPageChangeListener(new MainPagerPageChangeListener(this));
        }
        pendingGoAds.add("ca-app-pub-0000000000000000/0000000000");
        pendingWheelAds.add("ca-app-pub-0000000000000000/0000000000");
        loadGoAd(pendingGoAds.get(0));
        loadWheelAd(pendingWheelAds.get(0));
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(new MainNavigationListener(this));
        updateManager = AppUpdateManagerFactory.create(this);
        // The update check runs asynchronously, and only its success is handled, by
        // MainUpdateResultListener.
        updateManager.getAppUpdateInfo().addOnSuccessListener(new MainUpdateResultListener(this));
    }

    public void loadGoAd(String adUnitId) {
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new GoAdLoader(this));
    }

    public void loadWheelAd(String adUnitId) {
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new WheelAdLoader(this));
    }

    /** The 100-point bonus popup of the wheel. */
    public void showWheelPopup() {
        luckyWheel.showWheelPopup();
    }

    /** Keeps the GO ad and tells the wheel through bonusAdReady. */
    public static class GoAdLoader extends InterstitialAdLoadCallback {
        public final MainActivity mainActivity;

        public GoAdLoader(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            mainActivity.goAd = ad;
            ad.setFullScreenContentCallback(new GoAdListener(this));
            // bonusAdReady is static, so it reflects the latest load of any MainActivity instance.
            bonusAdReady = true;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            mainActivity.goAd = null;
            bonusAdReady = false;
        }
    }

    /** Keeps the wheel ad and tells the wheel through interstitialReady. */
    public static class WheelAdLoader extends InterstitialAdLoadCallback {
        public final MainActivity mainActivity;

        public WheelAdLoader(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            mainActivity.wheelAd = ad;
            ad.setFullScreenContentCallback(new WheelAdListener(this));
            interstitialReady = true;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            mainActivity.wheelAd = null;
            interstitialReady = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    public void loadCallEndAd(String adUnitId) {
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new CallEndAdLoader(this));
    }

    /** Shows the call-end ad when one is loaded; its listener then opens the hang-up screen. */
    public void showCallEndAd() {
        if (callEndAd != null) {
            callEndAd.show(this);
            return;
        }
        // Used when no ad is loaded. The extras carry the stored duration, points and name, and
        // request code 1 routes the result to onActivityResult.
        Intent hangUpActivity = new Intent(this, HangUpCallActivity.class);
        hangUpActivity.putExtra("timeCall", callDuration);
        hangUpActivity.putExtra("pointsFl", points);
        hangUpActivity.putExtra("name", contactName);
        startActivityForResult(hangUpActivity, 1);
    }

    /** A finished call: endTime is the call screen's HangUp extra (0 once the call connected). */
    @Override
    public void recordCall(String name, Long duration, int points, long startTime, long endTime, String label) {
        contactName = name;
        callDuration = duration;
        this.points = points;
        // currentTime takes startTime and callStartTime takes endTime; the hang-up screen opened
        // here receives neither.
        currentTime = startTime;
        callStartTime = endTime;
        // Called last, so the fields above are set before the fallback intent reads them.
        showCallEndAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The hang-up screen's "earn points" bar leads to the lucky-wheel page.
        if (requestCode == 1 && data != null && "yes".equals(data.getStringExtra("onclick"))) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onPopupDismissed(String which) {
    }

    @Override
    public void onCallLaunched() {
    }

    @Override
    public void onPointsUpdated() {
    }

    @Override
    public void onRecommendBonus(int invitePoints) {
    }

    @Override
    public void onCheckInSuccess() {
    }

    @Override
    public void showRateDialog() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // The review-flow request is asynchronous; ReviewFlowListener receives the outcome
        // together with the manager.
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this, reviewManager));
    }

    @Override
    public void onSlotMachineClosed() {
        // The slot machine keeps the ad settings (GGValue) that the wheel's rewarded ad comes from
        luckyWheel.refreshRewardAd("");
    }

    @Override
    public void showInterstitial(String key) {
        // Without a loaded wheel ad the call does nothing and wheelCode stays unchanged.
        if (wheelAd != null) {
            wheelCode = key;
            wheelAdShown = true;
            // Cleared before showing, so the flag stays false until a later load succeeds.
            interstitialReady = false;
            wheelAd.show(this);
        }
    }

    @Override
    public void onRewardAdDismissed() {
    }

    @Override
    public void onSpinClick() {
    }

    @Override
    public void showBonusAd(String key) {
        // key is not used; nothing happens when no GO ad is loaded.
        if (goAd != null) {
            goAdShown = true;
            bonusAdReady = false;
            goAd.show(this);
        }
    }

    @Override
    public void switchPage(int page) {
        // page is a pager index from 0 to 2, as in fragments.
        viewPager.setCurrentItem(page);
    }

    /** The contacts tab's left button (mode 1): the navigation drawer. */
    @Override
    public void selectMode(int mode) {
        // mode is ignored; START opens from the left in left-to-right layouts and from the right
        // in right-to-left ones.
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
