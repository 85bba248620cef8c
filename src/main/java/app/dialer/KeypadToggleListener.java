/*
 * Click handler that flips the keypad grid between shown and hidden. The hidden state uses GONE,
 * so the grid takes no layout space.
 */
package app.dialer;

import android.view.View;

public class KeypadToggleListener implements View.OnClickListener {
    public final DialerFragment activity;

    public KeypadToggleListener(DialerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shows the keypad when it is hidden and hides it when it shows.
        activity.keypadGrid.setVisibility(activity.keypadGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
