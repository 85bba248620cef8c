package app.dialer;

import android.view.View;

public class SheetCollapseListener implements View.OnClickListener {
    public final DialerFragment activity;

    public SheetCollapseListener(DialerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only passes 1 to wheelView.A. Nothing else changes here.
        activity.wheelView.A(1);
    }
}
