/*
 * Times out a mediated ad load that has not completed. It marks the SDK's pending load tasks for
 * the same ad unit as timed out. It clears every registered timeout observer, then reports a -5101
 * load failure through the wrapper's callback dispatcher.
 */
package ads.mediation.tasks;

import com.applovin.impl.mediation.a$b;

import ads.mediation.sdk.tasks.AdLoadTask;
import app.ads.tasks.AdLogger;

import java.util.ArrayList;
import java.util.Iterator;

public class MediatedAdTimeoutTask extends AdLogger {
    public final AdapterWrapper wrapper;

    public MediatedAdTimeoutTask(AdapterWrapper wrapper, AdapterInitTask task) {
        super("TaskTimeoutMediatedAd", wrapper.sdk, false);
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        // A load that already completed makes this a no-op, so a timer firing after success
        // reports nothing.
        if (!wrapper.loadCompleted.get()) {
            log(wrapper.adapterName + " is timing out " + wrapper.ad + "...");
            TimeoutObserverList observerList = sdk.timeoutObservers;
            a$b ad = wrapper.ad;
            // Flag pending load tasks of the same ad unit and unregister every observer
            for (Iterator<TimeoutObserver> iterator = new ArrayList<>(observerList.observers).iterator(); iterator.hasNext();) {
                TimeoutObserver observer = iterator.next();
                AdLoadTask loadTask = (AdLoadTask) observer;
                // Ad unit ids are compared ignoring case, so "Abc" and "ABC" both match.
                if (ad.r().equalsIgnoreCase(loadTask.request.getAdUnitId())) {
                    loadTask.logger.info(loadTask.tag, "Updating flag for timeout...");
                    loadTask.timedOut = true;
                }
                // Removal happens for every observer, whether or not its ad unit matched.
                loadTask.sdk.timeoutObservers.observers.remove(loadTask);
            }

            AdCallbackDispatcher.notifyLoadFailed(wrapper.callbackDispatcher, tag, -5101);
        }
    }
}
