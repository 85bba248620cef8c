/*
 * Carries an ad error across a binder as a parcel: a code, a response id, an adapter name, an
 * optional nested cause and an optional binder for response details. It turns itself into the
 * public AdError or LoadAdError types.
 */
package app.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResponseInfoParcel extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new ResponseInfoParcelCreator();
  public final int code;
  public final String responseId;
  public final String adapterName;
  /**
   * The cause is converted only one level deep by both conversion methods, so any cause attached
   * to the cause is dropped.
   */
  public ResponseInfoParcel cause;
  public IBinder binder;

  public ResponseInfoParcel(int code, String responseId, String adapterName, ResponseInfoParcel cause, IBinder binder) {
    this.code = code;
    this.responseId = responseId;
    this.adapterName = adapterName;
    this.cause = cause;
    this.binder = binder;
  }

  /**
   * Builds a plain AdError, which leaves out the binder and any response details.
   */
  public final AdError toResponseInfo() {
    ResponseInfoParcel causeInfo = cause;
    return new AdError(
      code,
      responseId,
      adapterName,
      causeInfo == null ? null : new AdError(causeInfo.code, causeInfo.responseId, causeInfo.adapterName)
    );
  }

  public final LoadAdError toFullResponseInfo() {
    ResponseInfoParcel causeInfo = cause;
    AdError causeAdError = causeInfo == null
      ? null
      : new AdError(causeInfo.code, causeInfo.responseId, causeInfo.adapterName);
    int code = this.code;
    String responseId = this.responseId;
    String adapterName = this.adapterName;

    // queryLocalInterface yields the implementation itself when the binder lives in this process.
    // Otherwise a ResponseInfoProxy wraps it to make remote calls, and a null binder leaves the
    // response info null.
    IBinder binder = this.binder;
    ResponseInfo responseBinder = null;
    if (binder != null) {
      var local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
      if (local instanceof ResponseInfo) {
        responseBinder = (ResponseInfo) local;
      } else {
        responseBinder = new ResponseInfoProxy(binder);
      }
    }

    return new LoadAdError(
      code,
      responseId,
      adapterName,
      causeAdError,
      responseBinder != null ? new com.google.android.gms.ads.ResponseInfo(responseBinder) : null
    );
  }

  /**
   * Field numbers 1 to 5 must match what the reading side expects. The false flags mean a null
   * string, cause or binder leaves its field out rather than writing a null marker. The cause is
   * written as a nested parcelable, together with its own cause.
   */
  @Override
  public final void writeToParcel(Parcel destination, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(destination);
    int code = this.code;
    // header of field 1 with a four-byte size, followed by the value
    destination.writeInt(262145);
    destination.writeInt(code);
    SafeParcelWriter.writeString(destination, 2, responseId, false);
    SafeParcelWriter.writeString(destination, 3, adapterName, false);
    SafeParcelWriter.writeParcelable(destination, 4, cause, flags, false);
    SafeParcelWriter.writeIBinder(destination, 5, binder, false);
    SafeParcelWriter.finishObjectHeader(destination, start);
  }
}
