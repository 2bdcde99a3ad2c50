/*
 * Watches a count for the main activity: each change is cast to an Integer, so any other non-null
 * type throws a ClassCastException.
 */
package app.handler;

import androidx.lifecycle.Observer;

import com.obnotro.tiktok.fans.MainActivity;

public class CountListener implements Observer {
    public final MainActivity activity;

    public CountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // the observed count is not used
        Integer value = (Integer) o;
    }

}
