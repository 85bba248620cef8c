package n3;

import app.ads.mv1;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class q_2 implements mv1 {
    public q_2(mv1 p1, int kind) {
    }

    @Override
    public Object a() {
        return null;
    }
}
