/*
 * Holder pairing one AccountConfig with its BuddyConfigs. The buddies list starts out empty rather
 * than null.
 */
package app.sip;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.BuddyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved form of one account: its config and its buddies' configs.
 */
public class SipAccountEntry {
    public AccountConfig account;
    public List<BuddyConfig> buddies = new ArrayList<>();
}
