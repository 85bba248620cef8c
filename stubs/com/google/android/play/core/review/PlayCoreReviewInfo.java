package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * Stands in for Play Core 1.x's ReviewInfo (Play Core 1.x isn't served), on the served review 2.x
 * one: 1.x gave the review flow's pending intent a public a(), which 2.x keeps package-private.
 * Subclasses give a(); a(info) reads it from any ReviewInfo.
 */
public abstract class PlayCoreReviewInfo extends ReviewInfo {

    public abstract PendingIntent a();

    public static PendingIntent a(ReviewInfo info) {
        return info.zza();
    }

    @Override
    final PendingIntent zza() {
        return a();
    }

    @Override
    final boolean zzb() {
        return false;
    }
}
