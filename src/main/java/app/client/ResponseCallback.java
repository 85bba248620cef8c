/*
 * Adapts ad response events to a generic Callback: a response becomes a LoadAdError passed to
 * onSuccess, and an error passes the stored token to onFailure.
 */
package app.client;

import app.callback.Callback;

public final class ResponseCallback extends CallbackStub {
  public final Callback callback;
  public final Object token;

  public ResponseCallback(Callback callback, Object token) {
    this.callback = callback;
    this.token = token;
  }

  /**
   * With no callback the response is dropped, and it is converted only when a callback exists.
   */
  @Override
  public final void onResponse(ResponseInfoParcel responseInfo) {
    Callback callback = this.callback;
    if (callback != null) {
      callback.onSuccess(responseInfo.toFullResponseInfo());
    }

  }

  /**
   * onFailure runs only when both the callback and the token are non-null. Otherwise the error is
   * dropped without any notice.
   */
  @Override
  public final void onError() {
    Callback callback = this.callback;
    if (callback != null) {
      Object token = this.token;
      if (token != null) {
        callback.onFailure(this.token);
      }
    }

  }
}
