package org.pjsip.pjsua2;

/** Stand-in for pjsua2's TransportConfig: the local SIP port. */
public class TransportConfig extends PersistentObject {
    private long port;

    public void setPort(long port) {
        this.port = port;
    }

    @Override
    public void writeObject(ContainerNode node) throws Exception {
        node.writeNewContainer("TransportConfig").writeString("port", "" + port);
    }
}
