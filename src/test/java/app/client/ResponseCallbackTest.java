/*
 * Feeds ResponseCallback into a callback that logs whatever it receives. A response parcel must
 * reach onSuccess as a LoadAdError. onError must pass the callback's token to onFailure only when
 * one was given.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Binder;
import app.callback.Callback;
import com.google.android.gms.ads.LoadAdError;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseCallbackTest {
    private final List<Object> received = new ArrayList<>();
    private final Callback callback = new Callback() {
        @Override
        public void onSuccess(LoadAdError error) {
            received.add(error);
        }

        @Override
        public void onFailure(Object token) {
            received.add(token);
        }
    };

    @Test
    public void aResponseIsHandedOnAsALoadErrorWithItsResponseInfo() {
        // The parcel's last argument decides the result: with a binder the error carries response
        // info, with null it carries none.
        new ResponseCallback(callback, null).onResponse(new ResponseInfoParcel(3, "No fill.", "ads.domain", null, new Binder()));
        new ResponseCallback(callback, null).onResponse(new ResponseInfoParcel(0, "Timeout.", "ads.domain", null, null));

        LoadAdError withInfo = (LoadAdError) received.get(0);
        assertNotNull(withInfo.getResponseInfo());
        assertNull(((LoadAdError) received.get(1)).getResponseInfo());
    }

    @Test
    public void anErrorHandsOnTheTokenOnlyWhenThereIsOne() {
        // With a null token onError forwards nothing, so the list holds only the second call's
        // token.
        new ResponseCallback(callback, null).onError();
        new ResponseCallback(callback, "token").onError();
        assertEquals(List.of("token"), received);
    }
}
