/*
 * Holds the DialerFragment given at construction for the call-log rows. The class declares no
 * methods of its own.
 */
package app.dialer;

import app.ui.CallLogAdapter;

/**
 * The call-log rows' listener: hands the rows the fragment that opens, shares and deletes them.
 */
public class DialerFragmentListener implements CallLogAdapter.CallLogHolder.CallLogListener {
    public final DialerFragment fragment;

    public DialerFragmentListener(DialerFragment fragment) {
        this.fragment = fragment;
    }
}
