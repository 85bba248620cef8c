package com.selvenex.free.global.im.CustomViewDemo;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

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
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // record the call and skip it if it was already delivered
                // approveCall marks onStart as delivered and is false on a second pass.
                boolean alreadyCalled = !logger.approveCall("onStart", 1);
                if (alreadyCalled) {
                    return;
                }
            }
            owner.onStart();
        }
    }
}
