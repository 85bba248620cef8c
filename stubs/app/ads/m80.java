package app.ads;

import com.google.android.gms.internal.ads.p4_2;
import r4.s7_2;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class m80 implements mv1 {
    public m80(p4_2 module, mv1 p1) {
    }

    public m80(s7_2 module, mv1 p1) {
    }

    @Override
    public Object a() {
        return null;
    }
}
