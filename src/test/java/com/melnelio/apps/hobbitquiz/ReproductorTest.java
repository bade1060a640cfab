/*
 * Drives the Reproductor service through create, two start commands and destroy, reading its
 * private MediaPlayer field by reflection: the player must play on loop, keep playing on a
 * repeated start, and end in the END state that release() puts it in.
 */
package com.melnelio.apps.hobbitquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ReproductorTest {

	@Test
	public void playsTheMusicInALoopAndReleasesItWhenStopped() throws Exception {
		// Media info for every data source (1000 ms long, no preparation delay) lets the shadow
		// player prepare without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ServiceController<Reproductor> ctl = Robolectric.buildService(Reproductor.class).create().startCommand(0, 1);
		Field f = Reproductor.class.getDeclaredField("reproductor");
		f.setAccessible(true);
		MediaPlayer player = (MediaPlayer) f.get(ctl.get());
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		ctl.startCommand(0, 2);
		assertTrue(player.isPlaying());
		ctl.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
