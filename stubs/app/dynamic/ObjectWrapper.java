package app.dynamic;

import android.os.IInterface;

/** Stand-in for the Play services object wrapper interface the Mobile Ads SDK passes over binder (not served here). */
public interface ObjectWrapper extends IInterface {
}
