package app.eval;

/**
 * Stands in for the math command group of play-services-measurement's expression interpreter (not
 * served).
 */
public class MathKeyGroup extends KeyGroup {
}
