/*
 * Passes the response held by the wrapped LatestActivityHideRunnable to the lucky activity's
 * updateView, reaching the activity through that runnable's callback.
 */
package app.ui.action;

public class LatestActivityRunnable implements Runnable {
    public final LatestActivityHideRunnable holder;

    public LatestActivityRunnable(LatestActivityHideRunnable latestActivityHideRunnable) {
        this.holder = latestActivityHideRunnable;
    }

    @Override
    public void run() {
        holder.holder.activity.updateView(holder.response);
    }
}
