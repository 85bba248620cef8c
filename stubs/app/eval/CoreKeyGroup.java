package app.eval;

/**
 * Stands in for the core command group of play-services-measurement's expression interpreter (not
 * served).
 */
public class CoreKeyGroup extends KeyGroup {
}
