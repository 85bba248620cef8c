/*
 * Runs one HTTP GET per call on a fresh thread and answers through a Handler Message. request
 * stores the timeout on the task and starts HttpRunnable, which calls fetch. fetch resolves the
 * url through target, requires HTTP 200 and reads the body as UTF-8 text. The Message is handled
 * on the Handler's own thread, not on the worker.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one of the app's requests on its own thread and posts the reply body to the caller's
 * Handler under the key "value". The message code tells the caller which request answered:
 * requestType "Text" 102, "Rate" 103, "IP" 105 (-202 when it fails), "Config" 107 (-201 when it
 * fails), anything else 101; a failed request is -200.
 * When the system property app.server is set (e.g. http://127.0.0.1:8080), it replaces the
 * scheme and host of every url, so the app's fixed hosts reach the server on this machine;
 * unset, the urls stand.
 */
public class ApiRequestTask {
    public static final String SERVER_PROPERTY = "app.server";
    public Context context;
    public Handler handler;
    public String requestType = "";
    /** Set by the callers, always to ""; every request is a GET. */
    public String body = "";
    /** Connect and read timeout; 0 waits as long as the connection lasts. */
    public int timeoutMs;

    public ApiRequestTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Requests the url on a new thread. */
    public void request(String url, int timeoutMs) {
        // Stored on the task and read by fetch on the worker thread when it connects.
        this.timeoutMs = timeoutMs;
        new Thread(new HttpRunnable(this, url)).start();
    }

    public static String target(String url) {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return base.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }

    public String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target(url)).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        try {
            // Any status other than 200 becomes an IOException, so HttpRunnable sends a failure
            // code; the message names the url as given, not the rewritten one.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            return StringUtils.readStream(connection.getInputStream());
        } finally {
            // Runs on success and on failure, releasing the connection once the body is read or
            // the error is thrown.
            connection.disconnect();
        }
    }

    /** Fetches one url for a task and posts its reply, or its failure, to the task's Handler. */
    public static class HttpRunnable implements Runnable {
        public final ApiRequestTask task;
        public final String url;

        public HttpRunnable(ApiRequestTask task, String url) {
            this.task = task;
            this.url = url;
        }

        @Override
        public void run() {
            // A null requestType counts as "", which falls through to 101 on success and -200 on
            // failure.
            String type = task.requestType == null ? "" : task.requestType;
            Message message = Message.obtain(task.handler);
            try {
                String value = task.fetch(url);
                message.what = type.equals("Text") ? 102 : type.equals("Rate") ? 103 : type.equals("IP") ? 105 : type.equals("Config") ? 107 : 101;
                Bundle data = new Bundle();
                data.putString("value", value);
                message.setData(data);
            } catch (IOException e) {
                e.printStackTrace();
                message.what = type.equals("IP") ? -202 : type.equals("Config") ? -201 : -200;
            }
            // Runs after both branches, so each request that succeeds or fails with an IOException
            // posts exactly one message.
            task.handler.sendMessage(message);
        }
    }
}
