/*
 * Treats any change of the observed credit count as a cue to fetch the current count from the
 * server, and never reads the posted value itself.
 */
package app.handler;

import androidx.lifecycle.Observer;

import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.api.FansApiService;

public class CreditsObserver implements Observer<Integer> {

    public final MainActivity activity;

    public CreditsObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer credits) {
        FansApiService.query(new CreditsRefreshCallback(this));
    }
}
