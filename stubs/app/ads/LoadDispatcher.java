package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for a Mobile Ads SDK internal load reporter (not served here): the executor its reports run on. */
public class LoadDispatcher {
    public final Executor executor;

    public LoadDispatcher(Executor executor) {
        this.executor = executor;
    }
}
