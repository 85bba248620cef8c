package review.play;

/**
 * Thrown when the Play Store app is not available.
 */
public final class PlayStoreMissingException extends PlayCoreException {

    /**
     * One fixed message covers both an absent Play Store and an unofficial one.
     */
    public PlayStoreMissingException() {
        super("Play Store app is either not installed or not the official version");
    }
}
