/*
 * Sets up process-wide services when the app starts. onCreate finds the current process name by
 * matching this process id against the running processes. initialize gives WebView its own data
 * directory in other processes, starts Mobile Ads on a background thread, and initializes MMKV. It
 * then opens the shared preferences and the default MMKV store, and builds an AppOpenManager with
 * them.
 */
package com.selvenex.free.global.im;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebView;

import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.CustomViewDemo.AppOpenManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

import app.application.BaseApplication;

public class MyApplication extends BaseApplication {
    public SharedPreferences prefs;
    public MMKV kv;

    public final void initialize() {
        /**
         检测所有进程，确保使用webview前，调用此方法加载客户切换隔离目录.
         */

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Mobile Ads is initialized on its own thread, so onCreate does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(MyApplication.this,
                        new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus status) {
                                // Nothing to do once initialization completes.
                            }
                        });
            }
        }).start();
        // MMKV.initialize must run before MMKV.defaultMMKV, here and in every activity that reads
        // the store.
        MMKV.initialize(this);
        prefs = getSharedPreferences("testContextSp", Context.MODE_PRIVATE);
        kv = MMKV.defaultMMKV();
        // The manager receives the application, the same MMKV store and the same preferences file
        // that the activities use.
        new AppOpenManager(this, kv,
                prefs);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        String processName = null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info: processes) {
                // The loop stops at the first entry with this pid and a non-null name. A null
                // process list leaves processName null.
                if (info.pid == android.os.Process.myPid() && info.processName != null) {
                    processName = info.processName;
                    break;
                }
            }
        }
        // Setup runs only in the process whose name equals the package. If the name cannot be
        // found, it runs anyway. Another process of the app still gets its WebView directory.
        if(processName != null) {
            // The literal is the app's package name, so only the main process runs initialize
            // here.
            if (processName.equals("com.selvenex.free.global.im")) {
                initialize();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(processName);
            }
        } else {
            initialize();
        }
    }
}
