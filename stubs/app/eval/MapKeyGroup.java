package app.eval;

/**
 * Stands in for the map command group of play-services-measurement's expression interpreter (not
 * served).
 */
public class MapKeyGroup extends KeyGroup {
}
