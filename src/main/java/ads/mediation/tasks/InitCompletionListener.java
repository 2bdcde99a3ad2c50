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
    public final AdapterInitTask adapterWrapper;
    public final long startTime;

    public InitCompletionListener(AdapterInitTask wrapper, long startTime)
    {
        this.adapterWrapper = wrapper;
        this.startTime = startTime;
    }

    @Override
    public void onCompletion(MaxAdapter.InitializationStatus status, String message)
    {
        final long completionLatencyMs = this.adapterWrapper.adapterWrapper.adapterSpec.m("init_completion_delay_ms", -1L);
        // The result is handled by AdapterInitTask2 on the UI thread, after the
        // "init_completion_delay_ms" value with -1 as fallback.
        AppLovinSdkUtils.runOnUiThreadDelayed(new AdapterInitTask2(this, status, message), completionLatencyMs);
    }
}
