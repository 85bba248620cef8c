package com.selvenex.free.global.im.ActivityDemo;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;

import java.util.ArrayList;
import java.util.List;

import app.activity.BaseActivity;
import app.dialer.LuckyWheelFragment;
import app.host.CallCallback;
import app.popup.MainPagerAltPageListener;
import app.popup.MainPagerPageChangeListener;
import app.popup.MainTabCheckListener;
import app.popup.TabSwitchListener;
import app.ui.FragmentTabAdapter;

/**
 * The main screen: the dialer, contacts and lucky-wheel pages under a tab bar, and the drawer.
 */
public class MainActivity extends BaseActivity implements CallCallback {

    public static boolean isActive = false;
    public static Boolean interstitialReady = false;
    public static boolean bonusAdReady = false;
    public static boolean adRetryEnabled = false;
    public static int adRetryCount = 0;
    public static boolean goAdShown = false;
    public static boolean wheelAdShown = false;

    public MMKV prefs;
    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public RadioGroup tabGroup;
    public List<Fragment> fragments = new ArrayList<>();
    // The lucky-wheel page, its GO ad (shown before a spin) and wheel ad (shown after a claim)
    public LuckyWheelFragment luckyWheel;
    public InterstitialAd goAd;
    public InterstitialAd wheelAd;
    public String wheelCode = "";
    public List<String> pendingGoAds = new ArrayList<>();
    public List<String> pendingWheelAds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        prefs = MMKV.defaultMMKV();
        drawerLayout = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.main_pager);
        tabGroup = findViewById(R.id.main_tabs);
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        fragments.add(luckyWheel = new LuckyWheelFragment());
        viewPager.setOffscreenPageLimit(2);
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

    @Override
    public void recordCall(String name, Long duration, int points, long startTime, long endTime, String label) {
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
    }

    @Override
    public void onSlotMachineClosed() {
        // The slot machine keeps the ad settings (GGValue) that the wheel's rewarded ad comes from
        luckyWheel.refreshRewardAd("");
    }

    @Override
    public void showInterstitial(String key) {
        if (wheelAd != null) {
            wheelCode = key;
            wheelAdShown = true;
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
        if (goAd != null) {
            goAdShown = true;
            bonusAdReady = false;
            goAd.show(this);
        }
    }

    @Override
    public void switchPage(int page) {
        viewPager.setCurrentItem(page);
    }
}
