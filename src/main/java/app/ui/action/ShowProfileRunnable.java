/*
 * Shows the given user's profile on the login activity by calling showProfile; post it to the UI
 * thread, since showProfile runs on whatever thread runs this.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.ui.activity.LoginActivity.LoginProfileHolder;

public class ShowProfileRunnable implements Runnable {
    public final LoginProfileHolder holder;
    public final User user;

    public ShowProfileRunnable(LoginProfileHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void run() {
        holder.activity.showProfile(user);
    }
}
