package com.selvenex.free.global.im.CustomViewDemo;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.ads.v90;

import java.util.Map;

/**
 * Routes process lifecycle events to AppOpenManager. Only ON_START is handled, and onAny calls are
 * ignored.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(LifecycleOwner source, Lifecycle.Event event, boolean onAny, v90 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // record the call and skip it if it was already delivered
                Integer called = (Integer) ((Map) logger.r).get("onStart");
                // Bit 1 marks onStart as delivered. A mask of 0 becomes 1 and the call runs; a
                // second pass sees 1 and returns.
                int calledMask = called != null ? called : 0;
                boolean alreadyCalled = (calledMask & 1) != 0;
                ((Map) logger.r).put("onStart", calledMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            owner.onStart();
        }
    }
}
