package app.ads;

/** Stand-in for the Mobile Ads SDK's copy of a Dagger collections helper (not served here). */
public final class DaggerCollections {
    /** The capacity a hash map needs to hold the given number of entries without growing. */
    public static int hashMapCapacity(int expectedSize) {
        // Unlike Dagger's, large sizes aren't capped.
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f) + 1;
    }
}
