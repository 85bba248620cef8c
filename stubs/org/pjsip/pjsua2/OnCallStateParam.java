package org.pjsip.pjsua2;

/** Stand-in for pjsua2's OnCallStateParam. */
public class OnCallStateParam {
}
