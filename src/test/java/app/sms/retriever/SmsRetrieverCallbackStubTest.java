/*
 * Feeds a Status into SmsRetrieverResultCallbackImpl the way a Binder call would, then checks that
 * it settles the supplied TaskCompletionSource. A success status completes the task, and a timeout
 * status fails it with an ApiException carrying the TIMEOUT code.
 */
package app.sms.retriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsRetrieverCallbackStubTest {

    @Test
    public void statusCompletesTheTask() throws RemoteException {
        TaskCompletionSource<Void> started = new TaskCompletionSource<>();
        assertTrue(deliver(started, Status.RESULT_SUCCESS));
        assertTrue(started.getTask().isSuccessful());

        TaskCompletionSource<Void> timedOut = new TaskCompletionSource<>();
        deliver(timedOut, Status.RESULT_TIMEOUT);
        assertEquals(CommonStatusCodes.TIMEOUT, ((ApiException) timedOut.getTask().getException()).getStatusCode());
    }

    /**
     * Builds the parcel in AIDL layout: the interface token, then 1 as the non-null marker, then
     * the flattened Status. The position is rewound to 0 so the stub reads from the start.
     * Transaction code 1 is the first call code and selects the callback method. A true return
     * means the stub recognised the code.
     */
    private static boolean deliver(TaskCompletionSource<Void> source, Status status) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
        data.writeInt(1);
        status.writeToParcel(data, 0);
        data.setDataPosition(0);
        return new SmsRetrieverResultCallbackImpl(source).transact(1, data, null, 0);
    }
}
