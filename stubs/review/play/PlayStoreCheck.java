package review.play;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stands in for Play Core 1.x's Play Store check (Play Core 1.x isn't served): whether the Play
 * Store app is installed.
 */
public final class PlayStoreCheck {

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
