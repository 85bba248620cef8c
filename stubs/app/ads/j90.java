package app.ads;

import com.google.android.gms.internal.ads.c1_2;

/** Stand-in for a Mobile Ads SDK internal Dagger subcomponent (not served here): built for one request, it builds nothing. */
public final class j90 implements ic0 {
    public j90(c90 parent, AdGraph graph, c1_2 request, nc0 options) {
    }
}
