package ads.mediation.tasks;

/** Stand-in for the ad SDK's marker of tasks that watch for load timeouts. */
public interface TimeoutObserver {
}
