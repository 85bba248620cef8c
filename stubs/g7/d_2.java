package g7;

import android.util.Log;

import java.util.Locale;

/**
 * Stands in for Play Core 1.x's logger (Play Core 1.x isn't served): logs an error under its tag,
 * the message formatted with its arguments.
 */
public final class d_2 {

    private final String tag;

    public d_2(String tag) {
        this.tag = tag;
    }

    public void b(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args), error);
    }
}
