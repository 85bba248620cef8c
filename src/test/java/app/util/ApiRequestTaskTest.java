/*
 * Sends requests through ApiRequestTask to the local AppServer and waits for the reply Message
 * that the task posts to a main-looper Handler. A fresh server is started before each test and
 * stopped after it.
 */
package app.util;

import static org.junit.Assert.assertEquals;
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

/** The app's requests through ApiRequestTask, against the server replacement. */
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
        // Clearing the server property along with the server keeps it from leaking into later
        // tests in the same JVM.
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    /**
     * The handler keeps a copy made by Message.obtain, because the looper recycles the original
     * after handleMessage returns. The loop polls up to 500 times at 10 ms each, about five
     * seconds, idling the main looper each time so the posted reply gets delivered. On timeout it
     * returns null.
     */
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

    @Test
    public void ipLookupGivesTheCountryOrFails() throws Exception {
        // A successful IP lookup replies with what set to 105 and a JSON string under the value
        // key.
        Message reply = request("https://ipinfo.io/json", "IP");
        assertEquals(105, reply.what);
        assertEquals("US", new JSONObject(reply.getData().getString("value")).getString("country"));
        // With the server stopped, the same request fails and the task reports -202 instead.
        server.stop();
        assertEquals(-202, request("https://ipinfo.io/json", "IP").what);
    }
}
