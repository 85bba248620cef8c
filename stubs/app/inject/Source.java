package app.inject;

/**
 * Stands in for the injection provider the Mobile Ads SDK builds on (Mobile Ads isn't served):
 * gives an instance on each call.
 */
public interface Source {

    Object createHolder();
}
