/*
 * Covers start-up under Robolectric: MyApplication's setup and the opening ad through
 * AppOpenManager, the CycleStartAcitivty splash with its terms popup, the permission request and
 * timed stages, then GuideActivity and MainActivity's pager tabs. An AppServer runs for the whole
 * class. setUp resets AppOpenManager's static flags, because static fields keep what earlier tests
 * left in them. First-run state lives in the "testContextSp" shared preferences and in MMKV. Tests
 * seed that state to choose a branch, advance the main looper with idle(), and read the next
 * started activity from the application's shadow.
 */
package com.selvenex.free.global.im;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;
import com.selvenex.free.global.im.ActivityDemo.FAQSActivity;
import com.selvenex.free.global.im.ActivityDemo.GuideActivity;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.CustomViewDemo.AppOpenManager;
import com.selvenex.free.global.im.CustomViewDemo.PermissionActivity;
import com.google.android.gms.ads.LoadAdError;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.popup.FaqSpan;
import app.popup.PrivacyPolicySpan;
import app.util.ApiRequestTask;
import server.AppServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start: app setup, the splash with its terms popup and flow, the guide, the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private static AppServer server;
    private MyApplication app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    @Before
    public void setUp() {
        AppOpenManager.canShowAd = true;
        AppOpenManager.isAdSuppressed = false;
        AppOpenManager.isAdShowing = false;
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Grants the three permissions the splash asks for, so that its flow does not stop at
     * PermissionActivity.
     */
    private void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_CONTACTS);
    }

    private Intent next() {
        // Pops the next activity intent started anywhere in the app, or null when none was
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Shows the splash and waits 1 s for the terms popup. Agreeing is refused with a toast until
     * the popup's scroll view is scrolled, and 100000 reaches the end whatever the content height.
     * After that, agreeing closes the popup and clears termsPopup.
     */
    private CycleStartAcitivty agreeToTerms() throws Exception {
        CycleStartAcitivty splash = Robolectric.buildActivity(CycleStartAcitivty.class).setup().get();
        idle(1000);
        assertTrue(splash.termsPopup.isShowing());
        splash.termsAgreeText.performClick();
        assertEquals("Please read Statement disclosure and Solicitation of opinions first!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.termsPopup.isShowing());
        View scroll = splash.termsPopup.getContentView().findViewById(R.id.scrollView);
        scroll.scrollTo(0, 100000);
        splash.termsAgreeText.performClick();
        assertNull(splash.termsPopup);
        return splash;
    }

    @Test
    public void appSetupStartsMmkvPrefsAndLoadsTheOpeningAd() {
        // idle(0) runs the work posted while the application was created; KPGG in MMKV is true
        // once the opening ad has loaded.
        idle(0);
        assertNotNull(app.prefs);
        assertSame(MMKV.defaultMMKV(), app.kv);
        assertTrue(app.kv.getBoolean("KPGG", false));
    }

    @Test
    public void aFailedOpeningAdIsLoadedAgainAfter15Seconds() {
        // A second manager is built on the app's stores, and idle(0) lets its first load finish
        // before a failure is injected through loadCallback.
        AppOpenManager manager = new AppOpenManager(app, app.kv, app.prefs);
        idle(0);
        manager.appOpenAd = null;
        // A failed load clears KPGG and schedules a retry, which after 15 seconds leaves a loaded
        // ad and KPGG set again.
        manager.loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
        assertFalse(app.kv.getBoolean("KPGG", true));
        idle(15000);
        assertNotNull(manager.appOpenAd);
        assertTrue(app.kv.getBoolean("KPGG", false));
    }

    @Test
    public void anotherProcessOfTheAppGetsItsOwnWebViewDirectory() throws Exception {
        String process = app.getPackageName() + ":remote";
        // Lists the app's ":remote" process under the current pid, so onCreate sees itself in that
        // process and must set WebView's data directory suffix to the process name.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(
                List.of(new ActivityManager.RunningAppProcessInfo(process, android.os.Process.myPid(), null)));
        Class<?> factory = Class.forName("android.webkit.WebViewFactory");
        try {
            app.onCreate();
            assertEquals(process, ReflectionHelpers.getStaticField(factory, "sDataDirectorySuffix"));
        } finally {
            // The suffix is a static field, so it is reset to null for the tests that follow.
            ReflectionHelpers.setStaticField(factory, "sDataDirectorySuffix", null);
        }
    }

    @Test
    public void firstRunAgreesToTermsThenRunsTheFlowToTheGuide() throws Exception {
        grantPermissions();
        CycleStartAcitivty splash = agreeToTerms();
        SharedPreferences prefs = app.getSharedPreferences("testContextSp", Context.MODE_PRIVATE);
        // Agreeing records the first run in shared preferences and an install time in MMKV;
        // upPhonecountry is filled later with the default locale's country, hence the wait.
        assertEquals(1, prefs.getInt("isOpenFirstRunint", 0));
        assertTrue(app.kv.getLong("firstInstallTime", 0) > 0);
        MainLoop.waitFor(5000, () -> !app.kv.getString("upPhonecountry", "").isEmpty());
        assertEquals(java.util.Locale.getDefault().getCountry(), app.kv.getString("upPhonecountry", ""));
        // After 2 more seconds the progress bar shows; another 14 s take the stages to the end,
        // when GuideActivity starts and the splash finishes.
        idle(2000);
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        Screens.save("splash_progress");
        idle(14000);
        assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void termsLinksOpenThePrivacyPopupAndThePrivacyPage() throws Exception {
        CycleStartAcitivty splash = Robolectric.buildActivity(CycleStartAcitivty.class).setup().get();
        idle(1000);
        // The spans are invoked directly with a null view. The privacy span opens privacyPopup,
        // whose OK button dismisses it and nulls the field. The FAQ span starts FAQSActivity with
        // "activity" set to "cyc", and a page built from that intent is titled Privacy Policy.
        new PrivacyPolicySpan(splash).onClick(null);
        assertTrue(splash.privacyPopup.isShowing());
        idle(0);
        Screens.save("splash_privacy_popup");
        splash.privacyPopup.getContentView().findViewById(R.id.privacy_ok).performClick();
        assertNull(splash.privacyPopup);
        new FaqSpan(splash).onClick(null);
        Intent faq = next();
        assertEquals(FAQSActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("cyc", faq.getStringExtra("activity"));
        FAQSActivity page = Robolectric.buildActivity(FAQSActivity.class, faq).setup().get();
        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.frqs_title)).getText().toString());
    }

    @Test
    public void closeLeavesTheApp() {
        CycleStartAcitivty splash = Robolectric.buildActivity(CycleStartAcitivty.class).setup().get();
        idle(1000);
        // Closing the terms popup finishes the splash, with no agreement recorded.
        splash.termsCloseText.performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsCloseTheSplash() throws Exception {
        // Permissions are not granted here, so after agreeing the splash starts
        // PermissionActivity; three denied results (-1) passed to it close the splash.
        CycleStartAcitivty splash = agreeToTerms();
        Intent ask = next();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity asker = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        String[] perms = ask.getStringArrayExtra("permission");
        asker.onRequestPermissionsResult(1, perms, new int[]{-1, -1, -1});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideButtonStoresTheVersionAndOpensTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The next button appears only on the last of the three guide pages; tapping it stores
        // isFirstRun = 1 and starts MainActivity.
        assertEquals(3, guide.pager.getAdapter().getCount());
        assertEquals(View.GONE, guide.nextButton.getVisibility());
        guide.pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.nextButton.getVisibility());
        guide.nextButton.performClick();
        assertEquals(1, app.getSharedPreferences("testContextSp", Context.MODE_PRIVATE).getInt("isFirstRun", 0));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void mainScreenTabsFollowThePagerBothWays() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.viewPager;
        assertEquals(3, pager.getAdapter().getCount());
        // Checking a tab moves the pager, and moving the pager checks the matching tab: rb_lucky
        // is page 2, rb_contacts page 1 and rb_phone page 0.
        main.tabGroup.check(R.id.rb_lucky);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.rb_contacts, main.tabGroup.getCheckedRadioButtonId());
        pager.setCurrentItem(0);
        assertEquals(R.id.rb_phone, main.tabGroup.getCheckedRadioButtonId());
        Screens.save("main");
    }

    @Test
    public void aSplashInTheBackgroundWhenItsStagesEndRunsThemAgainOnItsReturn() {
        idle(0); // the opening ad loads before any screen, so none shows it
        grantPermissions();
        // Both first-run flags are set and permissions are granted, so the splash skips the terms
        // and runs only its timed stages.
        app.getSharedPreferences("testContextSp", Context.MODE_PRIVATE).edit()
                .putInt("isOpenFirstRunint", 1).putInt("isFirstRun", 1).commit();
        ActivityController<CycleStartAcitivty> splash = Robolectric.buildActivity(CycleStartAcitivty.class).setup();
        idle(14000);
        splash.pause().stop();
        // Stage three ends after its last tick, with the splash in the background.
        splash.get().timerThree.cancel();
        splash.get().timerThree.onFinish();
        idle(1000);
        // An end of the stages reached in the background must not start any activity.
        assertNull(next());
        // Returning to the foreground runs the stages again, and 14 s later MainActivity starts.
        splash.start().resume();
        idle(14000);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void secondLaunchGoesStraightToTheMainScreen() {
        grantPermissions();
        app.getSharedPreferences("testContextSp", Context.MODE_PRIVATE).edit()
                .putInt("isOpenFirstRunint", 1).putInt("isFirstRun", 1).commit();
        // termsPopup stays null on a second launch, and 17 s of looper time take the stages
        // through to MainActivity.
        CycleStartAcitivty splash = Robolectric.buildActivity(CycleStartAcitivty.class).setup().get();
        assertNull(splash.termsPopup);
        idle(17000);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void comingToTheForegroundShowsTheOpeningAdOverTheScreenThatWasLeft() throws Exception {
        idle(0);
        app.getSharedPreferences("testContextSp", Context.MODE_PRIVATE).edit().putInt("isFirstRun", 1).commit();
        // Android creates the manifest's providers at start: lifecycle-process's follows the activities.
        ProviderInfo process = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".lifecycle-process", 0);
        Robolectric.setupContentProvider(Class.forName(process.name).asSubclass(ContentProvider.class), process.authority);
        // Starting a screen brings the process to the foreground and clears this flag. Within 500
        // ms it is set again while no activity is started, so the ad shows over the current
        // screen.
        AppOpenManager.isAdSuppressed = true;
        ActivityController<GuideActivity> screen = Robolectric.buildActivity(GuideActivity.class).setup();
        assertFalse(AppOpenManager.isAdSuppressed);
        idle(500);
        assertTrue(AppOpenManager.isAdSuppressed);
        assertNull(next());
        // To the background again, so that the process's lifecycle ends as it began.
        screen.pause().stop().destroy();
        // The 700 ms idle lets the process lifecycle's delayed stop event run after the activity
        // is destroyed.
        idle(700);
    }
}
