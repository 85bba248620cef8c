package core;

/** Stand-in for the Mobile Ads SDK's services singleton (not served here): its clock reads the system time. */
public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final Clock clock = new Clock();

    public static final class Clock {
        public long currentTime() {
            return System.currentTimeMillis();
        }
    }
}
