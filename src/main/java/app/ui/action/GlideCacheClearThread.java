/*
 * Clears Glide's disk cache, getting the Glide instance from the logout activity's application
 * context. Start it with start(): if run() is called directly on the main thread, the check below
 * throws before clearDiskCache is reached.
 */
package app.ui.action;

import com.bumptech.glide.Glide;
import com.obnotro.tiktok.fans.ui.activity.LogoutActivity.LogoutCacheHolder;

public class GlideCacheClearThread extends Thread {
    public final LogoutCacheHolder holder;

    public GlideCacheClearThread(LogoutCacheHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Glide glide = Glide.get(holder.activity.getApplicationContext());
        // Clearing the disk cache is only allowed off the main thread
        if (!com.bumptech.glide.util.Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.clearDiskCache();
    }
}
