package app.ads;

import com.google.android.gms.internal.ads.y2_2;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class xk0 implements mv1 {
    public xk0(y2_2 module) {
    }

    @Override
    public Object a() {
        return null;
    }
}
