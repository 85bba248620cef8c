package app.client;

import android.os.RemoteException;

/**
 * Stands in for a Mobile Ads SDK remote interface that gives an id (Mobile Ads isn't served).
 */
public interface IdProvider {

    String getId() throws RemoteException;
}
