package client;

/** Stand-in for the Mobile Ads SDK's client singleton (not served here): its flags, each read as its default. */
public final class AdClient {
    public static final AdClient instance = new AdClient();
    public final Flags flags = new Flags();

    public static final class Flag {
        final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public static final class Flags {
        public Object get(Flag flag) {
            return flag.defaultValue;
        }
    }
}
