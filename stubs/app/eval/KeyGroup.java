package app.eval;

import java.util.ArrayList;
import java.util.List;

import app.env.Builder;

/**
 * Stands in for a command group of play-services-measurement's expression interpreter (not
 * served): the interpreter isn't rebuilt, so a group holds no commands and refuses each one.
 */
public class KeyGroup {

    public final List<KeyEntry> keys = new ArrayList<>();

    public Request resolve(String name, Builder builder, List<?> args) {
        throw new UnsupportedOperationException("Command not supported: " + name);
    }
}
