package j6;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for Play Core 1.x's in-app review service interface (Play Core 1.x isn't served): asks
 * the Play Store for a review flow for a package; the answer comes to the callback.
 */
public interface c_2 extends IInterface {

    void H1(String packageName, Bundle extras, d_2 callback) throws RemoteException;
}
