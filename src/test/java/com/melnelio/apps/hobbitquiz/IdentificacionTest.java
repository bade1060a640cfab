/*
 * Drives the main menu activity Identificacion under Robolectric. Each test builds it signed out,
 * clicks its views, drains the main looper so posted work and dialogs settle, and then checks
 * shared preferences, started or stopped services and activities, the latest dialog or toast, and
 * the database. Sign-in is simulated by adding an account to the shadow AccountManager before the
 * online button is pressed. The purchase tests expect a purchase to end unpaid unless
 * OpenIabHelper.allowNextPurchase was called first.
 */
package com.melnelio.apps.hobbitquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.melnelio.apps.hobbitquiz.bd.AdaptadorBD;

import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdentificacionTest {

	private Identificacion act;
	private ActivityController<Identificacion> ctl;

	@Before
	public void arrancar() {
		// The signed-in account is one for the whole process: each test starts signed out.
		ctl = Robolectric.buildActivity(Identificacion.class).create();
		act = ctl.get();
		// Signing out between create and start makes the rest of the lifecycle run with no account
		// signed in.
		act.getGameHelper().signOut();
		ctl.start().postCreate(null).resume().visible();
		// Runs whatever the lifecycle posted to the main thread, so the menu is fully set up
		// before a test touches it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(act);
	}

	/**
	 * Clicks, then drains the main looper, so anything the click posts, such as a dialog showing
	 * or a sign-in callback, has happened before the next assertion.
	 */
	private void pulsar(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The account must exist before the click; without one the click leaves the default profile,
	 * as signInWithoutAnAccountKeepsTheDefaultProfile checks.
	 */
	private void iniciarSesion(String cuenta) {
		shadowOf(AccountManager.get(act)).addAccount(new Account(cuenta, "com.google"));
		pulsar(act.findViewById(R.id.online));
	}

	@Test
	public void startShowsTheMainMenu() {
		// The second child of screen_main is taken as the menu; its text labels are only printed,
		// never asserted.
		ViewGroup menu = (ViewGroup) ((ViewGroup) act.findViewById(R.id.screen_main)).getChildAt(1);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (menu.getChildAt(i) instanceof TextView) {
				System.out.println("[menu] " + ((TextView) menu.getChildAt(i)).getText());
			}
		}
		// Preference keys as the tests read them: opcion1 is the current profile id (0 for the
		// default), opcion2 its name, opcion3 whether music is on, and PREMIUM and PAGADOS the
		// purchase flags.
		assertEquals(0L, prefs().getLong("opcion1", -1));
		assertTrue(prefs().getBoolean("opcion3", false));
		assertEquals(0, prefs().getInt("PREMIUM", -1));
		// getNextStartedService consumes the record, so this reads the service started while the
		// menu came up.
		Intent service = shadowOf(act).getNextStartedService();
		assertEquals(Reproductor.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void signingInMakesTheAccountTheProfileAndSigningOutRestoresTheDefault() {
		iniciarSesion("ana@example.com");
		long id = prefs().getLong("opcion1", -1);
		assertTrue(id > 0);
		assertEquals("ana@example.com", prefs().getString("opcion2", ""));
		// The online button's background tells the state: salir while signed in, mando while
		// signed out.
		assertEquals(R.drawable.salir, shadowOf(act.online.getBackground()).getCreatedFromResId());
		AdaptadorBD bd = new AdaptadorBD(act).abrir();
		Cursor c = bd.getBD().rawQuery("SELECT COUNT(*) FROM usuario_logro WHERE idusuario=?", new String[] {String.valueOf(id)});
		c.moveToFirst();
		assertEquals(10, c.getInt(0));
		bd.cerrar();

		// The same button now signs out, moving the current profile back to id 0.
		pulsar(act.online);
		assertEquals(0L, prefs().getLong("opcion1", -1));
		assertEquals(R.drawable.mando, shadowOf(act.online.getBackground()).getCreatedFromResId());

		// The same account signing in again gets its own profile back.
		pulsar(act.online);
		assertEquals(id, prefs().getLong("opcion1", -1));
	}

	@Test
	public void signInWithoutAnAccountKeepsTheDefaultProfile() {
		pulsar(act.findViewById(R.id.online));
		assertFalse(act.getGameHelper().isSignedIn());
		assertEquals(0L, prefs().getLong("opcion1", -1));
	}

	@Test
	public void singlePlayerDialogOpensEachMode() {
		int[] botones = {R.id.historia, R.id.arcade, R.id.deathmatch};
		// Buttons in dialog order map to modes 0, 1 and 2: story and arcade open Niveles to pick a
		// level, and deathmatch opens Partida directly with level -1.
		for (int i = 0; i < 3; i++) {
			pulsar(act.unJugador);
			Dialog d = ShadowDialog.getLatestDialog();
			pulsar(d.findViewById(botones[i]));
			assertFalse(d.isShowing());
			// Each call consumes one started activity, so every loop pass reads the one its own
			// click started.
			Intent in = shadowOf(act).getNextStartedActivity();
			assertEquals(i < 2 ? Niveles.class.getName() : Partida.class.getName(), in.getComponent().getClassName());
			assertEquals(i, in.getIntExtra("modo", -9));
			if (i == 2) {
				assertEquals(-1, in.getIntExtra("nivel", 0));
			}
		}
		pulsar(act.unJugador);
		Dialog d = ShadowDialog.getLatestDialog();
		pulsar(d.findViewById(R.id.cerrar));
		assertFalse(d.isShowing());

		// the menu's own helpers close the single-player dialog, with no about box ever opened
		pulsar(act.unJugador);
		d = ShadowDialog.getLatestDialog();
		// gestionJugar takes a mode button's id, so calling it with R.id.arcade acts like that
		// button, dismisses the dialog and starts mode 1.
		act.gestionJugar(R.id.arcade);
		assertFalse(d.isShowing());
		assertEquals(1, shadowOf(act).getNextStartedActivity().getIntExtra("modo", -9));
		pulsar(act.unJugador);
		d = ShadowDialog.getLatestDialog();
		act.terminar();
		assertFalse(d.isShowing());
	}

	@Test
	public void leaderboardsAndAchievementsNeedSignIn() {
		// Signed out, both buttons only show the sign_in_why toast and start no activity.
		pulsar(act.marcadores);
		assertEquals(act.getString(R.string.sign_in_why), ShadowToast.getTextOfLatestToast());
		pulsar(act.logros);
		assertEquals(act.getString(R.string.sign_in_why), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(act).getNextStartedActivity());

		iniciarSesion("ana@example.com");
		pulsar(act.logros);
		assertEquals(Games.ACTION_ACHIEVEMENTS, shadowOf(act).getNextStartedActivity().getAction());
		pulsar(act.marcadores);
		Dialog d = ShadowDialog.getLatestDialog();
		// Each board button in the leaderboard dialog starts the leaderboard intent with its own
		// board id, and the dialog stays open until aceptarMarcadores.
		pulsar(d.findViewById(R.id.historiaTiempo));
		Intent in = shadowOf(act).getNextStartedActivity();
		assertEquals(Games.ACTION_LEADERBOARD, in.getAction());
		assertEquals(act.getString(R.string.leaderboard_story_time), in.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		pulsar(d.findViewById(R.id.aceptarMarcadores));
		assertFalse(d.isShowing());
	}

	@Test
	public void aboutDialogSendsMailOpensTheWebAndCloses() {
		pulsar(act.acercade);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(act.getString(R.string.acercade), ((TextView) d.findViewById(R.id.tituloAcercaDe)).getText().toString());
		pulsar(d.findViewById(R.id.emailEmpresa));
		Intent mail = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("info@quizapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// Sending mail also closes the dialog, so it is opened again before each later check.
		assertFalse(d.isShowing());

		pulsar(act.acercade);
		pulsar(ShadowDialog.getLatestDialog().findViewById(R.id.webMusica));
		Intent web = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http", web.getData().getScheme());

		pulsar(act.acercade);
		d = ShadowDialog.getLatestDialog();
		pulsar(d.findViewById(R.id.salirAcercaDe));
		assertFalse(d.isShowing());
	}

	@Test
	public void backLeavesTheApp() {
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}

	private Opciones abrirOpciones() {
		pulsar(act.opciones);
		// The options dialog is an Opciones instance, so the latest dialog is cast to reach its
		// fields.
		return (Opciones) ShadowDialog.getLatestDialog();
	}

	@Test
	public void musicToggleSavesTheChoiceAndStopsOrStartsTheService() {
		Opciones o = abrirOpciones();
		assertTrue(o.musica.isChecked());
		// Empties the queue of started services first, so the later read sees only the start
		// caused by the toggle.
		while (shadowOf(act.getApplication()).getNextStartedService() != null) { }
		pulsar(o.musica);
		assertFalse(prefs().getBoolean("opcion3", true));
		// Unchecking saves false and stops Reproductor; checking again saves true and starts it.
		assertEquals(Reproductor.class.getName(), shadowOf(act.getApplication()).getNextStoppedService().getComponent().getClassName());
		pulsar(o.musica);
		assertTrue(prefs().getBoolean("opcion3", false));
		assertEquals(Reproductor.class.getName(), shadowOf(act.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	/**
	 * Discards earlier stop records, pauses and resumes the menu, and returns the stop caused by
	 * that pause, or null if pausing left the music playing.
	 */
	private Intent pausarYVerParado() {
		while (shadowOf(act.getApplication()).getNextStoppedService() != null) { }
		ctl.pause();
		Intent parado = shadowOf(act.getApplication()).getNextStoppedService();
		ctl.resume();
		return parado;
	}

	@Test
	public void musicKeepsPlayingIntoAModeAndStopsInTheBackgroundOnceBackOrADialogIsClosed() {
		pulsar(act.unJugador);
		pulsar(ShadowDialog.getLatestDialog().findViewById(R.id.historia));
		// The first pause comes from leaving for Niveles, so the music keeps playing; the next,
		// plain pause stops it.
		assertNull(pausarYVerParado());
		assertEquals(Reproductor.class.getName(), pausarYVerParado().getComponent().getClassName());

		// a menu dialog closed with its own button, or with back, opens no screen
		int[][] cierres = {{R.id.unJugador, R.id.cerrar}, {R.id.opciones, R.id.aceptarOpciones}, {R.id.unJugador, 0}};
		// In the third pair, 0 means the dialog is closed with back instead of a button.
		for (int[] cierre : cierres) {
			pulsar(act.findViewById(cierre[0]));
			Dialog d = ShadowDialog.getLatestDialog();
			if (cierre[1] != 0) {
				pulsar(d.findViewById(cierre[1]));
			} else {
				d.onBackPressed();
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertFalse(d.isShowing());
			assertNotNull(pausarYVerParado());
		}

		iniciarSesion("ana@example.com");
		pulsar(act.marcadores);
		pulsar(ShadowDialog.getLatestDialog().findViewById(R.id.aceptarMarcadores));
		// Closing the leaderboard dialog opens nothing, so the pause stops the music; choosing a
		// board starts an activity, so the pause after it does not.
		assertNotNull(pausarYVerParado());
		pulsar(act.marcadores);
		pulsar(ShadowDialog.getLatestDialog().findViewById(R.id.deathmatch));
		assertNull(pausarYVerParado());
	}

	@Test
	public void purchasesAskToConfirmAndEndUnpaid() {
		Opciones o = abrirOpciones();
		for (View boton : new View[] {o.premium, o.comprarNiveles}) {
			// Each purchase first asks in an alert; confirming ends with the errorComprando toast,
			// leaving both flags at 0 and the premium button visible.
			pulsar(boton);
			AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
			pulsar(pregunta.getButton(AlertDialog.BUTTON_POSITIVE));
			assertEquals(act.getString(R.string.errorComprando), ShadowToast.getTextOfLatestToast());
		}
		assertEquals(0, prefs().getInt("PREMIUM", -1));
		assertEquals(0, prefs().getInt("PAGADOS", -1));
		assertEquals(View.VISIBLE, o.premium.getVisibility());
	}

	@Test
	public void aPurchaseIsRecordedOnlyWithItsOwnPayload() {
		Opciones o = abrirOpciones();
		// Lets the next purchase succeed.
		OpenIabHelper.allowNextPurchase();
		pulsar(o.comprarNiveles);
		pulsar(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		// A completed level purchase sets PAGADOS to 1, hides its button and shows the gracias
		// alert.
		assertEquals(1, prefs().getInt("PAGADOS", 0));
		assertEquals(View.GONE, o.comprarNiveles.getVisibility());
		assertEquals(act.getString(R.string.gracias), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// A successful result for no_ads carrying a payload other than the expected one is refused
		// with the errorAutenticacion toast, and PREMIUM stays 0.
		o.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "ok"), new Purchase("no_ads", "otro"));
		assertEquals(act.getString(R.string.errorAutenticacion), ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs().getInt("PREMIUM", -1));
	}

	@Test
	public void purchasesOfflineSayThereIsNoInternet() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the premium button shows only the noInternet toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		Opciones o = abrirOpciones();
		pulsar(o.premium);
		assertEquals(act.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
		pulsar(o.findViewById(R.id.aceptarOpciones));
		assertFalse(o.isShowing());
	}
}
