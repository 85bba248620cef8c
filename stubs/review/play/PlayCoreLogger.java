package review.play;

import android.util.Log;

import java.util.Locale;

/**
 * Stands in for Play Core 1.x's logger (Play Core 1.x isn't served): logs an error under its tag,
 * the message formatted with its arguments.
 */
public final class PlayCoreLogger {

    private final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void error(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args), error);
    }
}
