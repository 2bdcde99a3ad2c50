/*
 * Restores the login screen after a rejected login with the same three steps as
 * LoginErrorRunnable. It hides loading, shows tvContinue and toasts network_error, so users see
 * the same message for both cases.
 */
package app.ui.action;

import android.view.View;
import android.widget.Toast;

import com.obnotro.tiktok.fans.ui.activity.LoginActivity.LoginErrorHolder;
import com.tiktok.followers.likes.famous.R;

public class LoginRejectedRunnable implements Runnable {
    public final LoginErrorHolder holder;

    public LoginRejectedRunnable(LoginErrorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.loading.setVisibility(View.INVISIBLE);
        holder.activity.tvContinue.setVisibility(View.VISIBLE);
        Toast.makeText(holder.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
