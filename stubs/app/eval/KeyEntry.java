package app.eval;

/**
 * Stands in for a command id of play-services-measurement's expression interpreter (not served).
 */
public class KeyEntry {

    public final int id;

    public KeyEntry(int id) {
        this.id = id;
    }
}
