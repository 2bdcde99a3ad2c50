/*
 * Reports a finished save by showing a short confirmation toast, hiding the progress bar and
 * asking the fragment to load a cover from the saved path.
 */
package app.nw.async;

import android.view.View;
import android.widget.Toast;

import com.obnotro.tiktok.fans.ui.nw.NWFragment;

public class NwSaveSuccessTask implements Runnable {
    public final NWFragment fragment;
    /**
     * The path is passed to loadCover unchecked, so a null or missing file is left to the fragment
     * to handle.
     */
    public final String filePath;

    public NwSaveSuccessTask(NWFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getContext(), "Save successfully!", Toast.LENGTH_SHORT).show();
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.loadCover(filePath);
    }
}
