/*
 * Plays rounds of Partida under Robolectric by answering through its own views and advancing the
 * main looper's clock. It then checks the results dialog, the default profile's row, the completed
 * achievements, Games.Achievements.unlocked and Games.Leaderboards.scores. jugar builds the
 * activity signed out and waits a second. responder looks up the question on screen to learn its
 * type and right answers, and responderRonda answers several questions, waiting four seconds after
 * each for the next one.
 */
package com.melnelio.apps.hobbitquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.games.Games;
import com.melnelio.apps.hobbitquiz.bd.AdaptadorBD;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartidaTest {

	private AdaptadorBD bd;
	private Partida partida;
	private ActivityController<Partida> ctl;

	@Before
	public void perfilPorDefecto() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("opcion1", 0).commit();
		bd = new AdaptadorBD(RuntimeEnvironment.getApplication()).abrir();
		// These collections keep their contents across tests, so they are emptied before each one.
		Games.Achievements.unlocked.clear();
		Games.Leaderboards.scores.clear();
	}

	private Partida jugar(int modo, int nivel) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Partida.class).putExtra("modo", modo).putExtra("nivel", nivel);
		ctl = Robolectric.buildActivity(Partida.class, i).create();
		// jugar signs out between create and start, so a test that needs a signed-in player must
		// start sign-in itself.
		ctl.get().getGameHelper().signOut();
		partida = ctl.start().postCreate(null).resume().visible().get();
		esperar(1000);
		return partida;
	}

	private void esperar(long ms) {
		// idleFor advances the looper's clock and runs everything scheduled within that time, so
		// the game's timers move without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The id of the question on screen, found by its text in either language. */
	private long preguntaEnPantalla() {
		String texto = partida.pregunta.getText().toString();
		// The UNION maps either language's text to the same pregunta id; the assertion fails if no
		// question has that text.
		Cursor c = bd.getBD().rawQuery("SELECT _id FROM pregunta WHERE texto=? UNION SELECT idpregunta FROM pregunta_en WHERE texto=?",
				new String[] {texto, texto});
		assertTrue("question on screen: " + texto, c.moveToFirst());
		long id = c.getLong(0);
		c.close();
		return id;
	}

	/**
	 * Answers the question on screen through its views: right, or wrong (a wrong choice, a wrong
	 * text, or the right toggles but the first).
	 */
	private void responder(boolean bien) {
		long id = preguntaEnPantalla();
		Cursor p = bd.getPregunta(id);
		int tipo = p.getInt(p.getColumnIndexOrThrow("tipo_respuesta"));
		p.close();
		// The test relies on answers being shown in _id order, so row i matches r1 to r4 and
		// marca1 to marca4; column 0 is the pregunta text, column 1 the pregunta_en text and
		// column 2 resultado.
		Cursor r = bd.getBD().rawQuery("SELECT r.texto, e.texto, r.resultado FROM respuesta r JOIN respuesta_en e ON e.idrespuesta=r._id WHERE r.idpregunta=? ORDER BY r._id",
				new String[] {String.valueOf(id)});
		TextView[] botones = {partida.r1, partida.r2, partida.r3, partida.r4};
		ToggleButton[] marcas = {partida.marca1, partida.marca2, partida.marca3, partida.marca4};
		boolean ingles = partida.getString(R.string.idioma).equals("en");
		for (int i = 0; r.moveToNext(); i++) {
			boolean correcta = r.getInt(2) == 1;
			// A written question has a single answer row, so aceptar is clicked once, with the
			// right text in capitals or with "no".
			if (tipo == 1) {
				partida.respuestaEscrita.setText(bien ? r.getString(ingles ? 1 : 0).toUpperCase() : "no");
				partida.aceptar.performClick();
			} else if (tipo == 5) {
				// Toggle questions: a right attempt marks every correct toggle, while a wrong one
				// skips a correct toggle at index 0; with correct answers at 0 and 1, only the
				// second is marked.
				if (correcta && (bien || i > 0)) {
					marcas[i].performClick();
				}
			} else if (correcta == bien) {
				botones[i].performClick();
				break;
			}
		}
		r.close();
		if (tipo == 5) {
			partida.aceptar.performClick();
		}
	}

	/**
	 * Gives the right answers first, then the wrong ones.
	 */
	private void responderRonda(int bien, int mal) {
		for (int i = 0; i < bien + mal; i++) {
			responder(i < bien);
			esperar(4000);
		}
	}

	private String resultado() {
		Dialog d = ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(R.id.textoResultados)).getText().toString();
	}

	private Cursor usuario() {
		return bd.getUsuario(0L);
	}

	@Test
	public void aRoundPlaysTenQuestionsAndPassingUnlocksTheNextLevel() {
		jugar(0, 1);
		assertEquals("Question 1/10", partida.numPregunta.getText().toString());
		// the first question is a written one, typed here in capitals
		responderRonda(1, 0);
		assertEquals("Question 2/10", partida.numPregunta.getText().toString());
		int puntos = Integer.parseInt(partida.puntos.getText().toString());
		// After one right answer, the score is expected to lie between 150 and 200.
		assertTrue("tenths of a second left: " + puntos, puntos > 150 && puntos <= 200);
		responderRonda(9, 0);
		assertTrue(resultado().startsWith(partida.getString(R.string.acierto75)));
		assertTrue(resultado().contains(partida.getString(R.string.desbloqueoSi)));
		assertEquals(2, usuario().getInt(usuario().getColumnIndexOrThrow("nivel_historia")));
		// For example, a first-question score of 180 requires a best score of at least 1700.
		assertTrue(usuario().getInt(usuario().getColumnIndexOrThrow("mejor_puntuacion")) >= puntos * 10 - 100);
		ShadowDialog.getLatestDialog().findViewById(R.id.okResultados).performClick();
		assertTrue(partida.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(partida).getResultCode());
	}

	@Test
	public void sevenRightFailsAndEightPass() {
		jugar(0, 1);
		// The pass mark lies between 7 and 8 right answers out of 10; a failed round leaves story
		// progress at level 1.
		responderRonda(7, 3);
		assertTrue(resultado().startsWith(partida.getString(R.string.fallo75)));
		assertEquals(1, usuario().getInt(usuario().getColumnIndexOrThrow("nivel_historia")));

		jugar(0, 1);
		responderRonda(8, 2);
		assertTrue(resultado().startsWith(partida.getString(R.string.acierto75)));
		assertEquals(2, usuario().getInt(usuario().getColumnIndexOrThrow("nivel_historia")));
	}

	@Test
	public void theResultsTimeIsTheSameInAHalfHourZone() {
		TimeZone zona = TimeZone.getDefault();
		// The elapsed time must still read 00:ss when the default zone is offset by a half hour;
		// the finally block restores the zone for later tests.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			jugar(1, 1);
			responderRonda(10, 0);
			TextView tiempo = ShadowDialog.getLatestDialog().findViewById(R.id.tiempoResultados);
			assertTrue(tiempo.getText().toString(), tiempo.getText().toString().matches(partida.getString(R.string.tiempo) + " 00:\\d\\d"));
		} finally {
			TimeZone.setDefault(zona);
		}
	}

	@Test
	public void replayingAnOldLevelKeepsTheUnlockedLevelAndTheBestScore() {
		// Profile already at story level 6 with a best score of 5000: a perfect replay of level 2
		// changes neither.
		bd.actualizarUsuario(0, "Invitado", 6, 5000, -1);
		jugar(0, 2);
		responderRonda(10, 0);
		assertEquals(6, usuario().getInt(usuario().getColumnIndexOrThrow("nivel_historia")));
		assertEquals(5000, usuario().getInt(usuario().getColumnIndexOrThrow("mejor_puntuacion")));
	}

	@Test
	public void passingStoryLevelFourCompletesTheFirstAchievementAndReportsItSignedIn() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ana@example.com", "com.google"));
		jugar(0, 4);
		// esperar(0) runs the callbacks that sign-in posted before the round is played.
		partida.getGameHelper().beginUserInitiatedSignIn();
		esperar(0);
		responderRonda(10, 0);
		assertTrue(resultado().contains(partida.getString(R.string.desbloqueoExtra)));
		// Column 3 of the achievement row is expected to be 1 for achievement 1 and 0 for
		// achievement 2.
		assertEquals(1, bd.getUsuarioLogro(0, 1).getInt(3));
		assertEquals(0, bd.getUsuarioLogro(0, 2).getInt(3));
		assertTrue(Games.Achievements.unlocked.contains(partida.getString(R.string.achievement_casual_player)));
		assertTrue(Games.Leaderboards.scores.containsKey(partida.getString(R.string.leaderboard_story_points)));
		partida.getGameHelper().signOut();
	}

	@Test
	public void arcadeLevelsPassWithoutStoryAchievements() {
		jugar(1, 21);
		responderRonda(10, 0);
		// Equality rather than startsWith: passing an arcade level adds no unlock text and records
		// no achievement.
		assertEquals(partida.getString(R.string.acierto75), resultado());
		assertTrue(Games.Achievements.unlocked.isEmpty());
	}

	@Test
	public void severalTogglesCountOnlyWhenAllAreRightAndFeedbackShowsTheRightAnswers() {
		jugar(0, 1);
		responderRonda(4, 0);
		// After four right answers the fifth question, id 5, is a toggle question whose correct
		// toggles are the first two.
		assertEquals(5, preguntaEnPantalla());
		String puntos = partida.puntos.getText().toString();
		responder(false);
		esperar(2500);
		// A wrong toggle answer leaves the points unchanged, and during feedback the correct
		// toggles turn green while the others stay default.
		assertEquals(puntos, partida.puntos.getText().toString());
		assertEquals(R.drawable.boton_verde_holo_light, shadowOf(partida.marca1.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.boton_verde_holo_light, shadowOf(partida.marca2.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.boton_default_holo_light, shadowOf(partida.marca3.getBackground()).getCreatedFromResId());
		// The remaining 1.5 seconds complete the four-second pause before the next question.
		esperar(1500);
		// question 6 is single choice: the chosen wrong answer turns red, the right one green
		responder(false);
		esperar(2500);
		assertEquals(R.drawable.boton_verde_holo_light, shadowOf(partida.r1.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.boton_rojo_holo_light, shadowOf(partida.r2.getBackground()).getCreatedFromResId());
		esperar(1500);
		responder(true);
		esperar(2500);
		assertTrue(Integer.parseInt(partida.puntos.getText().toString()) > Integer.parseInt(puntos));
	}

	@Test
	public void aTimeOutMovesOnToTheNextQuestion() {
		jugar(0, 1);
		esperar(9000);
		// Nine seconds in, the progress bar reads about 100, within 2.
		assertEquals(100, partida.barra.getProgress(), 2);
		esperar(11000);
		assertEquals(partida.getString(R.string.tiempoAgotado), ShadowToast.getTextOfLatestToast());
		assertEquals("Question 2/10", partida.numPregunta.getText().toString());
	}

	@Test
	public void leavingDuringTheFeedbackPauseGivesTheNextQuestionItsFullTime() {
		jugar(0, 1);
		responder(true);
		esperar(1000);
		// The pause and resume happen during the feedback pause; the next question must still
		// start with a full bar.
		ctl.pause().resume();
		esperar(13000);
		assertEquals("Question 2/10", partida.numPregunta.getText().toString());
		assertEquals(100, partida.barra.getProgress(), 2);
	}

	@Test
	public void aRebuiltRoundGoesOnWithItsScoreAndCount() {
		jugar(0, 1);
		responderRonda(3, 0);
		String puntos = partida.puntos.getText().toString();
		partida = ctl.recreate().get();
		esperar(1000);
		// After three answers and a rebuild the counter reads 5/10 and the score is unchanged; six
		// more right answers, 5 to 10, finish and pass the round.
		assertEquals("Question 5/10", partida.numPregunta.getText().toString());
		assertEquals(puntos, partida.puntos.getText().toString());
		responderRonda(6, 0);
		assertTrue(resultado().startsWith(partida.getString(R.string.acierto75)));
	}

	@Test
	public void deathmatchDrawsFreeQuestionsWithoutRepeatsUntilTheFirstMiss() {
		jugar(2, -1);
		Set<Long> vistas = new HashSet<Long>();
		for (int i = 0; i < 50; i++) {
			long id = preguntaEnPantalla();
			// Deathmatch draws only ids up to 120, and a set add returning false would mean a
			// repeat.
			assertTrue(id <= 120);
			assertTrue(vistas.add(id));
			responderRonda(1, 0);
		}
		// The deathmatch counter shows no total.
		assertEquals("Question 51", partida.numPregunta.getText().toString());
		responderRonda(0, 1);
		// The first miss after 50 right answers ends the run; the result shows 50 and completes
		// achievement 5 but not 6.
		assertTrue(resultado().contains("50"));
		assertTrue(resultado().contains(partida.getString(R.string.desbloqueoExtra)));
		assertEquals(1, bd.getUsuarioLogro(0, 5).getInt(3));
		assertEquals(0, bd.getUsuarioLogro(0, 6).getInt(3));
		assertTrue(usuario().getInt(usuario().getColumnIndexOrThrow("mejor_puntuacion")) > 0);
	}

	@Test
	public void aTimeOutEndsADeathmatch() {
		jugar(2, -1);
		responderRonda(1, 0);
		// Left unanswered, the second question times out and ends the run, and the result shows a
		// count of 1.
		esperar(20000);
		assertTrue(resultado().contains(" 1 "));
	}
}
