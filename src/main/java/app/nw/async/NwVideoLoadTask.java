/*
 * Executor task that starts the download by passing the callback's Media tid and itemId, plus the
 * video URL from the response, to NWFragment.downloadVideo.
 */
package app.nw.async;

import com.obnotro.tiktok.fans.ui.nw.NWFragment;
import com.obnotro.tiktok.fans.utils.GetNwVideoResponse;

public class NwVideoLoadTask implements Runnable {
    public final NwVideoCallback parent;
    public final GetNwVideoResponse response;

    public NwVideoLoadTask(NwVideoCallback parent, GetNwVideoResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        NWFragment.downloadVideo(parent.fragment, parent.media.getTid(), parent.media.getItemId(), response.getVideoURL());
    }
}
