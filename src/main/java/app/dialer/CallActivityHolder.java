/*
 * Holds the CallActivity it is given, as a dial-pad listener whose body overrides no methods.
 */
package app.dialer;

import app.ui.DialPadAdapter;

import com.selvenex.free.global.im.FragmentDeno.CallActivity;

public class CallActivityHolder implements DialPadAdapter.DialPadHolder.DialPadListener {

    public final CallActivity activity;
    public CallActivityHolder(CallActivity callActivity) {
        activity = callActivity;
    }
}
