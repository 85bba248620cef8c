/*
 * Static helpers whose only shared state is one date formatter per thread. encrypt and decrypt
 * pair up as URL-safe Base64 over UTF-8. All the date checks go through daysSince, which compares
 * a yyyy-MM-dd string with today's date in the device's time zone.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import ioutil.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers the screens share: the app's request encoding, device and version facts, the server's
 * dates, streams and sizes.
 */
public class StringUtils {
    /** The server's dates (create_date) and the stored day stamps are yyyy-MM-dd. */
    public static final ThreadLocal<SimpleDateFormat> dateFormats = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // Each thread gets its own instance because SimpleDateFormat keeps parse state;
            // Locale.US keeps ASCII digits whatever the device language.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    /** Encodes the request parameters for the "v" query value: URL-safe Base64 of the UTF-8 text. */
    public static String encrypt(String params) {
        // URL_SAFE uses "-" and "_", NO_PADDING drops the trailing "=" and NO_WRAP keeps
        // everything on one line, so the result can go into a query string as it is.
        return Base64.encodeToString(params.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Undoes encrypt on a server reply; null when the reply is missing or not encoded. */
    public static String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            // trim removes whitespace or a newline around the reply body before decoding.
            return new String(Base64.decode(value.trim(), Base64.URL_SAFE), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A stable id for this device, made from its build facts. */
    public static String getDeviceId() {
        String facts = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        // nameUUIDFromBytes gives a name-based UUID, so the same build facts always give the same
        // id, reinstall or not.
        return UUID.nameUUIDFromBytes(facts.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns 0, and getVersionName returns "", when packageInfo cannot look the package up.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /** The invitation link, with the SIP user as the referrer. */
    public static String getShareText(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName()
                + "&referrer=" + MMKV.defaultMMKV().getString("username", "");
    }

    /** True when a "+" number starts with the given dial code (stored without "+"). */
    public static boolean startsWithDialCode(String number, String dialCode) {
        // A number without "+" never matches: "+441234" with "44" is true, "441234" with "44" is
        // false.
        return number.startsWith("+" + dialCode);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 50 dp at density 2.75 is 137.5, which
        // gives 138 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String readStream(InputStream in) {
        try {
            return new String(IoUtils.toByteArray(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read yields "" rather than an exception, so fetch passes an empty body on
            // as a normal reply.
            return "";
        }
    }

    public static boolean isToday(String day) {
        return daysSince(day) == 0;
    }

    /** An account created today. */
    public static boolean isNewUser(String createDate) {
        return daysSince(createDate) == 0;
    }

    /** An account created within the last week. */
    public static boolean isRecentUser(String createDate) {
        long days = daysSince(createDate);
        return days >= 0 && days < 7;
    }

    /** An account older than a week. */
    public static boolean isLegacyDate(String createDate) {
        return daysSince(createDate) >= 7;
    }

    /** Whole days from a yyyy-MM-dd date to today; -1 when it doesn't parse. */
    private static long daysSince(String day) {
        try {
            SimpleDateFormat format = dateFormats.get();
            Date date = format.parse(day);
            // Formatting today and parsing it back gives today's midnight, so both dates are whole
            // days.
            Date today = format.parse(format.format(new Date()));
            // Rounding absorbs a 23- or 25-hour day across a daylight-saving change. A future date
            // gives a negative count, which is clamped to -1 like a parse failure. Example: an
            // account created two days ago gives 2, so isRecentUser is true while isNewUser and
            // isLegacyDate are false.
            return Math.max(-1, Math.round((today.getTime() - date.getTime()) / 86400000.0));
        } catch (ParseException | NullPointerException e) {
            // -1 makes isToday, isNewUser, isRecentUser and isLegacyDate all false.
            return -1;
        }
    }
}
