package org.pjsip.pjsua2;

/** Stand-in for pjsua2's AccountVideoConfig (there is no video here; the flags are kept). */
public class AccountVideoConfig {
    public boolean autoShowIncoming;
    public boolean autoTransmitOutgoing;

    public void setAutoShowIncoming(boolean value) {
        autoShowIncoming = value;
    }

    public void setAutoTransmitOutgoing(boolean value) {
        autoTransmitOutgoing = value;
    }
}
