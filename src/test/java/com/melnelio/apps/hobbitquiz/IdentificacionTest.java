package com.melnelio.apps.hobbitquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentificacionTest {

	@Test
	public void startShowsTheMainMenu() {
		Identificacion act = Robolectric.buildActivity(Identificacion.class).setup().get();
		android.view.ViewGroup menu = (android.view.ViewGroup) ((android.view.ViewGroup) act.findViewById(R.id.screen_main)).getChildAt(1);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (menu.getChildAt(i) instanceof android.widget.TextView) {
				System.out.println("[menu] " + ((android.widget.TextView) menu.getChildAt(i)).getText());
			}
		}
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(act);
		assertEquals(0L, p.getLong("opcion1", -1));
		Intent service = shadowOf(act).getNextStartedService();
		assertEquals(Reproductor.class.getName(), service.getComponent().getClassName());
	}
}
