package app.dialer;

import android.view.View;

public class SheetExpandListener implements View.OnClickListener {
    public final LuckyWheelFragment sheet;

    public SheetExpandListener(LuckyWheelFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // Only forwards the tap to the host. Nothing on the sheet changes here.
        sheet.host.A(1);
    }
}
