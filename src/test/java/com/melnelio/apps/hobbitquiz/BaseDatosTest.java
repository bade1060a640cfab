/*
 * Robolectric tests of the quiz database and the question server built on it. The first test shows
 * that the first AdaptadorBD open creates the database file at version four. The others check
 * profile creation through GestionOpciones, and the order, language and coverage of the questions
 * that ServidorPreguntas hands out for each mode and level.
 */
package com.melnelio.apps.hobbitquiz;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melnelio.apps.hobbitquiz.bd.AdaptadorBD;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BaseDatosTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Returns the first column of the first row, so it serves both COUNT(*) queries and
	 * single-value lookups; the query must yield at least one row.
	 */
	private int contar(SQLiteDatabase db, String sql, String... args) {
		Cursor c = db.rawQuery(sql, args);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	@Test
	public void theFirstOpenCopiesTheBundledFileAndUpgradesItToVersionFour() {
		// The file must be absent before this open, which is what makes this the first-open path.
		assertFalse(app.getDatabasePath("bdcuestionario.bd").exists());
		AdaptadorBD bd = new AdaptadorBD(app).abrir();
		SQLiteDatabase db = bd.getBD();
		assertTrue(app.getDatabasePath("bdcuestionario.bd").exists());
		assertEquals(4, db.getVersion());
		// Not a count: contar returns the tipo_paquete value itself, which is expected to be 2.
		assertEquals(2, contar(db, "SELECT tipo_paquete FROM paquete WHERE _id=21"));
		assertEquals(10, contar(db, "SELECT COUNT(*) FROM pregunta p JOIN pregunta_en e ON e.idpregunta=p._id WHERE p.idpaquete=21"));
		assertEquals(24, contar(db, "SELECT COUNT(*) FROM respuesta r JOIN respuesta_en e ON e.idrespuesta=r._id WHERE r.idpregunta>200"));
		assertEquals(1, contar(db, "SELECT COUNT(*) FROM respuesta WHERE _id=42 AND texto='No' AND resultado=1 AND idpregunta=15"));
		assertEquals(1, contar(db, "SELECT COUNT(*) FROM pregunta_en WHERE _id=136 AND texto LIKE 'Whom do Bilbo meet%'"));
		assertEquals(4, contar(db, "SELECT tipo_respuesta FROM pregunta WHERE _id=115"));
		bd.cerrar();
	}

	@Test
	public void profilesAreCreatedOnceWithTheirAchievementsAndTheDefaultOneComesBack() {
		Activity act = Robolectric.buildActivity(Activity.class).create().get();
		GestionOpciones g = new GestionOpciones(act);
		g.asignarPerfil("bea@example.com");
		long id = g.obtenerIdPerfilActual();
		assertTrue(id > 0);
		assertEquals("bea@example.com", g.obtenerNombrePerfilActual());
		AdaptadorBD bd = new AdaptadorBD(app).abrir();
		// A new profile gets ten achievement rows, none completed, and starts at story level 1.
		assertEquals(10, contar(bd.getBD(), "SELECT COUNT(*) FROM usuario_logro WHERE idusuario=? AND completado=0", String.valueOf(id)));
		assertEquals(1, bd.getUsuario(id).getInt(bd.getUsuario(id).getColumnIndexOrThrow("nivel_historia")));

		g.asignarPerfilDefecto();
		// Id 0 is the default profile. Assigning the same name again reuses the first id instead
		// of adding a row, which leaves two users: the default and this one.
		assertEquals(0, g.obtenerIdPerfilActual());
		g.asignarPerfil("bea@example.com");
		assertEquals(id, g.obtenerIdPerfilActual());
		assertEquals(2, bd.getNumUsuarios());
		bd.cerrar();
	}

	/**
	 * Arguments are mode, level and a trailing 0; these tests use mode 0 for story, 1 for arcade
	 * and 2 with level -1 for deathmatch.
	 */
	private ServidorPreguntas servidor(int modo, int nivel) {
		return new ServidorPreguntas(app, modo, nivel, 0);
	}

	@Test
	public void aLevelGivesItsQuestionsInOrderThenNull() {
		ServidorPreguntas s = servidor(0, 2);
		AdaptadorBD bd = new AdaptadorBD(app).abrir();
		// Story level 2 serves question ids 11 to 20 in id order, compared against their
		// pregunta_en text; the eleventh call yields null.
		for (long id = 11; id <= 20; id++) {
			Pregunta p = s.siguientePregunta();
			Cursor c = bd.getPreguntaEn(id);
			assertEquals(c.getString(c.getColumnIndexOrThrow("texto")), p.texto);
			c.close();
		}
		assertNull(s.siguientePregunta());
		bd.cerrar();
	}

	@Test
	@Config(qualifiers = "es")
	public void theSpanishConfigurationReadsTheSpanishTables() {
		assertEquals("es", app.getString(R.string.idioma));
		Pregunta p = servidor(0, 2).siguientePregunta();
		assertEquals("¿Cuántos platos rompieron los enanos en casa de Bilbo?", p.texto);
		assertEquals("Ninguno", p.respTexto.get(0));
		assertEquals(Integer.valueOf(1), p.respCorrecta.get(0));
	}

	@Test
	public void deathmatchDrawsEveryFreeQuestionOnceAndThenStops() {
		ServidorPreguntas s = servidor(2, -1);
		Set<String> vistas = new HashSet<String>();
		// A set add returning false would mean a repeat: 120 distinct texts and then null means
		// every free question appears exactly once.
		for (int i = 0; i < 120; i++) {
			assertTrue(vistas.add(s.siguientePregunta().texto));
		}
		assertNull(s.siguientePregunta());
	}

	@Test
	public void deathmatchAlsoDrawsThePackageThatACompletedAchievementUnlocks() {
		AdaptadorBD bd = new AdaptadorBD(app).abrir();
		// Marks one of the default profile's achievement rows completed, passing the row's first
		// column back; the draw then grows from 120 to 130 questions.
		bd.actualizarUsuarioLogro(bd.getUsuarioLogro(0, 1).getLong(0), 0, 1, true, 0);
		bd.cerrar();
		ServidorPreguntas s = servidor(2, -1);
		int n = 0;
		while (s.siguientePregunta() != null) {
			n++;
		}
		assertEquals(130, n);
	}

	@Test
	public void everyLevelHasTenAnswerableQuestionsInBothLanguages() {
		for (String idioma : new String[] {"en", "es"}) {
			for (int nivel = 1; nivel <= 21; nivel++) {
				ServidorPreguntas s = servidor(1, nivel);
				// Sets the server's language field directly, so both languages are checked under
				// one configuration.
				s.idioma = idioma;
				for (int i = 0; i < 10; i++) {
					Pregunta p = s.siguientePregunta();
					String donde = idioma + " level " + nivel + ": " + p.texto;
					// Expected answer count by tipo_respuesta: types 0 to 4 have that many answers
					// and type 5 has four, so a type 3 question must list three.
					int[] respuestas = {0, 1, 2, 3, 4, 4};
					assertEquals(donde, respuestas[p.tipo_respuesta], p.respTexto.size());
					int correctas = 0;
					for (int r : p.respCorrecta) {
						correctas += r;
					}
					// Type 5 may mark several answers right; every other type marks exactly one.
					assertTrue(donde, p.tipo_respuesta == 5 ? correctas >= 1 : correctas == 1);
				}
				assertNull(s.siguientePregunta());
			}
		}
	}
}
