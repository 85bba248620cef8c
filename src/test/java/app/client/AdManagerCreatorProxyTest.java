/*
 * Runs under Robolectric with a local Binder acting as the remote end of AdManagerCreatorProxy.
 * Its onTransact checks the interface token and records the transaction code and each value in the
 * order read. It then replies with no exception and a fixed binder. The test checks that the proxy
 * returns that binder and wrote the expected code and values in order.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerCreatorProxyTest {
    @Test
    public void createAdManagerSendsItsArgumentsInOrderAndReturnsTheReplyBinder() {
        IBinder context = new Binder();
        IBinder options = new Binder();
        IBinder manager = new Binder();
        List<Object> seen = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws if the proxy wrote a different interface token first.
                data.enforceInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
                seen.add(code);
                seen.add(data.readStrongBinder());
                // The first int read here must be 1, and it comes before the 320 that the size
                // writes.
                seen.add(data.readInt());
                seen.add(data.readInt());
                seen.add(data.readString());
                seen.add(data.readStrongBinder());
                seen.add(data.readInt());
                seen.add(data.readInt());
                reply.writeNoException();
                reply.writeStrongBinder(manager);
                return true;
            }
        };
        AdSize adSize = new AdSize() {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The size writes a single int, so the stub reads exactly one int for it.
                dest.writeInt(320);
            }
        };

        // The lambdas act as the context and options wrappers, each returning its own binder.
        IBinder result = new AdManagerCreatorProxy(remote).createAdManager(() -> context, adSize, "unit-1", () -> options, 7, 3);

        assertSame(manager, result);
        assertEquals(List.of(2, context, 1, 320, "unit-1", options, 7, 3), seen);
    }
}
