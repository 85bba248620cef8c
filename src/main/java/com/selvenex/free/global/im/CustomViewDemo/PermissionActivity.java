/*
 * Short-lived activity that requests the runtime permissions passed in its intent, hands the
 * outcome to the callback stored under the intent's key, then finishes.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.storage.PermissionCallback;

/**
 * Asks for the permissions PermissionRequester hands it, then reports to the parked callback.
 */
public class PermissionActivity extends Activity {

    public String key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getStringExtra("key");
        requestPermissions(getIntent().getStringArrayExtra("permission"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The callback is looked up by the key from onCreate; the request code is not checked.
        PermissionCallback callback = PermissionRequester.takeCallback(key);
        // Granted only when at least one result came back and every result is granted; an empty
        // result, as when the request is cancelled, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (callback != null) {
            if (granted) {
                callback.onGranted(permissions);
            } else {
                callback.onDenied(permissions);
            }
        }
        // Finishes whether or not a callback was found.
        finish();
    }
}
