/*
 * Asks a remote ad manager creator, through its binder, to build an ad manager, and returns the
 * binder that the creator sends back.
 */
package app.client;

import android.os.IBinder;
import android.os.Parcel;

import app.ads.AdOptionsParcel;
import app.ads.ParcelUtils;
import app.binder.BinderProxy;
import app.dynamic.ObjectWrapper;

public final class AdManagerCreatorProxy extends BinderProxy {

  public AdManagerCreatorProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 1);
  }

  /**
   * The arguments are written in a fixed order (context, size, unit id, options, then the two
   * version numbers), and the receiving side reads them in that same order. Reordering these
   * writes breaks the call. The reply comes from transaction 2, and its binder is read before the
   * reply parcel is recycled.
   */
  public final IBinder createAdManager(ObjectWrapper context, AdSize adSize, String adUnitId, AdOptionsParcel options, int clientVersion, int serverVersion) {
    Parcel data = obtainParcel();
    ParcelUtils.writeObject(data, context);
    ParcelUtils.writeParcelable(data, adSize);
    data.writeString(adUnitId);
    ParcelUtils.writeObject(data, options);
    data.writeInt(clientVersion);
    data.writeInt(serverVersion);
    Parcel returnData = transact(2, data);
    IBinder returnBinder = returnData.readStrongBinder();
    returnData.recycle();
    return returnBinder;
  }
}
