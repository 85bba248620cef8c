package app.firebase;

public class ValidationException extends BaseFirebaseException {
    /**
     * The message goes through the same Preconditions.checkNotEmpty call as every BaseFirebaseException.
     */
    public ValidationException(String str) {
        super(str);
    }
}
