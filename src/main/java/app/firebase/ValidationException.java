package app.firebase;

public class ValidationException extends BaseFirebaseException {
    /**
     * The message goes through the same d_2.f call as every BaseFirebaseException.
     */
    public ValidationException(String str) {
        super(str);
    }
}
