/*
 * Re-enables the fragment's nwButton, making it both clickable and enabled, and is posted after
 * every reply to the video request.
 */
package app.nw.async;

import com.obnotro.tiktok.fans.ui.nw.NWFragment;

public class NwEnableButtonTask implements Runnable {
    public final NWFragment fragment;

    public NwEnableButtonTask(NWFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.nwButton.setClickable(true);
        fragment.nwButton.setEnabled(true);
    }
}
