package org.pjsip.pjsua2;

/** Stand-in for pjsua2's PersistentObject: a config that writes itself into a JSON document. */
public abstract class PersistentObject {
    public abstract void writeObject(ContainerNode node) throws Exception;
}
