package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import com.google.android.gms.ads.AdError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseInfoParcelTest {
    @Test
    public void aParcelledErrorReadsBackWithItsCauseFlattenedToOneLevel() {
        ResponseInfoParcel root = new ResponseInfoParcel(9, "root", "root.domain", null, null);
        ResponseInfoParcel cause = new ResponseInfoParcel(1, "Network error.", "net.domain", root, null);
        Parcel parcel = Parcel.obtain();
        new ResponseInfoParcel(3, "No fill.", "ads.domain", cause, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        AdError error = ResponseInfoParcel.CREATOR.createFromParcel(parcel).toResponseInfo();
        parcel.recycle();

        assertEquals(3, error.getCode());
        assertEquals("No fill.", error.getMessage());
        assertEquals("ads.domain", error.getDomain());
        assertEquals(1, error.getCause().getCode());
        assertEquals("Network error.", error.getCause().getMessage());
        assertEquals("net.domain", error.getCause().getDomain());
        assertNull(error.getCause().getCause());
    }
}
