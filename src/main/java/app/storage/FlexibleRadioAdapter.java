package app.storage;

/**
 * What FlexibleRadio is handed to fill its buttons.
 */
public interface FlexibleRadioAdapter {
}
