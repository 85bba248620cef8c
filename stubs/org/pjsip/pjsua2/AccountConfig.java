package org.pjsip.pjsua2;

/** Stand-in for pjsua2's AccountConfig: identity, registrar, credentials, proxies, video flags. */
public class AccountConfig extends PersistentObject {
    private String idUri = "";
    private final AccountRegConfig regConfig = new AccountRegConfig();
    private final AccountSipConfig sipConfig = new AccountSipConfig();
    private final AccountVideoConfig videoConfig = new AccountVideoConfig();

    public void setIdUri(String idUri) {
        this.idUri = idUri;
    }

    public AccountRegConfig getRegConfig() {
        return regConfig;
    }

    public AccountSipConfig getSipConfig() {
        return sipConfig;
    }

    public AccountVideoConfig getVideoConfig() {
        return videoConfig;
    }

    @Override
    public void writeObject(ContainerNode node) throws Exception {
        // Only idUri and registrarUri are written; pjsua2 also writes credentials, proxies and the
        // rest.
        ContainerNode account = node.writeNewContainer("AccountConfig");
        account.writeString("idUri", idUri);
        account.writeString("registrarUri", regConfig.getRegistrarUri());
    }
}
