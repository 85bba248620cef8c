/*
 * Builds ElevationOverlayProvider from the dark and the light Material Components themes and
 * checks the fields it resolves from each.
 */
package app.ui.elevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElevationOverlayProviderTest {

    @Test
    public void darkThemeOverlaysItsSurfaceWithTheOnSurfaceColour() {
        Application app = RuntimeEnvironment.getApplication();
        // Wrapping the application context in a ContextThemeWrapper is what selects the theme
        // whose attributes the provider reads.
        ElevationOverlayProvider dark = new ElevationOverlayProvider(new ContextThemeWrapper(app,
                com.google.android.material.R.style.Theme_MaterialComponents));
        ElevationOverlayProvider light = new ElevationOverlayProvider(new ContextThemeWrapper(app,
                com.google.android.material.R.style.Theme_MaterialComponents_Light));

        // Under the dark theme the overlay is enabled, with white as the overlay colour and
        // 0xFF121212 as the surface colour. The light theme leaves it disabled, so its colours are
        // not checked.
        assertTrue(dark.enabled);
        assertEquals(0xFFFFFFFF, dark.overlayColor);
        assertEquals(0xFF121212, dark.surfaceColor);
        assertFalse(light.enabled);
    }
}
