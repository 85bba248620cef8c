package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's Account: create() and modify() send a REGISTER, and the registrar's answer
 * comes to onRegState on the stack's thread: 200 when the config holds credentials with a user and
 * a password, 401 when not. Subclasses override the callbacks.
 */
public class Account {
    private AccountConfig config;
    volatile boolean registered;

    public void create(AccountConfig config) throws Exception {
        this.config = config;
        Endpoint.live().accounts.add(this);
        // Registers on every create(), whatever the reg config says; pjsua2 registers only when
        // registerOnAdd is set.
        register();
    }

    public void modify(AccountConfig config) throws Exception {
        this.config = config;
        Endpoint.live();
        register();
    }

    public void delete() {
        registered = false;
        if (Endpoint.instance != null) {
            Endpoint.instance.accounts.remove(this);
        }
    }

    void register() {
        boolean authorized = false;
        for (AuthCredInfo cred : config.getSipConfig().getAuthCreds()) {
            authorized |= !cred.username.isEmpty() && cred.data != null && !cred.data.isEmpty();
        }
        final pjsip_status_code code = authorized ? pjsip_status_code.PJSIP_SC_OK : pjsip_status_code.PJSIP_SC_UNAUTHORIZED;
        Endpoint.instance.post(0, () -> {
            registered = code == pjsip_status_code.PJSIP_SC_OK;
            // The expiry is always 300, whatever the config asks for.
            onRegState(new OnRegStateParam(code, 300));
        });
    }

    public void onRegState(OnRegStateParam prm) {
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }
}
