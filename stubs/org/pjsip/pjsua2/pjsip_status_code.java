package org.pjsip.pjsua2;

/** Stand-in for pjsua2's pjsip_status_code: the SIP status codes used, with their reason texts. */
public enum pjsip_status_code {
    PJSIP_SC_RINGING(180, "Ringing"), PJSIP_SC_OK(200, "OK"), PJSIP_SC_UNAUTHORIZED(401, "Unauthorized"),
    PJSIP_SC_DECLINE(603, "Decline");

    private final int value;
    public final String reason;

    pjsip_status_code(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int swigValue() {
        return value;
    }
}
