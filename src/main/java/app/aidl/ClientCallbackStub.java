/*
 * Binder endpoint that checks each incoming call's interface descriptor, reads the parcelables for
 * transaction codes 3, 4, 6, 7, 8 and 9, and acknowledges them with an empty reply. Only code 8
 * acts on its data: it treats this object as a ClientService and posts a ClientTask built from the
 * read zak to that service's handler. The other known codes read their payloads and drop them, and
 * unknown codes return false.
 */
package app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zae;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import app.client.ClientTask;

import service.ClientService;

public class ClientCallbackStub extends Binder implements IInterface {
    /**
     * Registering under the given descriptor makes getInterfaceDescriptor return it, and
     * onTransact then enforces that descriptor.
     */
    public ClientCallbackStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user transaction range go to the base Binder first
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            // Codes up to LAST_CALL_TRANSACTION must carry this interface's descriptor,
            // or enforceInterface throws.
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            // When the base Binder does not handle a code above the user range, control falls into
            // the switch, whose cases only match 3 to 9, so the default case returns false.
            return true;
        }
        // Throws ClassCastException unless the runtime object also implements the sign-in callbacks (zae).
        zae cd = (zae) this;
        switch (code) {
            case 3:
                // The two reads must follow the order in which the caller wrote them, or each
                // value is read from the wrong bytes.
                ConnectionResult f = ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
                zaa c = ParcelHelper.readParcelable(data, zaa.CREATOR);
                break;
            case 4:
                Status s = ParcelHelper.readParcelable(data, Status.CREATOR);
                break;
            case 6:
                Status s2 = ParcelHelper.readParcelable(data, Status.CREATOR);
                break;
            case 7:
                Status s3 = ParcelHelper.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount account = ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                zak e = ParcelHelper.readParcelable(data, zak.CREATOR);
                ClientService service = (ClientService) cd;
                // The task is posted rather than run, so onTransact writes its reply without
                // waiting for the task to finish.
                service.handler.post(new ClientTask(service, e));
                break;
            case 9:
                zag request = ParcelHelper.readParcelable(data, zag.CREATOR);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
