/*
 * Writes debug messages to Logcat under the tag LuckPan, each prefixed with the thread and the
 * source file and line of the caller found on the stack. The static enabled switch turns all
 * output off.
 */
package app.storage;

import android.util.Log;

public class DebugLogger {
    public static boolean enabled = true;

    public static DebugLogger instance = new DebugLogger();

    public void log(String msg) {
        if (!enabled) {
            return;
        }

        // Skips native frames, Thread frames such as getStackTrace itself, and this class's own
        // frames; the first frame left is the caller.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        String fileAndLine = null;
        if (trace != null) {
            for (int i = 0; i < trace.length; i++) {
                if (trace[i].isNativeMethod()) {
                    continue;
                }
                if (trace[i].getClassName().equals(Thread.class.getName())) {
                    continue;
                }
                if (trace[i].getClassName().equals(DebugLogger.class.getName())) {
                    continue;
                }
                fileAndLine = "["
                        + Thread.currentThread().getName() + "("
                        + Thread.currentThread().getId() + "): "
                        + trace[i].getFileName() + ":"
                        + trace[i].getLineNumber()
                        + "]";
                break;
            }
        }
        String toShow = fileAndLine != null ? fileAndLine + " - " + msg : msg;

        Log.d("LuckPan", toShow);
    }
}
