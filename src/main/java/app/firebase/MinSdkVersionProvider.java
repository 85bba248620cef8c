/*
 * Reports the app's minimum SDK level as a decimal string from a Context's ApplicationInfo. It
 * returns an empty string when that info is null or the device is below API 24, where
 * minSdkVersion does not exist.
 */
package app.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class MinSdkVersionProvider implements LibraryVersionComponent.VersionExtractor {
    public static final MinSdkVersionProvider INSTANCE = new MinSdkVersionProvider();

    @Override
    public final String extract(Object obj) {
        // The argument must be a Context, or the cast throws ClassCastException.
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return (applicationInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }
}
