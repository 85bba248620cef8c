package n6;

/**
 * Stands in for Play Core 1.x's exception base (Play Core 1.x isn't served): an unchecked
 * exception with a message.
 */
public class i_2 extends RuntimeException {

    public i_2(String message) {
        super(message);
    }
}
