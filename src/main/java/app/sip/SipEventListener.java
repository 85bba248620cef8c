/*
 * Callback contract through which the SIP layer reports registration results, incoming calls, call
 * and media state changes, and network changes to a single observer.
 */
package app.sip;

import org.pjsip.pjsua2.CallInfo;

/**
 * What the SIP layer tells its observer (DialerFragment), on the SIP stack's thread.
 */
public interface SipEventListener {
    /** "Registration successful", "Unregistration successful" or "... failed: <reason>". */
    void notifyRegState(String result);

    void notifyIncomingCall(SipCall call);

    void notifyCallState(CallInfo info);

    void notifyCallMediaState(SipCall call);

    void notifyChangeNetwork();
}
