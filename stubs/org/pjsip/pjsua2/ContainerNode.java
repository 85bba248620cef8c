/*
 * Writes only strings and containers, whereas pjsua2's ContainerNode also reads values back and
 * writes numbers, booleans and vectors.
 */
package org.pjsip.pjsua2;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for pjsua2's ContainerNode: a JSON object or array that configs write into. */
public class ContainerNode {
    public final Object json;

    public ContainerNode(Object json) {
        this.json = json;
    }

    private Object put(String name, Object value) throws Exception {
        if (json instanceof JSONArray) {
            ((JSONArray) json).put(value);
        } else {
            ((JSONObject) json).put(name, value);
        }
        return value;
    }

    public ContainerNode writeNewContainer(String name) throws Exception {
        return new ContainerNode(put(name, new JSONObject()));
    }

    public ContainerNode writeNewArray(String name) throws Exception {
        return new ContainerNode(put(name, new JSONArray()));
    }

    public void writeString(String name, String value) throws Exception {
        put(name, value);
    }
}
