package base;

/** Stand-in for a Mobile Ads SDK base class (not served here): its selector picks nothing here. */
public abstract class SessionBase {
    public SessionBase(int kind) {
    }
}
