/*
 * Checks SetYourCallerActivity's navigation under Robolectric through its shadow: the on_us view
 * starts FAQSActivity, and continue starts PhoneAuthActivity for a result. Replies are fed back
 * with receiveResult, as PhoneAuthActivity returns them.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.content.Intent;

import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The bind row's first screen: continue opens the phone check, and its "ok" goes back as result 8. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetYourCallerActivityTest {
    @Test
    public void continueBindsAndPassesOkBack() throws Exception {
        SetYourCallerActivity activity = Robolectric.buildActivity(SetYourCallerActivity.class).setup().get();
        Screens.save("set_your_caller");
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.on_us).performClick();
        // getNextStartedActivity consumes this intent, so the call after the continue click sees
        // only the intent that continue starts.
        assertEquals(FAQSActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.continue_btn).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(PhoneAuthActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        // A "no" under result code 3, as the phone check returns on cancel, must leave this screen
        // open; only "ok" finishes it.
        shadow.receiveResult(started.intent, 3, new Intent().putExtra("value", "no"));
        assertFalse(activity.isFinishing());
        shadow.receiveResult(started.intent, 3, new Intent().putExtra("value", "ok"));
        assertTrue(activity.isFinishing());
        assertEquals(8, shadow.getResultCode());
        assertEquals("ok", shadow.getResultIntent().getStringExtra("value"));
    }
}
