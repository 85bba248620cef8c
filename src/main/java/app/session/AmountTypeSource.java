package app.session;

/**
 * Interface for a source that reports an integer amount and a type string.
 */
public interface AmountTypeSource {
    int getAmount();

    String getType();
}
