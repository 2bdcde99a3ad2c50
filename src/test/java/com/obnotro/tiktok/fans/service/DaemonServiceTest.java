package com.obnotro.tiktok.fans.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obnotro.tiktok.fans.TestFansApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

    @Test
    public void mainScreenStartsTheServiceLoopingItsSilentSound() throws Exception {
        // the device can play any sound (1 s long)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestFansApplication.startMain("sky_runner", new Intent());

        // Takes the earliest start request still queued, so the main screen's start of this
        // service must come before any other.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());
        // the manifest registers it, so the system creates it
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(started, 0));
        // Only onCreate runs here, not onStartCommand, so the sound must be playing and looping
        // once creation ends.
        DaemonService service = Robolectric.buildService(DaemonService.class, started).create().get();
        assertTrue(service.player.isPlaying());
        assertTrue(service.player.isLooping());
    }
}
