package app.client;

import android.os.IInterface;

/** Stand-in for the Mobile Ads SDK's response info interface (not served here): no members are called. */
public interface ResponseInfo extends IInterface {
}
