package org.pjsip.pjsua2;

/** Stand-in for pjsua2's CallInfo: a snapshot of a call taken by Call.getInfo(). */
public class CallInfo {
    private static final String[] STATE_TEXTS = {"NULL", "CALLING", "INCOMING", "EARLY", "CONNECTING", "CONFIRMED", "DISCONNCTD"};
    /**
     * Only five fields are kept, whereas pjsua2's CallInfo also carries the local URI, call
     * durations and media details.
     */
    private final int id;
    private final pjsip_inv_state state;
    private final pjsip_role_e role;
    private final String lastReason;
    private final String remoteUri;

    CallInfo(int id, pjsip_inv_state state, pjsip_role_e role, String lastReason, String remoteUri) {
        this.id = id;
        this.state = state;
        this.role = role;
        this.lastReason = lastReason;
        this.remoteUri = remoteUri;
    }

    public int getId() {
        return id;
    }

    public pjsip_inv_state getState() {
        return state;
    }

    public pjsip_role_e getRole() {
        return role;
    }

    public String getStateText() {
        return STATE_TEXTS[state.ordinal()];
    }

    public String getLastReason() {
        return lastReason;
    }

    public String getRemoteUri() {
        return remoteUri;
    }
}
