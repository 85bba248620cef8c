package app.bytes;

/**
 * Stands in for a Tink key pair's value, shaded inside Firebase Auth (not served): its two byte
 * strings.
 */
public interface PrimaryProvider {

    ByteHolder getPrimary();

    ByteHolder getSecondary();
}
