/*
 * Collects the current stats from the start task's SDK context and submits them to the stats
 * manager in one step.
 */
package app.ads.tasks;

import app.ads.SdkContext;

public class StatsReportTask implements Runnable
{
    public final SdkStartTask task;

    public StatsReportTask(SdkStartTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        SdkContext sdk = task.sdk;
        sdk.statsManager.submit( sdk.statsCollector.collect() );
    }
}
