/*
 * Starts initialization of the wrapped adapter with the given parameters and activity. The
 * completion listener is built from this task and the recorded start time.
 */
package ads.mediation.tasks;

import android.app.Activity;
import android.os.SystemClock;

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

public class AdapterInitTask implements Runnable {
    public final AdapterWrapper adapterWrapper;
    public final MaxAdapterInitializationParameters parameters;
    public final Activity activity;

    public AdapterInitTask(AdapterWrapper adapterWrapper,
                           MaxAdapterInitializationParameters parameters, Activity activity) {
        this.adapterWrapper = adapterWrapper;
        this.parameters = parameters;
        this.activity = activity;
    }

    @Override
    public void run() {
        // elapsedRealtime is monotonic and ignores wall-clock changes, so it suits measuring how
        // long initialization takes. It is sampled just before initialize is called.
        final long initStartTimeMs = SystemClock.elapsedRealtime();
        adapterWrapper.adapter.initialize(parameters, activity, new InitCompletionListener(this, initStartTimeMs));
    }
}
