/*
 * Checks runtime permissions and asks for missing ones, reporting to a PermissionCallback.
 * requestPermissions answers at once when every permission is already granted or the device is
 * below API 23. Otherwise it parks the callback in the static pendingCallbacks map under a fresh
 * key and starts PermissionActivity with the permissions, the key and tip extras. Later the
 * callback can be fetched back by that key through takeCallback.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.HashMap;

import app.storage.PermissionCallback;

public class PermissionRequester {

    /**
     * Texts for an explanatory prompt, Serializable so an instance can travel as an Intent extra.
     */
    public static class PermissionInfo implements Serializable {
        public String tipTitle;
        public String tipMessage;
        public String tipAction;
        public String tipCancel;

        public PermissionInfo(String tipTitle, String tipMessage, String tipAction, String tipCancel) {
            this.tipTitle = tipTitle;
            this.tipMessage = tipMessage;
            this.tipAction = tipAction;
            this.tipCancel = tipCancel;
        }
    }

    /**
     * Callbacks waiting on PermissionActivity, keyed by the request time in nanoseconds. An entry
     * stays until takeCallback removes it.
     */
    public static HashMap<String, PermissionCallback> pendingCallbacks = new HashMap<>();

    /**
     * Removes as it returns, so each key yields its callback once; an unknown or already taken key
     * gives null.
     */
    public static PermissionCallback takeCallback(String key) {
        return pendingCallbacks.remove(key);
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // An empty request never counts as granted
        if (permissions.length == 0) {
            return false;
        }
        // Stops at the first permission that is not granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Context context, PermissionCallback callback, String[] permissions) {
        // When everything is granted, the callback runs synchronously and no activity is started;
        // an empty array is not granted, so it falls through to the later branches.
        if (hasAllPermissions(context, permissions)) {
            callback.onGranted(permissions);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // No runtime permission requests below API 23
            callback.onDenied(permissions);
        } else {
            // Nanoseconds, so that two requests in the same millisecond get their own keys.
            String key = String.valueOf(System.nanoTime());
            pendingCallbacks.put(key, callback);

            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra("permission", permissions);
            intent.putExtra("key", key);
            intent.putExtra("showTip", true);
            // The cast selects putExtra's Serializable overload, so "tip" is stored as null.
            intent.putExtra("tip", (PermissionInfo) null);
            // Required because context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
