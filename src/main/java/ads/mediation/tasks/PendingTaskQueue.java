/*
 * Keeps pending tasks in a synchronized list. Each single call locks the list, but iteration must
 * synchronize on it.
 */
package ads.mediation.tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PendingTaskQueue {
	public final List<PendingAdTask> pending;

	public PendingTaskQueue() {
		pending = Collections.synchronizedList(new ArrayList<PendingAdTask>());
	}
}
