package org.pjsip.pjsua2;

/** Stand-in for pjsua2's OnCallMediaStateParam. */
public class OnCallMediaStateParam {
}
