/*
 * Tap handler that keeps the lucky wheel sheet it was built with and, on each tap, asks that
 * sheet's host to switch to page 1.
 */
package app.dialer;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final LuckyWheelFragment sheet;

    public CloseClickListener(LuckyWheelFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // Only forwards the tap to the host. Nothing on the sheet changes here.
        sheet.host.switchPage(1);
    }
}
