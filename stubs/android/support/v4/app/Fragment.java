package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment (its AARs aren't served here beside androidx):
 * Glide 3 names it in its with() overloads. The app hands Glide none.
 */
public class Fragment {
}
