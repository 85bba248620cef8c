package app.ads;

import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.e0_2;
import com.google.android.gms.internal.ads.y2_2;

/** Stand-in for a Mobile Ads SDK internal Dagger subcomponent (not served here): what AdGraph overrides. */
public abstract class zc0 {
    public abstract ic0 a(c1_2 request, nc0 options);

    public abstract e0_2 b(c1_2 request, y2_2 config);

    public abstract ge0 c();

    public abstract kf0 d();
}
