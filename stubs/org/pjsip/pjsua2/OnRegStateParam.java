package org.pjsip.pjsua2;

/** Stand-in for pjsua2's OnRegStateParam: the registrar's answer. */
public class OnRegStateParam {
    private final pjsip_status_code code;
    private final long expiration;

    OnRegStateParam(pjsip_status_code code, long expiration) {
        this.code = code;
        this.expiration = expiration;
    }

    public pjsip_status_code getCode() {
        return code;
    }

    /**
     * Gives the status code's standard text rather than the registrar's own reason phrase.
     */
    public String getReason() {
        return code.reason;
    }

    public long getExpiration() {
        return expiration;
    }
}
