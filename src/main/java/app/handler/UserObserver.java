/*
 * Pushes each non-null User posted to the observed LiveData into UserLifecycle.updateProfile, with
 * null as the second argument; a null user is ignored.
 */
package app.handler;

import androidx.lifecycle.Observer;

import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.user.UserLifecycle;

public class UserObserver implements Observer<User> {

    public final MainActivity activity;

    public UserObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(User user) {
        if (null != user) {
            UserLifecycle.updateProfile(user, null);
        }
    }
}
