package app.eval;

import app.env.Builder;

/**
 * Stands in for play-services-measurement's interpreter step that binds a value in a new scope
 * (not served).
 */
public interface Resolver {

    Builder createRequest(Request request);
}
