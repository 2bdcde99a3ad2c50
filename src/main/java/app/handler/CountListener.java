package app.handler;

import com.obnotro.tiktok.fans.MainActivity;

/**
 * Observes an Integer value; any other type fails the cast.
 */
public class CountListener implements d.q.n {
    public final MainActivity activity;

    public CountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        // the observed count is not used
        Integer value = (Integer) o;
    }

}
