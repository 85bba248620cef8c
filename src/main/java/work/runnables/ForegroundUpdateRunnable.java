package work.runnables;

import androidx.work.impl.WorkDatabase;

import work.model.WorkSpec;
import work.model.WorkSpecDao;
import work.model.WorkSpecDaoImpl;

public class ForegroundUpdateRunnable implements Runnable {
    public final androidx.work.impl.foreground.a_2 owner;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundUpdateRunnable(androidx.work.impl.foreground.a_2 processor, WorkDatabase workDatabase, String workSpecId) {
		this.owner = processor;
		this.workDatabase = workDatabase;
		this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
		WorkSpecDao workSpecDao = workDatabase.q();
		final WorkSpec workSpec = ((WorkSpecDaoImpl) workSpecDao).getWorkSpec(workSpecId);
		// A missing spec, or one not marked foreground, changes nothing.
		if (workSpec != null && workSpec.isForeground()) {
			// Track the spec and hand the updated set on
			synchronized (owner.t) {
				// The put, the add and the hand-off to owner.y all run under the owner.t lock as
				// one step.
				owner.w.put(workSpecId, workSpec);
				owner.x.add(workSpec);
				owner.y.b(owner.x);
			}
		}
    }
}
