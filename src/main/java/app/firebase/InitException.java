package app.firebase;

public class InitException extends BaseFirebaseException {
    /**
     * The message goes through the same Preconditions.checkNotEmpty call as every BaseFirebaseException.
     */
    public InitException(String str) {
        super(str);
    }
}
