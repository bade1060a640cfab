/*
 * Robolectric tests of the level chooser Niveles. Each test opens it for one mode with the default
 * profile current and no paid levels, and moves its pager to a page. It then finds that page's
 * fragment by its pos argument and checks which level buttons are enabled and what a click starts.
 * Profile progress, achievements and payment are set through AdaptadorBD and Utils before the
 * activity is built.
 */
package com.melnelio.apps.hobbitquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melnelio.apps.hobbitquiz.bd.AdaptadorBD;
import com.melnelio.apps.hobbitquiz.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NivelesTest {

	private AdaptadorBD bd;

	@Before
	public void perfilPorDefecto() {
		// Identificacion makes the default profile current before any level is chosen.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("opcion1", 0).commit();
		bd = new AdaptadorBD(RuntimeEnvironment.getApplication()).abrir();
		// Every test starts with no paid levels; paidLevelsOpenOncePaid raises this to 1.
		Utils.setNivelesPagados(0);
	}

	private Niveles abrir(int modo) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Niveles.class).putExtra("modo", modo);
		// setup runs the activity through create, start, resume and visible.
		Niveles n = Robolectric.buildActivity(Niveles.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return n;
	}

	private View pagina(Niveles n, int pos) {
		// Jumps without animation and idles so the pager builds that page; returns null if no
		// fragment carries that pos.
		n.mPager.setCurrentItem(pos, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : n.getSupportFragmentManager().getFragments()) {
			// The manager holds several neighbouring pages, so the wanted one is picked by its pos
			// argument.
			if (f != null && f.getArguments().getInt("pos") == pos) {
				return f.getView();
			}
		}
		return null;
	}

	/**
	 * habilitado must have at least as many entries as ids.
	 */
	private void comprobarHabilitados(View pagina, int[] ids, boolean... habilitado) {
		for (int i = 0; i < ids.length; i++) {
			assertEquals("button " + i, habilitado[i], pagina.findViewById(ids[i]).isEnabled());
		}
	}

	@Test
	public void storyModeHasThreePagesAndOpensAnUnlockedLevel() {
		Niveles n = abrir(0);
		// Story mode has three pages of four levels each: 1 to 4, 5 to 8 and 9 to 12.
		assertEquals(3, n.mPager.getAdapter().getCount());
		View p1 = pagina(n, 0);
		// A new profile can open only level 1.
		comprobarHabilitados(p1, new int[] {R.id.nivel1, R.id.nivel2}, true, false);
		p1.findViewById(R.id.nivel1).performClick();
		Intent partida = shadowOf(n).getNextStartedActivity();
		assertEquals(Partida.class.getName(), partida.getComponent().getClassName());
		assertEquals(0, partida.getIntExtra("modo", -1));
		assertEquals(1, partida.getIntExtra("nivel", -1));
	}

	@Test
	public void storyLevelsFollowTheProfilesProgress() {
		// With story progress set to 10, levels 1 to 10 are enabled and 11 and 12 stay locked.
		bd.actualizarUsuario(0, "Invitado", 10, -1, -1);
		Niveles n = abrir(0);
		comprobarHabilitados(pagina(n, 0), new int[] {R.id.nivel1, R.id.nivel2, R.id.nivel3, R.id.nivel4}, true, true, true, true);
		comprobarHabilitados(pagina(n, 1), new int[] {R.id.nivel5, R.id.nivel6, R.id.nivel7, R.id.nivel8}, true, true, true, true);
		comprobarHabilitados(pagina(n, 2), new int[] {R.id.nivel9, R.id.nivel10, R.id.nivel11, R.id.nivel12}, true, true, false, false);
	}

	@Test
	public void arcadeHasExtraLevelsUnlockedByAchievementsAndPaidLevelsLocked() {
		// Two achievement rows are marked completed, enabling the first and fifth extra buttons.
		bd.actualizarUsuarioLogro(1, 0, 1, true, 0);
		bd.actualizarUsuarioLogro(6, 0, 6, true, 0);
		Niveles n = abrir(1);
		// Arcade has five pages: the three regular ones, the extra page and the paid page.
		assertEquals(5, n.mPager.getAdapter().getCount());
		View extra = pagina(n, 3);
		comprobarHabilitados(extra, new int[] {R.id.nivelExtra1, R.id.nivelExtra2, R.id.nivelExtra3, R.id.nivelExtra4, R.id.nivelExtra5, R.id.nivelExtra6},
				true, false, false, false, true, false);
		extra.findViewById(R.id.nivelExtra5).performClick();
		Intent partida = shadowOf(n).getNextStartedActivity();
		assertEquals(1, partida.getIntExtra("modo", -1));
		// Extra 5 starts level 17, so the extra page covers levels 13 to 18, and the paid page
		// holds 19 to 21.
		assertEquals(17, partida.getIntExtra("nivel", -1));
		comprobarHabilitados(pagina(n, 4), new int[] {R.id.nivelPago1, R.id.nivelPago2, R.id.nivelPago3}, false, false, false);
	}

	@Test
	public void paidLevelsOpenOncePaid() {
		Utils.setNivelesPagados(1);
		Niveles n = abrir(1);
		View pago = pagina(n, 4);
		comprobarHabilitados(pago, new int[] {R.id.nivelPago1, R.id.nivelPago2, R.id.nivelPago3}, true, true, true);
		pago.findViewById(R.id.nivelPago3).performClick();
		assertEquals(21, shadowOf(n).getNextStartedActivity().getIntExtra("nivel", -1));
	}

	/**
	 * Two Niveles activities exist at once. The story one building its own pages must not change
	 * the mode that the arcade pages start.
	 */
	@Test
	public void eachPagerKeepsItsOwnModeWhenAnotherIsOpened() {
		bd.actualizarUsuario(0, "Invitado", 10, -1, -1);
		Niveles arcade = abrir(1);
		pagina(arcade, 2);
		Niveles historia = abrir(0);
		pagina(historia, 1);
		pagina(historia, 2);
		int[] botones = {R.id.nivel1, R.id.nivel5, R.id.nivel9};
		for (int i = 0; i < 3; i++) {
			pagina(arcade, i).findViewById(botones[i]).performClick();
			assertEquals("page " + i, 1, shadowOf(arcade).getNextStartedActivity().getIntExtra("modo", -1));
		}
	}

	@Test
	public void pagesTurnThroughTheCubeTransformer() {
		Niveles n = abrir(0);
		View primera = pagina(n, 0);
		View segunda = pagina(n, 1);
		// With page 1 current, the first page sits at position -1 and is turned -90 degrees about
		// Y, while the current page is not turned.
		assertEquals(-90f, primera.getRotationY(), 0.01f);
		assertEquals(0f, segunda.getRotationY(), 0.01f);
		assertEquals(0f, primera.getTranslationX(), 0.01f);
	}
}
