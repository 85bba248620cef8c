package app.eval;

/**
 * Stands in for the misc command group of play-services-measurement's expression interpreter (not
 * served).
 */
public class MiscKeyGroup extends KeyGroup {
}
