package app.client;

/** Stand-in for a Mobile Ads SDK internal load-callback stub (not served here): a load's error parcel, or its end without one. */
public abstract class CallbackStub {
    public abstract void onResponse(ResponseInfoParcel responseInfo);

    public abstract void onError();
}
