package org.pjsip.pjsua2;

/** Stand-in for pjsua2's IpChangeParam. */
public class IpChangeParam {
}
