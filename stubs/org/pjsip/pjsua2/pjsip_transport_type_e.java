package org.pjsip.pjsua2;

/** Stand-in for pjsua2's pjsip_transport_type_e. */
public enum pjsip_transport_type_e {
    PJSIP_TRANSPORT_UDP
}
