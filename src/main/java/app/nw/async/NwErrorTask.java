/*
 * UI-thread step used when the video request returns a null result, which hides the progress bar
 * and shows a short network-error toast.
 */
package app.nw.async;

import android.view.View;
import android.widget.Toast;

import com.obnotro.tiktok.fans.ui.nw.NWFragment;
import com.tiktok.followers.likes.famous.R;

public class NwErrorTask implements Runnable {
    public final NWFragment fragment;

    public NwErrorTask(NWFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // INVISIBLE hides the bar but keeps its layout space.
        fragment.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(fragment.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
