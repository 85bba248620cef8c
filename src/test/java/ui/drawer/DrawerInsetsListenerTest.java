/*
 * Feeds DrawerInsetsListener a bare DrawerLayout's insets twice. A 24 px top inset must come back
 * with the top consumed and leave the drawer drawing. Empty insets afterwards must set the drawer
 * back to not drawing.
 */
package ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawerInsetsListenerTest {

    @Test
    public void topInsetKeepsDrawingAndIsConsumed() {
        DrawerLayout drawer = new DrawerLayout(RuntimeEnvironment.getApplication());
        DrawerInsetsListener listener = new DrawerInsetsListener(drawer);

        WindowInsets left = listener.onApplyWindowInsets(drawer,
                new WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(0, 24, 0, 0)).build());
        assertEquals(0, left.getSystemWindowInsetTop());
        assertFalse(drawer.willNotDraw());

        // Reusing the same listener and drawer shows that willNotDraw follows each call rather
        // than staying as first set.
        listener.onApplyWindowInsets(drawer, new WindowInsets.Builder().build());
        assertTrue(drawer.willNotDraw());
    }
}
