/*
 * Checks that TermsOfServiceActivity's agree button starts GuideActivity and finishes the
 * activity, with the agree tap made right after setup.
 */
package com.selvenex.free.global.im.ActivityDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selvenex.free.global.im.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TermsOfServiceActivityTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void agreeOpensTheGuideWithoutAScroll() throws Exception {
        TermsOfServiceActivity activity = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
        Screens.save("terms");
        activity.agreeButton.performClick();
        assertEquals(GuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
