package org.pjsip.pjsua2;

/** Stand-in for pjsua2's CallOpParam: the status code of an answer or hang-up. */
public class CallOpParam {
    public pjsip_status_code statusCode;

    public CallOpParam() {
    }

    /**
     * The flag is ignored in this stub, whereas in pjsua2 true loads the default call settings.
     */
    public CallOpParam(boolean useDefaultCallSetting) {
    }

    public void setStatusCode(pjsip_status_code statusCode) {
        this.statusCode = statusCode;
    }
}
