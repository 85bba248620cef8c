/*
 * Reports the app's target SDK level as a decimal string, for example 33 becomes "33", or an empty
 * string when the Context has no ApplicationInfo.
 */
package app.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class TargetSdkVersionProvider implements LibraryVersionComponent.VersionExtractor {
    public static final TargetSdkVersionProvider INSTANCE = new TargetSdkVersionProvider();

    @Override
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Unlike the minimum-SDK extractor, there is no check on the device's API level.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
