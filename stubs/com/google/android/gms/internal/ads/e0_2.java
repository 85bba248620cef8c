package com.google.android.gms.internal.ads;

import app.ads.AdGraph;
import app.ads.c90;

/** Stand-in for a Mobile Ads SDK internal Dagger subcomponent (not served here): built for one request, it builds nothing. */
public class e0_2 {
    public e0_2(c90 parent, AdGraph graph, c1_2 request, y2_2 config) {
    }
}
