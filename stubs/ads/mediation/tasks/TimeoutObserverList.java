package ads.mediation.tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the ad SDK's list of tasks that watch for load timeouts. */
public class TimeoutObserverList {
    public final List<TimeoutObserver> observers = new CopyOnWriteArrayList<>();
}
