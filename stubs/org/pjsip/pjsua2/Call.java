package org.pjsip.pjsua2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for pjsua2's Call. An outgoing call goes CALLING, then EARLY (ringing) after half a
 * second, then CONNECTING and CONFIRMED with its media a second later; an account that isn't
 * registered gets 401 instead. An incoming call waits in INCOMING for answer(): 180 makes it
 * EARLY, 200 confirms it. hangup() (and delete() of a live call) disconnects it. Every state
 * change reaches onCallState on the stack's thread. Subclasses override the callbacks.
 */
public class Call {
    /** One call as the stack holds it, whether or not a Call object is bound to it yet. */
    static class Session {
        static final Map<Integer, Session> byId = new HashMap<>();
        final int id;
        final Account account;
        final pjsip_role_e role;
        final String remoteUri;
        pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
        String lastReason = "";
        final StringBuilder dtmf = new StringBuilder();
        Call call;

        Session(Account account, pjsip_role_e role, String remoteUri) throws Exception {
            this.id = Endpoint.live().newCallId();
            this.account = account;
            this.role = role;
            this.remoteUri = remoteUri;
            synchronized (byId) {
                byId.put(id, this);
            }
            if (role == pjsip_role_e.PJSIP_ROLE_UAS) {
                Endpoint.instance.post(0, () -> {
                    state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
                    account.onIncomingCall(new OnIncomingCallParam(id));
                });
            }
        }

        /** Runs on the stack's thread: moves to the state unless the call has already ended. */
        void to(pjsip_inv_state next, String reason) {
            if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                return;
            }
            synchronized (this) {
                state = next;
                lastReason = reason;
            }
            if (call != null) {
                call.onCallState(new OnCallStateParam());
                if (next == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                    call.onCallMediaState(new OnCallMediaStateParam());
                }
            }
        }

        void answered() {
            to(pjsip_inv_state.PJSIP_INV_STATE_CONNECTING, "OK");
            to(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, "OK");
        }
    }

    private final Account account;
    private Session session;

    public Call(Account account, int callId) {
        this.account = account;
        synchronized (Session.byId) {
            session = Session.byId.get(callId);
        }
        if (session != null) {
            session.call = this;
        }
    }

    public void makeCall(String dstUri, CallOpParam prm) throws Exception {
        // This stub rejects any URI that lacks "sip:" or "@", which is stricter than pjsua2:
        // pjsua2 also accepts a valid URI with no user part, such as sip:host.
        if (!dstUri.startsWith("sip:") || !dstUri.contains("@")) {
            throw new Exception("Invalid URI: " + dstUri);
        }
        final Session s = new Session(account, pjsip_role_e.PJSIP_ROLE_UAC, dstUri);
        s.call = this;
        session = s;
        Endpoint.instance.post(0, () -> s.to(pjsip_inv_state.PJSIP_INV_STATE_CALLING, ""));
        Endpoint.instance.post(500, () -> {
            if (!s.account.registered) {
                s.to(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_UNAUTHORIZED.reason);
            } else if (s.state == pjsip_inv_state.PJSIP_INV_STATE_CALLING) {
                s.to(pjsip_inv_state.PJSIP_INV_STATE_EARLY, pjsip_status_code.PJSIP_SC_RINGING.reason);
            }
        });
        Endpoint.instance.post(1500, () -> {
            if (s.state == pjsip_inv_state.PJSIP_INV_STATE_EARLY) {
                s.answered();
            }
        });
    }

    private Session live() throws Exception {
        if (session == null || session.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            throw new Exception("The call is not active");
        }
        return session;
    }

    public void answer(CallOpParam prm) throws Exception {
        final Session s = live();
        if (s.role != pjsip_role_e.PJSIP_ROLE_UAS) {
            throw new Exception("Only an incoming call is answered");
        }
        final pjsip_status_code code = prm.statusCode;
        Endpoint.instance.post(0, () -> {
            if (code == pjsip_status_code.PJSIP_SC_OK) {
                s.answered();
            } else if (code.swigValue() < 200) {
                s.to(pjsip_inv_state.PJSIP_INV_STATE_EARLY, code.reason);
            } else {
                s.to(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, code.reason);
            }
        });
    }

    public void hangup(CallOpParam prm) throws Exception {
        final Session s = live();
        final pjsip_status_code code = prm.statusCode;
        Endpoint.instance.post(0, () -> s.to(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED,
                s.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED || code == null ? "Normal call clearing" : code.reason));
    }

    public CallInfo getInfo() throws Exception {
        if (session == null) {
            throw new Exception("No call");
        }
        synchronized (session) {
            return new CallInfo(session.id, session.state, session.role, session.lastReason, session.remoteUri);
        }
    }

    public int getId() {
        return session == null ? -1 : session.id;
    }

    public void dialDtmf(String digits) throws Exception {
        if (live().state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            throw new Exception("The call has no media yet");
        }
        // Here the digits are only stored for receivedDtmf(), whereas pjsua2 sends them to the far
        // side as RFC 2833 events.
        session.dtmf.append(digits);
    }

    /** Stand-in only: the DTMF digits the far side has received on this call. */
    public String receivedDtmf() {
        return session == null ? "" : session.dtmf.toString();
    }

    /** Frees the call; a call still going is hung up first, as pjsua2 does. */
    public void delete() {
        if (session != null && session.state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED && Endpoint.instance != null) {
            final Session s = session;
            Endpoint.instance.post(0, () -> s.to(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_DECLINE.reason));
        }
        if (session != null) {
            session.call = null;
        }
    }

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }
}
