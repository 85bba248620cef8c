package com.selvenex.free.global.im.ActivityDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ScrollView;

import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TermsOfServiceActivityTest {
    @Test
    public void agreeWorksOnceScrolledToTheEnd() throws Exception {
        TermsOfServiceActivity activity = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
        Screens.save("terms");
        assertFalse(activity.agreeButton.isEnabled());
        ScrollView scroll = activity.findViewById(R.id.terms_of_service_scroll_view);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.agreeButton.isEnabled());
        activity.agreeButton.performClick();
        assertEquals(GuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
