package app.eval;

/**
 * Stands in for a value of play-services-measurement's expression interpreter (not served).
 */
public class Request {
}
