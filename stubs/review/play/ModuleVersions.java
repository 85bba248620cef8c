package review.play;

import android.os.Bundle;

/**
 * Stands in for Play Core 1.x's version details of a module (Play Core 1.x isn't served): the
 * extras sent with a request to a Play Store service. No versions are known here, so it is empty.
 */
public final class ModuleVersions {

    public static Bundle extras(String module) {
        return new Bundle();
    }
}
