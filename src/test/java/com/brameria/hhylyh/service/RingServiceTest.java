/*
 * Runs RingService against Robolectric's media player shadow; the "action" extra of each start
 * command chooses play, pause or stop. The tests expect these effects: play creates a looping
 * player and starts it, pause leaves it paused at position 0, and stop releases it. A second play
 * releases the first player before starting a new one, and destroying the service releases the
 * current one. The create listener records the players in creation order, so index 0 is the first
 * ring.
 */
package com.brameria.hhylyh.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RingServiceTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final List<MediaPlayer> created = new ArrayList<>();

    @Before
    public void knowTheRing() {
        // The shadow player needs media info for a data source before it can be prepared; each
        // source gets a length of 2000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(2000, 0);
            }
        });
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
                created.add(player);
            }
        });
    }

    @After
    public void reset() {
        // The provider and create listener are static shadow state, and resetting keeps them from
        // reaching other tests.
        ShadowMediaPlayer.resetStaticState();
    }

    private void send(ServiceController<RingService> service, String action) {
        // withIntent swaps the intent before each startCommand, so one service instance receives
        // the actions in sequence.
        service.withIntent(new Intent().putExtra("action", action)).startCommand(0, 1);
    }

    @Test
    public void playLoopsTheRingAndStopReleasesIt() {
        ServiceController<RingService> service = Robolectric.buildService(RingService.class).create();
        send(service, "play");
        assertEquals(1, players.size());
        ShadowMediaPlayer ring = players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, ring.getState());
        assertTrue(created.get(0).isLooping());

        send(service, "pause");
        assertEquals(ShadowMediaPlayer.State.PAUSED, ring.getState());
        assertEquals(0, ring.getCurrentPositionRaw());

        send(service, "stop");
        assertEquals(ShadowMediaPlayer.State.END, ring.getState());
    }

    @Test
    public void playingAgainReplacesTheRing() {
        ServiceController<RingService> service = Robolectric.buildService(RingService.class).create();
        send(service, "play");
        send(service, "play");
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }
}
