/*
 * Owns the pjsua2 stack. start builds one static Endpoint, initializes it with endpointConfig,
 * binds a UDP transport on port 6000 and starts it. createAccount then makes SipAccounts that
 * report to the observer saved by start, so start must run first. createTransport copies each live
 * account's config into accountEntries so the accounts can be saved.
 */
package app.dialer;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.pjsip_transport_type_e;

import java.util.ArrayList;
import java.util.List;

import app.sip.SipAccount;
import app.sip.SipAccountEntry;
import app.sip.SipEventListener;

/**
 * The app's SIP stack: one endpoint with a UDP transport, and the accounts created on it.
 */
public class SipEngine {
    /**
     * Static, so every SipEngine instance shares one Endpoint and a later start replaces it.
     */
    public static Endpoint endpoint;
    public static final int SIP_PORT = 6000;
    public EpConfig endpointConfig = new EpConfig();
    public TransportConfig transportConfig = new TransportConfig();
    public List<SipAccount> accounts = new ArrayList<>();
    public List<SipAccountEntry> accountEntries = new ArrayList<>();
    public String storageDir;
    public SipEventListener observer;

    /** Creates and starts the endpoint; a failure leaves it unstarted. */
    public void start(SipEventListener observer, String storageDir) {
        this.observer = observer;
        this.storageDir = storageDir;
        endpoint = new Endpoint();
        try {
            endpoint.libCreate();
            endpoint.libInit(endpointConfig);
            // The port is set just before transportCreate reads the config. Any exception in these
            // steps skips the rest, so the stack may be created but never started.
            transportConfig.setPort(SIP_PORT);
            endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, transportConfig);
            endpoint.libStart();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /** Creates and registers an account; null when the stack refuses it. */
    public SipAccount createAccount(AccountConfig config) {
        SipAccount account = new SipAccount(config, observer);
        try {
            account.create(config);
        } catch (Exception e) {
            System.out.println(e);
            // A refused account never reaches the accounts list, so createTransport leaves it out.
            return null;
        }
        accounts.add(account);
        return account;
    }

    /** Rebuilds accountEntries from the live accounts before they are saved. */
    public void createTransport() {
        accountEntries.clear();
        for (SipAccount account : accounts) {
            SipAccountEntry entry = new SipAccountEntry();
            // Only the config is copied, so each entry's buddies list stays empty.
            entry.account = account.config;
            accountEntries.add(entry);
        }
    }
}
