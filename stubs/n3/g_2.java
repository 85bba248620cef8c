package n3;

import app.ads.mv1;
import app.ads.nd0;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class g_2 implements mv1 {
    public g_2(nd0 module) {
    }

    @Override
    public Object a() {
        return null;
    }
}
