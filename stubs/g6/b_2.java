package g6;

import android.os.Bundle;

/**
 * Stands in for Play Core 1.x's version details of a module (Play Core 1.x isn't served): the
 * extras sent with a request to a Play Store service. No versions are known here, so it is empty.
 */
public final class b_2 {

    public static Bundle a(String module) {
        return new Bundle();
    }
}
