package app.eval;

/**
 * Stands in for the list command group of play-services-measurement's expression interpreter (not
 * served).
 */
public class ListKeyGroup extends KeyGroup {
}
