package app.env;

import java.util.HashMap;
import java.util.Map;

import app.eval.Request;

/**
 * Stands in for a scope of play-services-measurement's expression interpreter (not served): names
 * bound to values; create() makes a new scope.
 */
public class Builder {

    public final Map<String, Request> values = new HashMap<>();

    public Builder create() {
        return new Builder();
    }

    public void put(String name, Request value) {
        values.put(name, value);
    }
}
