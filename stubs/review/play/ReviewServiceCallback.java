package review.play;

import android.os.Binder;

/**
 * Stands in for Play Core 1.x's review callback binder (Play Core 1.x isn't served): the binder the
 * Play Store answers a review request on. The Play Store isn't here, so no answer comes.
 */
public class ReviewServiceCallback extends Binder {
}
