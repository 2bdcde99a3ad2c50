/*
 * Hides the fragment's progress bar and shows the op_error toast. It produces the same result as
 * NwOpErrorTask but takes the fragment directly instead of reaching it through NwVideoCallback.
 */
package app.nw.async;

import android.view.View;
import android.widget.Toast;

import com.obnotro.tiktok.fans.ui.nw.NWFragment;
import com.tiktok.followers.likes.famous.R;

public class NwSaveErrorTask implements Runnable {
    public final NWFragment fragment;

    public NwSaveErrorTask(NWFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(fragment.getContext(), R.string.op_error, Toast.LENGTH_SHORT).show();
    }
}
