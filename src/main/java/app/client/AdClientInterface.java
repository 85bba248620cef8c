/*
 * Declares what a remote ad client offers: lifecycle control, loading and requesting ads with an
 * AdRequestParcel, setters that attach listeners, callbacks and options, and getters that read
 * back size, listeners, response details and loading state. Because it extends IInterface, an
 * implementation can hand out the binder behind it, so a caller can drive a client that runs in
 * another process.
 */
package app.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.ads.AdCompatListener;
import app.ads.AdMetadataListener;
import app.ads.NativeAdCallback;
import app.ads.PurchaseListener;
import app.ads.RewardedAdCallback;
import app.dynamic.ObjectWrapper;

public interface AdClientInterface extends IInterface {
  /**
   * Only destroy, pause and resume declare RemoteException, so callers of every other method here
   * get no checked remote failure from this interface.
   */
  void destroy() throws RemoteException;

  void pause() throws RemoteException;

  void resume() throws RemoteException;

  void setAdSize(AdSize adSize);

  void setCorrelator(Correlator correlator);

  /**
   * The load result comes back through the callback, while requestAd takes the same parcel and
   * answers with a boolean.
   */
  void loadAd(AdRequestParcel request, AdLoadCallback callback);

  void setRewardedAdCallback(RewardedAdCallback callback);

  void setRequestAgent(String requestAgent);

  void setRequestListener(RequestListener listener);

  void setAdListener(AdListener listener);

  void setUserId(String userId);

  void setAdMetadataListener(AdMetadataListener listener);

  void setAppEventListener(AppEventListener listener);

  void setSignalsListener(SignalsListener listener);

  boolean isReady();

  void setNativeAdCallback(NativeAdCallback callback);

  void setPurchaseListener(PurchaseListener listener, String value);

  void showVideo();

  void setAdCompatListener(AdCompatListener listener);

  Bundle getExtras();

  AdSize getAdSize();

  AdListener getAdListener();

  AppEventListener getAppEventListener();

  void setImmersiveMode(boolean enabled);

  ObjectWrapper getAdInfo();

  void setOnPaidEventListener(OnPaidEventListener listener);

  ResponseInfo getResponseInfo();

  boolean isLoading();

  void setVideoOptions(VideoOptionsParcel options);

  VideoController getVideoController();

  boolean requestAd(AdRequestParcel request);

  String getMediationAdapterClassName();

  void setPlacementCallback(PlacementCallback callback);

  String getResponseId();

  void setSignalsCallback(SignalsCallback callback);

  void setMuted(boolean muted);

  void setAdClickListener(AdClickListener listener);

  String getAdUnitId();

  void stopLoading();

  void setOverlay(ObjectWrapper overlay);
}
