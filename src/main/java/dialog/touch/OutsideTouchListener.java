/*
 * Turns touches outside a dialog's content area into outside events for the dialog. The content
 * bounds are the frame's offset plus the android.R.id.content view's position, and they are
 * recomputed on every touch. A touch outside them is copied, given a new action, and handed to
 * dialog.onTouchEvent; a touch inside is left alone.
 */
package dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
	
	public final Dialog dialog;
	
	public final int left;
	public final int top;
	public final int touchSlop;
	
	public OutsideTouchListener(Dialog dialog, Rect frame) {
		this.dialog = dialog;
		this.left = frame.left;
		this.top = frame.top;
		// The window touch slop is read once, from the dialog's context.
		this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		View contentContainer = view.findViewById(android.R.id.content);
		
		// With a frame left of 20, a content left of 0 and a width of 300, the horizontal bounds
		// run from 20 to 320.
		int leftBound = left + contentContainer.getLeft();
		int rightBound = leftBound + contentContainer.getWidth();
		
		int topBound = top + contentContainer.getTop();
		int bottomBound = topBound + contentContainer.getHeight();
		
		RectF frame = new RectF(leftBound, topBound, rightBound, bottomBound);
		if (!frame.contains(event.getX(), event.getY())) {
			MotionEvent newEvent = MotionEvent.obtain(event);
			// Only an up becomes ACTION_OUTSIDE; a down or a move keeps its own action.
			if (event.getAction() == MotionEvent.ACTION_UP)
				newEvent.setAction(MotionEvent.ACTION_OUTSIDE);
			
			// Before API 28, report a down event placed just beyond the touch slop instead
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
				// On those versions this replaces any action chosen above, and the new location
				// lies one pixel beyond the slop on both axes.
				newEvent.setAction(MotionEvent.ACTION_DOWN);
				newEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
			}
			
			view.performClick();
			return dialog.onTouchEvent(newEvent);
		}
		
		// A touch inside returns false, so the view handles it as usual.
		return false;
	}
}
