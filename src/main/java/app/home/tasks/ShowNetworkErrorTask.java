package app.home.tasks;

import android.content.Context;
import android.widget.Toast;

import com.tiktok.followers.likes.famous.R;

/**
 * Posted from CheckinCallback.onFailure to show the network error toast on the UI thread. The home
 * fragment must still be attached.
 */
public class ShowNetworkErrorTask implements Runnable {
    public final CheckinCallback callback;

    public ShowNetworkErrorTask(CheckinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Context context = callback.listener.homeFragment.getContext();
        String message = callback.listener.homeFragment.getString(R.string.network_error);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
