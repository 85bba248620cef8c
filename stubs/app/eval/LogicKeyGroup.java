package app.eval;

/**
 * Stands in for the logic command group of play-services-measurement's expression interpreter (not
 * served).
 */
public class LogicKeyGroup extends KeyGroup {
}
