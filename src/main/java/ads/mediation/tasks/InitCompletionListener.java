package ads.mediation.tasks;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Records the start time so the completion task can measure how long the adapter took to
 * initialize.
 */
public class InitCompletionListener
    implements MaxAdapter.OnCompletionListener
{
    public final AdapterInitTask initTask;
    public final long startTime;

    public InitCompletionListener(AdapterInitTask initTask, long startTime)
    {
        this.initTask = initTask;
        this.startTime = startTime;
    }

    @Override
    public void onCompletion(MaxAdapter.InitializationStatus status, String message)
    {
        final long completionLatencyMs = this.initTask.adapterWrapper.adapterSpec.m("init_completion_delay_ms", -1L);
        // The result is handled by AdapterInitResultTask on the UI thread, after the
        // "init_completion_delay_ms" value with -1 as fallback.
        AppLovinSdkUtils.runOnUiThreadDelayed(new AdapterInitResultTask(this, status, message), completionLatencyMs);
    }
}
