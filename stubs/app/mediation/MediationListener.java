package app.mediation;

/**
 * Stands in for the Mobile Ads SDK's mediation listener (Mobile Ads isn't served): the ad events
 * that a mediation adapter reports; none are called here.
 */
public interface MediationListener {
}
