package app.firebase;

public class BaseFirebaseException extends Exception {
    /**
     * The no-argument form leaves the detail message null and never calls Preconditions.checkNotEmpty.
     */
    @Deprecated
    public BaseFirebaseException() {
    }

    public BaseFirebaseException(String str) {
        super(str);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str, "Detail message must not be empty");
    }
}
