package org.pjsip.pjsua2;

import org.json.JSONObject;

import java.io.FileWriter;

/** Stand-in for pjsua2's JsonDocument: configs written into one JSON object, saved as a file. */
public class JsonDocument {
    private final ContainerNode root = new ContainerNode(new JSONObject());

    public void writeObject(PersistentObject object) throws Exception {
        object.writeObject(root);
    }

    public ContainerNode writeNewContainer(String name) throws Exception {
        return root.writeNewContainer(name);
    }

    public ContainerNode writeNewArray(String name) throws Exception {
        return root.writeNewArray(name);
    }

    public void saveFile(String path) throws Exception {
        try (FileWriter out = new FileWriter(path)) {
            out.write(((JSONObject) root.json).toString(2));
        }
    }

    /**
     * Empty here, whereas pjsua2's delete() frees the native document object.
     */
    public void delete() {
    }
}
