package org.pjsip.pjsua2;

/** Stand-in for pjsua2's BuddyConfig: a presence buddy's URI. */
public class BuddyConfig extends PersistentObject {
    private String uri = "";

    @Override
    public void writeObject(ContainerNode node) throws Exception {
        node.writeNewContainer("BuddyConfig").writeString("uri", uri);
    }
}
