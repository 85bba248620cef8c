package app.eval;

/**
 * Stands in for play-services-measurement's interpreter fallback for commands no group holds (not
 * served): it refuses them.
 */
public class DefaultResolver extends KeyGroup {
}
