package work.runnables;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

public class ForegroundUpdateRunnable implements Runnable {
    public final SystemForegroundDispatcher owner;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundUpdateRunnable(SystemForegroundDispatcher dispatcher, WorkDatabase workDatabase, String workSpecId) {
		this.owner = dispatcher;
		this.workDatabase = workDatabase;
		this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
		WorkSpecDao workSpecDao = workDatabase.workSpecDao();
		final WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
		// A missing spec, or one without constraints, changes nothing.
		if (workSpec != null && workSpec.hasConstraints()) {
			// Track the spec and hand the updated set on
			Set<WorkSpec> trackedWorkSpecs = (Set<WorkSpec>) field("mTrackedWorkSpecs");
			synchronized (field("mLock")) {
				// The put, the add and the hand-off to the constraints tracker all run under the
				// owner's lock as one step.
				((Map<String, WorkSpec>) field("mWorkSpecById")).put(workSpecId, workSpec);
				trackedWorkSpecs.add(workSpec);
				((WorkConstraintsTracker) field("mConstraintsTracker")).replace(trackedWorkSpecs);
			}
		}
    }

    // The dispatcher keeps these fields package-private, so they are read by name.
    private Object field(String name) {
		try {
			Field field = SystemForegroundDispatcher.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
    }
}
