package review.play;

/**
 * Stands in for Play Core 1.x's exception base (Play Core 1.x isn't served): an unchecked
 * exception with a message.
 */
public class PlayCoreException extends RuntimeException {

    public PlayCoreException(String message) {
        super(message);
    }
}
