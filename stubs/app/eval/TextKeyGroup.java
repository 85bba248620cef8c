package app.eval;

/**
 * Stands in for the text command group of play-services-measurement's expression interpreter (not
 * served).
 */
public class TextKeyGroup extends KeyGroup {
}
