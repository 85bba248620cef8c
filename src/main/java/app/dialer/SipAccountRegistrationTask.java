/*
 * Sets up one SIP account on the shared static SipEngine. It creates and starts the engine on
 * first use, builds a fresh AccountConfig for username at domain, empties the engine's accounts
 * list and creates an account from that config. Results are stored in static fields of
 * DialerFragment, so every fragment instance shares them.
 */
package app.dialer;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;

import app.sip.SipAccount;

import java.util.ArrayList;

public class SipAccountRegistrationTask implements Runnable {
    public final DialerFragment activity;
    public final DialerFragment activityRef;
    public final String port;
    public final String username;
    public final String domain;
    public final String defaultPort;
    public final String password;

    public SipAccountRegistrationTask(DialerFragment activity, DialerFragment activityRef, String port, String username, String domain, String defaultPort, String password) {
        this.activity = activity;
        this.activityRef = activityRef;
        this.port = port;
        this.username = username;
        this.domain = domain;
        this.defaultPort = defaultPort;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            // The engine starts with activityRef and the app's files directory; an
            // UnsatisfiedLinkError ends the task before any config is built.
            if (DialerFragment.sipEngine == null) {
                DialerFragment.sipEngine = new SipEngine();
                DialerFragment.sipEngine.start(activityRef, activity.context.getFilesDir().getAbsolutePath());
            }
        } catch (UnsatisfiedLinkError marshmallowException) {
            return;
        }

        DialerFragment.accountConfig = new AccountConfig();
        // An empty port falls back to defaultPort: username "u", domain "d", port "" and
        // defaultPort "5060" give id "sip:u@d:5060" and registrar "sip:d:5060".
        if (!port.equals("")) {
            DialerFragment.accountConfig.setIdUri("sip:" + username + "@" + domain + ":" + port);
            DialerFragment.accountConfig.getRegConfig().setRegistrarUri("sip:" + domain + ":" + port);
        } else {
            DialerFragment.accountConfig.setIdUri("sip:" + username + "@" + domain + ":" + defaultPort);
            DialerFragment.accountConfig.getRegConfig().setRegistrarUri("sip:" + domain + ":" + defaultPort);
        }
        AuthCredInfoVector credentials = DialerFragment.accountConfig.getSipConfig().getAuthCreds();
        // Cleared first, so the list ends with at most one credential.
        credentials.clear();
        // -- SIP Account details --
        if (this.username.length() != 0) {
            // An empty username adds no credential. Otherwise a Digest entry with realm "*"
            // answers any realm, and data type 0 carries the plain password.
            credentials.add(new AuthCredInfo(
                    "Digest",
                    "*",
                    this.username,
                    0,
                    this.password
            ));
        }
        // No outbound proxy is set, and incoming video is shown automatically.
        DialerFragment.accountConfig.getSipConfig().getProxies().clear();
        DialerFragment.accountConfig.getVideoConfig().setAutoShowIncoming(true);

        try {
            // Iterating over a copy lets entries leave the live list without a
            // ConcurrentModificationException.
            for (SipAccount account : new ArrayList<>(DialerFragment.sipEngine.accounts)) {
                DialerFragment.sipEngine.accounts.remove(account);
            }
            // Exceptions are swallowed: if createAccount throws, sipAccount keeps its earlier
            // value; if modify throws, the new account stays assigned.
            DialerFragment.sipAccount = DialerFragment.sipEngine.createAccount(DialerFragment.accountConfig);
            DialerFragment.sipAccount.modify(DialerFragment.accountConfig);
        } catch (Exception ignored) {
        }
    }
}
