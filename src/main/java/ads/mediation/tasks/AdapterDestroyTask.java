/*
 * Tears down a wrapped adapter: the wrapper is marked disabled, the adapter's onDestroy is called,
 * and then the adapter reference is dropped.
 */
package ads.mediation.tasks;

public class AdapterDestroyTask implements Runnable {
    public final AdapterWrapper wrapper;

    public AdapterDestroyTask(AdapterWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.markDisabled("destroy");
        wrapper.adapter.onDestroy();
        wrapper.adapter = null;
    }
}
