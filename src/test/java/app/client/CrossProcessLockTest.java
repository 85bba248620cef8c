/*
 * Checks under Robolectric how CrossProcessLock.acquire behaves for one name. It gives a lock,
 * gives null while that lock is held, and gives a lock again once the first is released.
 */
package app.client;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrossProcessLockTest {

    @Test
    public void lockIsHeldUntilReleased() {
        Context context = RuntimeEnvironment.getApplication();
        CrossProcessLock lock = CrossProcessLock.acquire(context, "test.lock");
        assertNotNull(lock);
        // A lock this process already holds can't be taken again: acquire gives null.
        assertNull(CrossProcessLock.acquire(context, "test.lock"));
        lock.release();
        CrossProcessLock again = CrossProcessLock.acquire(context, "test.lock");
        assertNotNull(again);
        // Releasing the second lock leaves the name free for any later acquire.
        again.release();
    }
}
