package app.popup;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Increments the stored rate counter when the review flow task succeeds.
 */
public class RateCountIncrementer implements OnCompleteListener<Void> {

    public final ReviewFlowListener parent;

    public RateCountIncrementer(ReviewFlowListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Counts only when the task succeeded. A missing nRateNumber starts from 0.
        if (task.isSuccessful()) {
            int n = parent.activity.prefs.getInt("nRateNumber", 0);
            n++;
            parent.activity.prefs.putInt("nRateNumber", n);
        }
    }
}
