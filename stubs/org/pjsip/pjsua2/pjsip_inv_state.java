package org.pjsip.pjsua2;

/** Stand-in for pjsua2's pjsip_inv_state: the INVITE session states, in pjsip's order. */
public enum pjsip_inv_state {
    PJSIP_INV_STATE_NULL, PJSIP_INV_STATE_CALLING, PJSIP_INV_STATE_INCOMING, PJSIP_INV_STATE_EARLY,
    PJSIP_INV_STATE_CONNECTING, PJSIP_INV_STATE_CONFIRMED, PJSIP_INV_STATE_DISCONNECTED;

    public int swigValue() {
        return ordinal();
    }
}
