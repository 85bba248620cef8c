package org.pjsip.pjsua2;

/** Stand-in for pjsua2's EpConfig: the endpoint's settings (none are changed by the app). */
public class EpConfig extends PersistentObject {
    @Override
    public void writeObject(ContainerNode node) throws Exception {
        node.writeNewContainer("EpConfig");
    }
}
