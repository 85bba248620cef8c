/*
 * Forwards pjsua2 events for one call to the owning account's observer.
 */
package app.sip;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;

/**
 * A call of a SipAccount; id -1 makes a new outgoing call. Its state changes go to the observer.
 */
public class SipCall extends Call {
    public final SipAccount account;

    public SipCall(SipAccount account, int callId) {
        super(account, callId);
        this.account = account;
    }

    @Override
    public void onCallState(OnCallStateParam prm) {
        try {
            // If getInfo throws, the observer receives null instead of a state, so it must accept
            // null.
            account.observer.notifyCallState(getInfo());
        } catch (Exception e) {
            account.observer.notifyCallState(null);
        }
    }

    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        // The call itself is passed on so that the observer can reach its media.
        account.observer.notifyCallMediaState(this);
    }
}
