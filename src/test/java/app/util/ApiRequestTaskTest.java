package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** The app's requests, through ApiRequestTask and StringUtils, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestTaskTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    private Message request(String url, String type) throws InterruptedException {
        final Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                reply[0] = Message.obtain(message);
            }
        };
        ApiRequestTask task = new ApiRequestTask(RuntimeEnvironment.getApplication(), handler);
        task.requestType = type;
        task.request(url, 5000);
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    private JSONObject send(String url, String type, int what, String params) throws Exception {
        Message reply = request(url + StringUtils.encrypt(params), type);
        assertEquals(what, reply.what);
        return new JSONObject(StringUtils.decrypt(reply.getData().getString("value")));
    }

    private JSONObject signup(String device) throws Exception {
        return send("https://calls.example/api.php?v=", "", 101, "m=signup&uuid=selvenex.free" + device
                + "&pk=com.selvenex.free.global.im&ver=1.0&country=IN&lang=en&firstInstallTime=0&from=");
    }

    private JSONObject addPoints(String points, String type) throws Exception {
        return send("https://points.example/api.php?v=", type, type.equals("Text") ? 102 : 101, "m=addpoints&uuid=selvenex.free"
                + StringUtils.getDeviceId() + "&points=" + points + "&type=game&ts=0&pk=com.selvenex.free.global.im&ver=1.0&country=IN&lang=en&firstInstallTime=0");
    }

    @Test
    public void signupGivesOneAccountPerDevice() throws Exception {
        JSONObject first = signup(StringUtils.getDeviceId());
        JSONObject again = signup(StringUtils.getDeviceId());
        assertEquals(0, again.getInt("errcode"));
        assertEquals(first.getString("sip"), again.getString("sip"));
        assertEquals(first.getString("passwd"), again.getString("passwd"));
        assertEquals("1000", again.getString("points"));
        assertNotEquals(first.getString("sip"), signup("other-device").getString("sip"));
    }

    @Test
    public void rateComesFromTheLongestPrefix() throws Exception {
        JSONObject rate = send("https://calls.example/api.php?v=", "Rate", 103,
                "m=price&iso=DE&phone=004915112345678&pk=com.selvenex.free.global.im&ver=1.0&country=DE&lang=en&firstInstallTime=0");
        assertEquals(0, rate.getInt("errcode"));
        assertEquals(15, rate.getInt("points"));
    }

    @Test
    public void pointsAddedThenDeductedGiveTheTotal() throws Exception {
        signup(StringUtils.getDeviceId());
        assertEquals("1100", addPoints("100", "").getString("points"));
        assertEquals("800", addPoints("-300", "Text").getString("points"));
    }

    @Test
    public void deductionPastTheBalanceIsRefused() throws Exception {
        signup(StringUtils.getDeviceId());
        assertEquals(-3, addPoints("-1001", "Text").getInt("errcode"));
        assertEquals("1000", addPoints("0", "").getString("points"));
    }

    @Test
    public void ipLookupGivesTheCountryOrFails() throws Exception {
        Message reply = request("https://ipinfo.io/json", "IP");
        assertEquals(105, reply.what);
        assertEquals("US", new JSONObject(reply.getData().getString("value")).getString("country"));
        server.stop();
        assertEquals(-202, request("https://ipinfo.io/json", "IP").what);
    }
}
