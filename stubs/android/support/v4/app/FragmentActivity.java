package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the old support library's FragmentActivity (not served here beside androidx):
 * Glide 3 names it in its with() overloads and checks for it; the app's activities are androidx ones.
 */
public class FragmentActivity extends Activity {
}
