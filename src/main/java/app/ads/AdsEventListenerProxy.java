/*
 * Client side of a binder listener: notifyEvent puts the event string into a parcel from
 * obtainData and sends it to the wrapped IBinder as transaction code 1.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import ipc.BaseBinderProxy;

public final class AdsEventListenerProxy extends BaseBinderProxy implements H5AdsEventListener {
  public AdsEventListenerProxy(IBinder iBinder)
  {
    super(iBinder, "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener", 1);
  }

  @Override
  public final void notifyEvent(String str) {
    Parcel parcel = obtainData();
    parcel.writeString(str);
    sendTransaction(1, parcel);
  }
}
