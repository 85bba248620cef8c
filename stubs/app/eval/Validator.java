package app.eval;

import java.util.Objects;

import app.env.Builder;

/**
 * Stands in for play-services-measurement's interpreter checks (not served): a command needs a
 * scope.
 */
public final class Validator {

    public static void validate(Builder builder) {
        Objects.requireNonNull(builder, "scope");
    }
}
