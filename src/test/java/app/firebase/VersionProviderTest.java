/*
 * Checks that the two SDK-version extractors return the minimum and target SDK levels from the
 * test manifest as decimal strings. It runs under Robolectric with a plain Application, so no app
 * startup code runs.
 */
package app.firebase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionProviderTest {

    @Test
    public void extractorsReadTheManifestSdkVersions() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected "21" and "34" must match the manifest's declared levels. Changing either in
        // the manifest breaks these assertions.
        assertEquals("21", MinSdkVersionProvider.INSTANCE.extract(context));
        assertEquals("34", TargetSdkVersionProvider.INSTANCE.extract(context));
    }
}
