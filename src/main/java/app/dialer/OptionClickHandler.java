/*
 * Click listener that asks the owner's call callback to select mode 1 on every click.
 */
package app.dialer;

import android.view.View;

public class OptionClickHandler implements View.OnClickListener {
    public final DialerFragment2 owner;

    public OptionClickHandler(DialerFragment2 dialerFragment2) {
        owner = dialerFragment2;
    }

    @Override
    public void onClick(View view) {
        owner.callCallback.selectMode(1);
    }
}
