package app.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's GeneratedMessageLite (not served here): the message base and its default-instance registry. */
public abstract class GeneratedMessageLite {
    private static final Map<Class<?>, GeneratedMessageLite> defaultInstances = new ConcurrentHashMap<>();

    /** method is one more than the ordinal of the operation asked for; unknown operations give null. */
    public abstract Object dynamicMethod(int method, Object arg, Object arg2);

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }
}
