/*
 * Hosts the level-selection pages in a ViewPager with a cube transition. It reads the game mode
 * from the starting intent's "modo" extra and passes it to the level fragments. The static
 * segundoPlano flag, which the level fragments also set, decides whether onPause stops the
 * Reproductor music service. onResume resets the flag to true, while back navigation or launching
 * a level sets it to false so the music carries on into the next screen. Analytics trackers are
 * created on first use and cached per TrackerName.
 */
package com.melnelio.apps.hobbitquiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melnelio.apps.hobbitquiz.utils.CubeOutTransformer;
import com.melnelio.apps.hobbitquiz.utils.Utils;

import java.util.HashMap;

public class Niveles extends FragmentActivity {
	/**
	 * Story mode shows three pages of levels; any other mode shows five, adding the extra and paid
	 * pages at positions 3 and 4.
	 */
	private static final int NUM_PAGES = 3;
	private static final int NUM_PAGES_ARCADE = 5;

	GestionOpciones opciones;
	private int modoJuego;
	// Permite al servicio seguir sonando
	public static boolean segundoPlano = true;

	@InjectView(R.id.niveles)
	ViewPager mPager;

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Utils.setPantallaSinTitulo(this);
		Utils.setPantallaCompleta(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.niveles);

		ButterKnife.inject(this);
		opciones = new GestionOpciones(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras modoJuego stays 0, and the page count then depends on whether 0
			// equals Utils.HISTORIA.
			modoJuego = extras.getInt("modo");
		}

		// Instantiate a ViewPager and a PagerAdapter.
		mPager = (ViewPager) findViewById(R.id.niveles);
		PagerAdapter pagerAdapter = new MyPagerAdapter(
				getSupportFragmentManager());
		mPager.setAdapter(pagerAdapter);
		// Keeps up to two pages on each side of the current one alive, so swiping to a neighbor
		// does not rebuild its fragment.
		mPager.setOffscreenPageLimit(2);
		mPager.setPageTransformer(true, new CubeOutTransformer());

		Tracker t = getTracker(Niveles.TrackerName.APP_TRACKER);
		t.setScreenName("Niveles");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Creates a tracker the first time an id is requested and returns the cached one after that.
	 * The method is synchronized so two callers cannot both create a tracker for the same id.
	 * APP_TRACKER is built from a property id string, and every other id from the global_tracker
	 * XML configuration.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t;
			if (trackerId == TrackerName.APP_TRACKER) {
				t = analytics.newTracker("UA-XXXXXXXX-X");
			} else {
				t = analytics.newTracker(R.xml.global_tracker);
			}

			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onPause() {
		// Stops the music only when the screen is left without going back or launching a level,
		// and only if music is enabled in the options.
		if (Niveles.segundoPlano && opciones.obtenerMusica()) {
			stopService(new Intent(this, Reproductor.class));
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		segundoPlano = true;
		if (opciones.obtenerMusica()) {
			startService(new Intent(this, Reproductor.class));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	public void onBackPressed() {
		Niveles.segundoPlano = false;
		super.onBackPressed();
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			Fragment f;
			switch (pos) {
			case 0:
				f = Niveles1.newInstance(pos, modoJuego);
				break;
			case 1:
				f = Niveles2.newInstance(pos, modoJuego);
				break;
			case 2:
				f = Niveles3.newInstance(pos, modoJuego);
				break;
			case 3:
				f = NivelesExtra.newInstance(pos);
				break;
			case 4:
				f = NivelesPago.newInstance(pos);
				break;
			default:
				// Any position outside 0 to 4 falls back to the first page of levels.
				f = Niveles1.newInstance(pos, modoJuego);
				break;

			}

			return f;
		}

		@Override
		public int getCount() {
			if (modoJuego == Utils.HISTORIA) {
				return NUM_PAGES;
			} else {
				return NUM_PAGES_ARCADE;
			}
		}

	}

	public enum TrackerName {
		APP_TRACKER, // Tracker used only in this app.
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}
}
