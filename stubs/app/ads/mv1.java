package app.ads;

/** Stand-in for the Mobile Ads SDK's copy of Dagger's Provider (not served here): a() gives the value. */
public interface mv1 {
    Object a();
}
