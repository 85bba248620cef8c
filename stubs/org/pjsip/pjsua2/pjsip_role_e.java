package org.pjsip.pjsua2;

/** Stand-in for pjsua2's pjsip_role_e: caller (UAC) or callee (UAS). */
public enum pjsip_role_e {
    PJSIP_ROLE_UAC, PJSIP_ROLE_UAS
}
