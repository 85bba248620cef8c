/*
 * Polls a condition while draining the paused Robolectric main looper, so work that background
 * threads post to the main thread runs between checks.
 */
package com.selvenex.free.global.im;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: lets the app's background threads work while the paused main looper runs what they post. */
public final class MainLoop {
    /** Runs the main looper every 10 ms until done holds, for at most millis; then asserts it. */
    public static void waitFor(long millis, BooleanSupplier done) {
        // Only the sleeps count toward millis, so millis 100 allows at most 10 passes.
        for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle runs whatever was posted during the final sleep, before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
