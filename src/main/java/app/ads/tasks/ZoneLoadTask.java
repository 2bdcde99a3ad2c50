/*
 * When run, loads the zones for the SDK context held by the given start task.
 */
package app.ads.tasks;

import app.support.SdkUtils;

public class ZoneLoadTask implements Runnable
{
    public final SdkStartTask task;

    public ZoneLoadTask(SdkStartTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        SdkUtils.loadZones( task.sdk );
    }
}
