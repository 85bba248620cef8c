/*
 * Turns pjsua2 account callbacks into observer calls: registration results become a text message,
 * and each incoming call is wrapped in a SipCall.
 */
package app.sip;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStateParam;

/**
 * A SIP account that passes its registration results and incoming calls to the observer.
 */
public class SipAccount extends Account {
    public final AccountConfig config;
    public final SipEventListener observer;

    public SipAccount(AccountConfig config, SipEventListener observer) {
        this.config = config;
        this.observer = observer;
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        // An expiration of 0 marks the event as an unregistration.
        String result = prm.getExpiration() == 0 ? "Unregistration" : "Registration";
        // Any 2xx status counts as success, since 200 / 100 gives 2. A 401 gives "Registration
        // failed: " followed by the reason.
        if (prm.getCode().swigValue() / 100 == 2) {
            result += " successful";
        } else {
            result += " failed: " + prm.getReason();
        }
        observer.notifyRegState(result);
    }

    @Override
    public void onIncomingCall(OnIncomingCallParam prm) {
        observer.notifyIncomingCall(new SipCall(this, prm.getCallId()));
    }
}
