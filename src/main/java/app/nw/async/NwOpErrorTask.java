/*
 * UI-thread step for a result that is neither OK nor a credits shortfall, which hides the progress
 * bar and shows the op_error toast.
 */
package app.nw.async;

import android.view.View;
import android.widget.Toast;

import com.tiktok.followers.likes.famous.R;

public class NwOpErrorTask implements Runnable {
    public final NwVideoCallback parent;

    public NwOpErrorTask(NwVideoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(parent.fragment.getContext(), R.string.op_error, Toast.LENGTH_SHORT).show();
    }
}
