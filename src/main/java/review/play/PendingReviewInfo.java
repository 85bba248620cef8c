/*
 * A ReviewInfo that wraps the PendingIntent used to launch the review flow. Equality, hash code
 * and text are all derived from that intent.
 */
package review.play;

import android.app.PendingIntent;

import com.google.android.play.core.review.PlayCoreReviewInfo;
import com.google.android.play.core.review.ReviewInfo;

/**
 * ReviewInfo that holds the PendingIntent used to launch the review flow.
 */
public final class PendingReviewInfo extends PlayCoreReviewInfo {

    public final PendingIntent pendingIntent;

    public PendingReviewInfo(PendingIntent pendingIntent) {
        // Rejected at construction, so a() and the methods below never see a null intent.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final PendingIntent a() {
        return pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any ReviewInfo through PlayCoreReviewInfo.a, so a different ReviewInfo
        // class holding an equal intent counts as equal.
        if (obj instanceof ReviewInfo) {
            ReviewInfo other = (ReviewInfo) obj;
            return pendingIntent.equals(PlayCoreReviewInfo.a(other));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Depends only on pendingIntent, so two PendingReviewInfo objects that are equal also hash
        // equally.
        return pendingIntent.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        String inner = String.valueOf(pendingIntent);
        // The extra 26 characters cover the 25-character prefix plus the closing brace.
        StringBuilder sb = new StringBuilder(inner.length() + 26);
        sb.append("ReviewInfo{pendingIntent=");
        sb.append(inner);
        sb.append("}");
        return sb.toString();
    }
}
