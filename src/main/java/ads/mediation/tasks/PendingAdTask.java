/*
 * Marker interface with no methods for the items that PendingTaskQueue holds.
 */
package ads.mediation.tasks;

public interface PendingAdTask {
}
