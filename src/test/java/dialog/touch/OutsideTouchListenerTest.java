/*
 * Shows a real Dialog, then feeds OutsideTouchListener two ACTION_UP events directly. Only the
 * event outside the content, inset by the Rect's left and top of 40, must cancel the dialog.
 */
package dialog.touch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutsideTouchListenerTest {

    @Test
    public void releaseOutsideTheInsetContentCancelsTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Dialog dialog = new Dialog(new ContextThemeWrapper(app, android.R.style.Theme_DeviceDefault_Dialog));
        dialog.setContentView(new View(app));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Idling runs the layout that show() posted, so content.getLeft() and getTop() hold real
        // positions below.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(40, 40, 0, 0));

        // The point sits 41 px right of and below the content's corner, one pixel inside a 40 px
        // inset, so onTouch must return false and leave the dialog showing; the point (5, 5) lies
        // outside, so that event is consumed.
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                41 + content.getLeft(), 41 + content.getTop(), 0)));
        assertTrue(dialog.isShowing());
        assertTrue(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0)));
        assertFalse(dialog.isShowing());
    }
}
