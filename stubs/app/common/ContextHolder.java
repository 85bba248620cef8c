package app.common;

import android.content.Context;

import app.inject.Source;

/**
 * Stands in for the Mobile Ads SDK's injected context (Mobile Ads isn't served): a source that
 * gives the context.
 */
public interface ContextHolder extends Source {

    @Override
    Context createHolder();
}
