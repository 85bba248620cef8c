package app.common;

/**
 * Stands in for a Mobile Ads SDK client's settings (Mobile Ads isn't served): plain, none are set.
 */
public class ClientSettings {
}
