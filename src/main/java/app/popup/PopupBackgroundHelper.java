package app.popup;

import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * Helper for setting popup window background colors.
 */
public final class PopupBackgroundHelper {

    /**
     * Set background color on a PopupWindow.
     */
    public static void setBackgroundColor(int color, PopupWindow popup) {
        // color is an ARGB int, and 0 gives a fully transparent background.
        popup.setBackgroundDrawable(new ColorDrawable(color));
    }
}
