/*
 * Started service that plays a looping raw audio resource for as long as the service exists.
 */
package com.obnotro.tiktok.fans.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.tiktok.followers.likes.famous.R;

public class DaemonService extends Service {
    public MediaPlayer player;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.no_sleep);
            player.setLooping(true);
        }
        // Playback loops from onCreate until onDestroy pauses, stops and releases it.
        player.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release must come last, because after it the MediaPlayer cannot be used again.
        player.pause();
        player.stop();
        player.release();
    }
}
