package app.provider;

/**
 * Stands in for the Mobile Ads SDK's factory interface (Mobile Ads isn't served): builds an
 * instance on each call.
 */
public interface HolderProvider {

    Object createHolder();
}
