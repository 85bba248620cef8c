package config.transform;

/**
 * The transformer an Options value carries; Options only holds it and calls no member of it.
 */
public interface Transformer {
}
