/*
 * Loads a portrait app-open ad through the Mobile Ads SDK and shows it over the current activity.
 * The constructor registers for activity callbacks, which keep currentActivity up to date, and for
 * process lifecycle events, whose ON_START schedules a show attempt. Each load takes the next id
 * from adUnitIds by adUnitIndex, and a loaded ad stays usable for four hours after its load time.
 * The static flags isAdShowing and canShowAd and the MMKV keys KPGG and isGGReturn decide when a
 * cached ad is shown. Closing an ad over the splash opens the next screen and starts a fresh load.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;
import com.selvenex.free.global.im.ActivityDemo.GuideActivity;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.MyApplication;



import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.StringUtils;

public class AppOpenManager  implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set once the SDK reports the ad on screen and cleared on dismissal; showAdIfAvailable does
     * nothing while it is true.
     */
    public static boolean isAdShowing = false;
    public static Boolean isAdSuppressed = false;
    /**
     * Lets onAdLoaded show an ad the moment it arrives; onAdLoaded and the dismiss callback both
     * clear it, and this class never sets it back to true.
     */
    public static Boolean canShowAd = true;
    /**
     * Set by the started, resumed and destroyed callbacks; it is the activity an ad is shown over,
     * and while it is null onAdLoaded does not show.
     */
    public  Activity currentActivity;
    public final MyApplication application;
    public  MMKV mmkv;
    public SharedPreferences prefs;

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Epoch milliseconds of the last successful load, read by the four-hour freshness check.
     */
    public long loadTime = 0;
    public List<String> adUnitIds=new ArrayList<>();
    public int adUnitIndex = 0;

    public AppOpenManager(MyApplication app, MMKV mmkv, SharedPreferences sp_read) {
        this.application = app;
        this.mmkv=mmkv;
        this.prefs=sp_read;

        app.registerActivityLifecycleCallbacks(this);
        // The process observer gets ON_START each time the app as a whole comes to the foreground,
        // not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // 一级
        adUnitIds.clear();
        adUnitIds.add("ca-app-pub-0000000000000000/0000000000");

        // KPGG is false while no loaded ad is waiting (here, after a failure, after a dismissal)
        // and true from onAdLoaded.
        mmkv.putBoolean("KPGG",false);
        adUnitIndex=0;
        // The index is advanced after the request is issued, so inside the load callbacks it
        // already points past the id in flight: 1 when the first id fails.
        if(adUnitIds!=null&&adUnitIds.size()!=0&&adUnitIndex<adUnitIds.size()){
            loadAd(adUnitIds.get(adUnitIndex));
            adUnitIndex++;
        }

    }

    public void loadAd(String adUnitId) {
        // A cached ad younger than four hours is kept and no request is sent, though callers still
        // advance adUnitIndex afterwards.
        if (isAdAvailable()) {
            return;
        }
        // A new callback is built for each request and replaces the one in loadCallback.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mmkv.putBoolean("KPGG",false);
                        isAdSuppressed = false;
                        // With one id in the list, a failure arrives with adUnitIndex at 1, so it
                        // takes this branch; the retry wraps the index to 0 and requests that same
                        // id again, every 15 s while loads keep failing.
                        if(adUnitIndex==1){//第一次失败 则15秒之后再填充广告
                            // The Handler is bound to the current thread's looper, and the retry
                            // runs after 15000 ms (15 s): the next id, or the first again when there
                            // is no other.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(adUnitIndex>=adUnitIds.size()) adUnitIndex=0;
                                    if(adUnitIds!=null&&adUnitIds.size()!=0&&adUnitIndex<adUnitIds.size()){
                                        loadAd(adUnitIds.get(adUnitIndex));
                                        adUnitIndex++;
                                    }
                                }
                            }, 15000);
                        }else{//说明已经是二级加载后又失败了
                            // Moves to the next id at once; when the index has reached the list
                            // size, this branch requests nothing.
                            if(adUnitIds!=null&&adUnitIds.size()!=0&&adUnitIndex<adUnitIds.size()){
                                loadAd(adUnitIds.get(adUnitIndex));
                                adUnitIndex++;
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Stamped at arrival so isAdAvailable can age the ad out.
                        loadTime = (new Date()).getTime();
                        // isGGReturn defaults to true when the key is absent; false blocks this
                        // immediate show and showAdIfAvailable too.
                        boolean isGGReturn=mmkv.getBoolean("isGGReturn",true);
                        mmkv.putBoolean("KPGG",true);
                        if (isGGReturn&&canShowAd&&currentActivity!=null) {
                            isAdSuppressed = false;
                            // Cleared before showing, so an ad loaded later waits for the next
                            // ON_START instead of appearing on arrival.
                            canShowAd=false;
                            showAdIfAvailable();
                        }
                    }



                };
        AdRequest request = getAdRequest();
        MyApplication context = this.application;
        AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
        // These checks throw before any request is sent; checkMainThread fails off the main
        // thread, so every loadAd, the delayed retry included, must run on the main looper.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Preconditions.checkNotNull(request, "AdRequest cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        // The result arrives later through the callback, after the caller has already advanced
        // adUnitIndex.
        AppOpenAd.load(context, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callback);
    }

    private AdRequest getAdRequest() {
        return new AdRequest(new AdRequest.Builder());
    }

    public boolean isAdAvailable() {
        // Example: loaded 3 h ago gives 10,800,000 ms, under 14,400,000, so true; at 4 h or more
        // it is false and loadAd requests again.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000L;
        return dateDifference < numMilliSecondsPerHour * numHours;
    }

    public void showAdIfAvailable() {
        if (!isAdShowing) {
            if (isAdAvailable()) {
                // Read again at show time, so turning isGGReturn off after a load keeps the ad
                // cached but not shown.
                boolean isGGReturn=mmkv.getBoolean("isGGReturn",true);
                // Only an ad shown over the splash leads on to the next screen when it closes.
                final boolean onSplash = currentActivity instanceof CycleStartAcitivty;
                if(isGGReturn){
                    // Attached before show() so the showed and dismissed events update the shared
                    // flags.
                    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            isAdShowing = true;
                        }

                        /**
                         * 關閉時調用
                         * */
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dropping the ad makes isAdAvailable false, so the refill load at the
                            // end of this method is not skipped.
                            appOpenAd = null;
                            isAdSuppressed = true;
                            isAdShowing = false;
                            canShowAd=false;
                            // Reset so the refill request starts again from the first id.
                            adUnitIndex=0;
                            mmkv.putBoolean("KPGG",false);
                            // A stored isFirstRun (default 0) that differs from the current
                            // version code opens GuideActivity; a match opens MainActivity.
                            if (onSplash && prefs.getInt("isFirstRun", 0) != StringUtils.getVersionCode(application)) {
                                Intent intent = new Intent(application, GuideActivity.class);
                                // NEW_TASK is needed because the intent is started from the
                                // application context, not from an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                application.startActivity(intent);
                            } else if (onSplash) {
                                Intent intent = new Intent(application, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                application.startActivity(intent);
                            }

                            if(adUnitIds!=null&&adUnitIds.size()!=0&&adUnitIndex<adUnitIds.size()){//加载下一条
                                loadAd(adUnitIds.get(adUnitIndex));
                                adUnitIndex++;
                            }

                        }

                        /**
                         *展示失敗時調用
                         * */
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Only this flag changes: the ad stays cached, isAdShowing stays
                            // false, and a later ON_START can try it again.
                            isAdSuppressed = false;
                            return;
                        }
                    };
                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    appOpenAd.show(currentActivity);
                }
            }
        }
    }
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, so it stays null until another activity
        // starts or resumes.
        currentActivity = null;
    }


    /**
     * Reached through the generated lifecycle adapter each time the process moves to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        isAdSuppressed = false;
        // The show attempt is posted 500 ms later, so it runs outside this lifecycle dispatch.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdIfAvailable();
            }
        }, 500);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

}
