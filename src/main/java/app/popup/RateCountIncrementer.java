package app.popup;

/**
 * Increments the stored rate counter when the review flow task succeeds.
 */
public class RateCountIncrementer implements n6.a_2<Void> {

    public final ReviewFlowListener parent;

    public RateCountIncrementer(ReviewFlowListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(n6.k_2 task) {
        // Counts only when task.f() is true. A missing nRateNumber starts from 0.
        if (task.f()) {
            int n = parent.activity.prefs.getInt("nRateNumber", 0);
            n++;
            parent.activity.prefs.putInt("nRateNumber", n);
        }
    }
}
