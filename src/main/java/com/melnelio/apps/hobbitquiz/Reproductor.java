/*
 * Plays one looping music clip while the service is started: onCreate prepares the player, each
 * start request plays it if it is not already playing, and onDestroy stops and frees it.
 */
package com.melnelio.apps.hobbitquiz;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Servicio que reproduce la música del juego en bucle mientras está en marcha
 */
public class Reproductor extends Service {

	// Reproductor de la música del juego
	private MediaPlayer reproductor;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start and stop this service, never bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// MediaPlayer.create returns null when the clip can't be played.
		reproductor = MediaPlayer.create(this, R.raw.musica);
		if (reproductor != null) {
			reproductor.setLooping(true);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start request reaches here, so a clip already playing is left as it is.
		if (reproductor != null && !reproductor.isPlaying()) {
			reproductor.start();
		}
		// START_STICKY asks the system to recreate the service if it is killed, so onCreate and
		// onStartCommand run again and the music resumes.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Detenemos y liberamos el reproductor
		if (reproductor != null) {
			reproductor.stop();
			reproductor.release();
			reproductor = null;
		}
		super.onDestroy();
	}
}
