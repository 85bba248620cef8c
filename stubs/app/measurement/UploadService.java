package app.measurement;

import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.Arrays;
import java.util.List;

/**
 * Stands in for play-services-measurement's upload service (not served): the state of an upload
 * and its steps. Analytics isn't rebuilt, so nothing is sent: scheduling, uploading and finishing
 * do nothing.
 */
public class UploadService {

    public List<Long> pendingBundleIds;
    public List<Long> failedBundleIds;
    public final Preferences preferences = new Preferences();
    public Database database;
    public NetworkStatus networkStatus;
    public long nextUploadTime;
    public long disableUntil;
    public boolean uploadInProgress;
    private final TaskQueue taskQueue = new TaskQueue();
    private final Logger logger = new Logger();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public void checkMainThread() {
    }

    public Clock getClock() {
        return DefaultClock.getInstance();
    }

    public Logger getLogger() {
        return logger;
    }

    public boolean isNetworkAvailable() {
        return networkStatus != null && networkStatus.isConnected();
    }

    public void scheduleUpload() {
    }

    public void upload() {
    }

    public void finishUpload() {
    }

    public static final class TaskQueue {

        public void flush() {
        }
    }

    public static final class Preferences {

        public final Setting lastUploadTime = new Setting();
        public final Setting lastUploadAttempt = new Setting();
        public final Setting retryTime = new Setting();
    }

    public static final class Setting {

        public long value;

        public void set(long value) {
            this.value = value;
        }
    }

    public static final class Logger {

        public final Channel info = new Channel(Log.INFO);
        public final Channel error = new Channel(Log.ERROR);
    }

    public static final class Channel {

        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... args) {
            Log.println(priority, "Measurement", message + " " + Arrays.toString(args));
        }
    }
}
