package com.obnotro.tiktok.fans.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

    @Test
    public void registeredServiceLoopsItsSilentSound() {
        Context app = RuntimeEnvironment.getApplication();
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, DaemonService.class), 0));

        // the device can play any sound (1 s long)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DaemonService service = Robolectric.setupService(DaemonService.class);

        assertTrue(service.player.isPlaying());
        assertTrue(service.player.isLooping());
    }
}
