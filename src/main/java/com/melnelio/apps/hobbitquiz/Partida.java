/*
 * Runs one quiz game. Questions come one at a time from ServidorPreguntas, each is drawn in one of
 * five answer layouts, and each is timed by a ContadorRegresivo. A click goes to
 * gestionarResultados, which collects the chosen options, checks them and calls gestionAcierto or
 * gestionFallo. Those stop the countdown, lock the inputs and post two delayed runnables: one
 * colors the answers after 2 s and one moves on after 4 s. The contador field doubles as the
 * open-question flag and is null between an answer and the next question; the lifecycle methods
 * stop it, save the time left and restart it. When questions run out, or a deathmatch answer is
 * wrong, mostrarResultados scores the round against the stored profile, updates Google Play Games
 * if signed in, and shows a dialog that closes the activity.
 */
package com.melnelio.apps.hobbitquiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.melnelio.apps.hobbitquiz.bd.AdaptadorBD;
import com.melnelio.apps.hobbitquiz.utils.AutoResizeTextButton;
import com.melnelio.apps.hobbitquiz.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Clase principal del juego Hobbitquiz.
 * 
 */

public class Partida extends BaseGameActivity {

	/**
	 * Keys for mTrackers: getTracker gives APP_TRACKER its own property id and builds the other
	 * two from the same XML config.
	 */
	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	/**
	 * Holds one tracker per TrackerName, built lazily and filled only through getTracker.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Full time for one question, in the units of contador.getTiempo(). gestionAcierto and
	 * gestionFallo subtract the time left from it, and the results dialog formats the summed time
	 * as milliseconds.
	 */
	private static final int TIEMPO_MAX_RESP = 20000;
	/**
	 * Tick interval handed to every countdown; it is also the sleep step of hebraTiempo.
	 */
	private static final int INTERVALO_ACTUALIZACION = 100;
	
	private Pregunta preg; // Pregunta actual
	/**
	 * Read by hebraSiguientePregunta to decide whether a deathmatch round goes on.
	 */
	private boolean acierto; // La pregunta actual ha sido acertada?

	/**
	 * Indices 0-3 of the options picked in the last accepted click. The list is rebuilt on each
	 * such click and read again when the feedback runnables color the answers 2 s later.
	 */
	private ArrayList<Integer> opcionesElegidas = new ArrayList<Integer>();

	private int modoJuego;
	private int nivel;
	/**
	 * acertadas counts correct answers, puntuacion sums the time-left bonuses, and tiempoEmpleado
	 * sums the time spent on each answered question.
	 */
	private int acertadas = 0;
	private int puntuacion = 0;
	private long tiempoEmpleado = 0;
	/**
	 * Time left on the countdown when onPause or onSaveInstanceState last stopped it.
	 */
	private long tiempoRestante = 0;
	/**
	 * True while a question's countdown is stopped by a pause, so that onResume starts it again.
	 */
	private boolean preguntaPausada = false;

	/**
	 * Number printed for the next question: mostrarNuevaPregunta shows it and then adds one, so
	 * after three questions it holds 4.
	 */
	private int numPreguntas = 1;

	/**
	 * True means a pause is a trip to the background, so onPause stops the music service.
	 * onBackPressed and terminar set it false before leaving, and onResume sets it back to true.
	 */
	public boolean segundoPlano = true;

	private Dialog ventanaDialogo;
	private AdaptadorBD bd;
	GestionOpciones opciones;
	private ServidorPreguntas servidor;
	/**
	 * Null whenever no question is being timed. gestionarResultados uses this to ignore clicks
	 * after an answer, and the lifecycle methods use it to know whether there is a countdown to
	 * stop.
	 */
	private ContadorRegresivo contador;

	/**
	 * Created together with the activity on the UI thread, so the feedback runnables posted to it
	 * run on that thread and can change views.
	 */
	final Handler manejadorHebras = new Handler();

	@InjectView(R.id.etiqueta1)
	TextView etiqueta1;
	@InjectView(R.id.etiqueta2)
	TextView etiqueta2;
	@InjectView(R.id.pregunta)
	TextView pregunta;

	@InjectView(R.id.respuesta1)
	AutoResizeTextButton r1;
	@InjectView(R.id.respuesta2)
	AutoResizeTextButton r2;
	@InjectView(R.id.respuesta3)
	AutoResizeTextButton r3;
	@InjectView(R.id.respuesta4)
	AutoResizeTextButton r4;

	@InjectView(R.id.marca1)
	ToggleButton marca1;
	@InjectView(R.id.marca2)
	ToggleButton marca2;
	@InjectView(R.id.marca3)
	ToggleButton marca3;
	@InjectView(R.id.marca4)
	ToggleButton marca4;

	@InjectView(R.id.aceptar)
	Button aceptar;

	@InjectView(R.id.respuestaEscrita)
	EditText respuestaEscrita;

	@InjectView(R.id.numPregunta)
	TextView numPregunta;

	@InjectView(R.id.barra)
	ProgressBar barra;

	@InjectView(R.id.puntos)
	TextView puntos;

	public int getModoJuego() {
		return modoJuego;
	}

	@Override
	protected void onCreate(Bundle estado) {

		Utils.setPantallaSinTitulo(this);
		Utils.setPantallaCompleta(this);

		super.onCreate(estado);
		setContentView(R.layout.partida);
		// Binds the @InjectView fields and the click handlers. It needs the layout set first, and
		// every later use of those fields depends on it.
		ButterKnife.inject(this);

		//Cargar el tipo de letra
		Utils.cambiarTipoLetra(etiqueta1, 0);
		Utils.cambiarTipoLetra(etiqueta2, 0);
		Utils.cambiarTipoLetra(pregunta, 0);
		Utils.cambiarTipoLetra(respuestaEscrita, 0);
		Utils.cambiarTipoLetra(r1, 0);
		Utils.cambiarTipoLetra(r2, 0);
		Utils.cambiarTipoLetra(r3, 0);
		Utils.cambiarTipoLetra(r4, 0);
		Utils.cambiarTipoLetra(marca1, 0);
		Utils.cambiarTipoLetra(marca2, 0);
		Utils.cambiarTipoLetra(marca3, 0);
		Utils.cambiarTipoLetra(marca4, 0);		
		Utils.cambiarTipoLetra(aceptar, 0);
		Utils.cambiarTipoLetra(puntos, 0);
		Utils.cambiarTipoLetra(numPregunta, 0);		
		

		opciones = new GestionOpciones(this);
		bd = new AdaptadorBD(this);

		// Missing keys read as 0, and with no extras at all modoJuego and nivel stay 0.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.modoJuego = extras.getInt("modo");
			this.nivel = extras.getInt("nivel");
		}

		// Sign-in is never attempted automatically; each place that talks to Play Games checks
		// isSignedIn() first.
		getGameHelper().setMaxAutoSignInAttempts(0);
		
		// Built here but not started; mostrarRespuestas starts it once the first question is on
		// screen.
		contador = new ContadorRegresivo(TIEMPO_MAX_RESP,INTERVALO_ACTUALIZACION, Partida.this);

		servidor = new ServidorPreguntas(getApplicationContext(), modoJuego, nivel, opciones.obtenerIdPerfilActual());
		// A game rebuilt by the system goes on with its saved score, time and counts, after the
		// questions already shown.
		if (estado != null) {
			puntuacion = estado.getInt("puntos");
			tiempoEmpleado = estado.getLong("tiempoEmpleado");
			acertadas = estado.getInt("acertadas");
			numPreguntas = estado.getInt("numPreguntas");
			// Example: a saved numPreguntas of 4 runs this loop for i = 1, 2 and 3, drawing three
			// questions. The following mostrarNuevaPregunta then shows the next question, labelled
			// 4.
			for (int i = 1; i < numPreguntas; i++) {
				servidor.siguientePregunta();
			}
			puntos.setText(String.valueOf(puntuacion));
		}
		// Shows the first question, or the results at once if the server returns none.
		mostrarNuevaPregunta();

		//Google analytics
		Tracker t = getTracker(TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName("Partida");

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

	}

	/**
	 * Synchronized so that two callers cannot both miss the cache and build two trackers for one
	 * name.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker tracker;
			if (trackerId == TrackerName.APP_TRACKER) {
				tracker = analytics.newTracker("UA-XXXXXXXX-X");
			} else {
				tracker = analytics.newTracker(R.xml.global_tracker);
			}
			mTrackers.put(trackerId, tracker);

			}
		return mTrackers.get(trackerId);
	}

	@Override
	protected void onStart() {
		// Paired with reportActivityStop in onStop, so Analytics sees the span while the screen is
		// visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Asegura que el juego se detiene en segundo plano
		if (contador != null) {
			// The time left is read before cancel so that onResume can go on from the same point
			// instead of restarting from TIEMPO_MAX_RESP.
			tiempoRestante = contador.getTiempo();
			contador.cancel();
			contador = null;
			preguntaPausada = true;
		}


		// Skipped when segundoPlano is false, that is, when the activity is being left on purpose.
		if (segundoPlano && opciones.obtenerMusica()) {
			stopService(new Intent(Partida.this, Reproductor.class));
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Asegura que el juego sigue donde se quedó al volver de segundo plano. With no open
		// question (feedback pause or results), no countdown is started.
		if (contador == null && preguntaPausada) {
			// The new countdown runs only for the time that was left; for example, 8,000 left at
			// the pause gives an 8,000 countdown.
			contador = new ContadorRegresivo(tiempoRestante,INTERVALO_ACTUALIZACION, Partida.this);
			contador.start();
			preguntaPausada = false;

		}

		segundoPlano = true;
		// Music starts on every resume when it is enabled, including the first resume after
		// onCreate.
		if (opciones.obtenerMusica()) {
			startService(new Intent(Partida.this, Reproductor.class));
		}

	}

	// Se asegura de que los hilos concurrentes no provocan errores
	@Override
	public void onBackPressed() {

		segundoPlano = false;

		// Detiene los posibles hilos pendientes
		manejadorHebras.removeCallbacks(hebraRespuestaCorrecta);
		// Pending runnables are removed so that none fires after the activity is gone; otherwise
		// hebraSiguientePregunta could still show a question and start a countdown.
		manejadorHebras.removeCallbacks(hebraRespuestaIncorrecta);
		manejadorHebras.removeCallbacks(hebraSiguientePregunta);

		// Cancelling and nulling the countdown also makes gestionarResultados ignore any click
		// that still arrives.
		if (contador != null) {
			contador.cancel();
			contador = null;
		}

		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle estado) {
		super.onSaveInstanceState(estado);

		// Guarda el tiempo restante y detiene el contador
		if (contador != null) {
			// Does the same stop as onPause, in case this method runs first; the null check makes
			// whichever runs second leave the countdown alone.
			tiempoRestante = contador.getTiempo();
			contador.cancel();
			contador = null;
			preguntaPausada = true;
		}

		estado.putLong("tiempoRestante", tiempoRestante);
		// These keys must match the ones onCreate reads back.
		estado.putInt("puntos", puntuacion);
		estado.putLong("tiempoEmpleado", tiempoEmpleado);
		estado.putInt("acertadas", acertadas);
		estado.putInt("numPreguntas", numPreguntas);

		Log.e("estado", "guarda");

	}

	public void mostrarNuevaPregunta() {

		// A null question ends the round through mostrarResultados.
		preg = servidor.siguientePregunta();

		if (preg != null) {

			// Deathmatch has no fixed length, so its counter is shown without a total.
			if (modoJuego != Utils.DEATHMATCH) {
				numPregunta.setText(getResources().getString(R.string.cuestion)+ " " + numPreguntas + "/"+ ServidorPreguntas.N_PREGUNTAS);
			} else {
				numPregunta.setText(getResources().getString(R.string.cuestion)+ " " + numPreguntas);

			}
			numPreguntas++;
			// mostrarRespuestas runs before the question text is set; it hides and reshows
			// pregunta and also starts the countdown.
			mostrarRespuestas();
			pregunta.setText(preg.texto);

		} else {
			mostrarResultados();
		}

	}

	/**
	 * Called by the results dialog's OK button. segundoPlano is cleared first so that onPause
	 * leaves the music running, and RESULT_OK is returned to the caller.
	 */
	public void terminar() {

		segundoPlano = false;

		ventanaDialogo.dismiss();
		setResult(RESULT_OK);
		finish();

	}

	// Hace que desaparezcan todas las respuestas
	public void vaciarPantalla() {

		respuestaEscrita.setText("");
		respuestaEscrita.setEnabled(true);

		respuestaEscrita.setVisibility(Button.GONE);
		pregunta.setVisibility(Button.GONE);

		r1.setVisibility(Button.GONE);
		r2.setVisibility(Button.GONE);
		r3.setVisibility(Button.GONE);
		r4.setVisibility(Button.GONE);

		// Each answer button takes its matching marca's text size, so every question starts from
		// the same size whatever text was shown before.
		r1.setTextSize(TypedValue.COMPLEX_UNIT_PX, marca1.getTextSize());
		r2.setTextSize(TypedValue.COMPLEX_UNIT_PX, marca2.getTextSize());
		r3.setTextSize(TypedValue.COMPLEX_UNIT_PX, marca3.getTextSize());
		r4.setTextSize(TypedValue.COMPLEX_UNIT_PX, marca4.getTextSize());

		// Clicks and edits that gestionAcierto or gestionFallo blocked are unlocked here for the
		// next question.
		r1.setClickable(true);
		r2.setClickable(true);
		r3.setClickable(true);
		r4.setClickable(true);

		marca1.setVisibility(ToggleButton.GONE);
		marca2.setVisibility(ToggleButton.GONE);
		marca3.setVisibility(ToggleButton.GONE);
		marca4.setVisibility(ToggleButton.GONE);

		marca1.setChecked(false);
		marca2.setChecked(false);
		marca3.setChecked(false);
		marca4.setChecked(false);

		marca1.setClickable(true);
		marca2.setClickable(true);
		marca3.setClickable(true);
		marca4.setClickable(true);

		aceptar.setVisibility(Button.GONE);
		aceptar.setClickable(true);

	}

	// Hace que aparezcan las respuestas para la pregunta actual
	public void mostrarRespuestas() {

		vaciarPantalla();

		// tipo_respuesta picks the layout. Type 1 is typed text with aceptar, types 2-4 are that
		// many single-choice buttons, and type 5 is four toggles with aceptar for multiple choice.
		// respTexto must hold as many entries as the type shows. Any other value shows no answers
		// but still starts the countdown.
		switch (preg.tipo_respuesta) {
		case 1:
			pregunta.setVisibility(Button.VISIBLE);
			respuestaEscrita.setVisibility(Button.VISIBLE);

			respuestaEscrita.setBackgroundResource(R.drawable.textfield_default_holo_light);

			aceptar.setVisibility(Button.VISIBLE);

			//abrir el teclado
			respuestaEscrita.clearFocus();
						
			// The keyboard is forced open 50 ms later. The posted runnable runs only after this
			// method returns, so requestFocus below has already run by then.
			respuestaEscrita.postDelayed(new Runnable() {
			
				@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(respuestaEscrita, InputMethodManager.SHOW_FORCED);
				
			}
		}, 50);
			respuestaEscrita.requestFocus();

			break;

		case 2:
			pregunta.setVisibility(Button.VISIBLE);
			r1.setVisibility(Button.VISIBLE);
			r2.setVisibility(Button.VISIBLE);

			r1.setText(preg.respTexto.get(0));
			r2.setText(preg.respTexto.get(1));

			r1.setBackgroundResource(R.drawable.boton_default_holo_light);
			r2.setBackgroundResource(R.drawable.boton_default_holo_light);

			//Esconder el teclado
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(respuestaEscrita.getWindowToken(), 0);
			
			break;

		case 3:
			pregunta.setVisibility(Button.VISIBLE);
			
			r1.setVisibility(Button.VISIBLE);
			r2.setVisibility(Button.VISIBLE);
			r3.setVisibility(Button.VISIBLE);

			r1.setText(preg.respTexto.get(0));
			r2.setText(preg.respTexto.get(1));
			r3.setText(preg.respTexto.get(2));

			r1.setBackgroundResource(R.drawable.boton_default_holo_light);
			r2.setBackgroundResource(R.drawable.boton_default_holo_light);
			r3.setBackgroundResource(R.drawable.boton_default_holo_light);

			//Esconder el teclado
			InputMethodManager imm2 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(respuestaEscrita.getWindowToken(), 0);
			
			break;

		case 4:
			pregunta.setVisibility(Button.VISIBLE);
			
			r1.setVisibility(Button.VISIBLE);
			r2.setVisibility(Button.VISIBLE);
			r3.setVisibility(Button.VISIBLE);
			r4.setVisibility(Button.VISIBLE);
			
			r1.setText(preg.respTexto.get(0));
			r2.setText(preg.respTexto.get(1));
			r3.setText(preg.respTexto.get(2));
			r4.setText(preg.respTexto.get(3));

			r1.setBackgroundResource(R.drawable.boton_default_holo_light);
			r2.setBackgroundResource(R.drawable.boton_default_holo_light);
			r3.setBackgroundResource(R.drawable.boton_default_holo_light);
			r4.setBackgroundResource(R.drawable.boton_default_holo_light);

			//Esconder el teclado
			InputMethodManager imm3 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm3.hideSoftInputFromWindow(respuestaEscrita.getWindowToken(), 0);
			
			break;

		case 5:
			pregunta.setVisibility(Button.VISIBLE);
			
			marca1.setVisibility(Button.VISIBLE);
			marca2.setVisibility(Button.VISIBLE);
			marca3.setVisibility(Button.VISIBLE);
			marca4.setVisibility(Button.VISIBLE);

			aceptar.setVisibility(Button.VISIBLE);

			marca1.setText(preg.respTexto.get(0));
			marca2.setText(preg.respTexto.get(1));
			marca3.setText(preg.respTexto.get(2));
			marca4.setText(preg.respTexto.get(3));

			// textOn and textOff are set as well, because a ToggleButton swaps its text for one of
			// them when its state changes; this keeps the answer text in both states.
			marca1.setTextOn(preg.respTexto.get(0));
			marca2.setTextOn(preg.respTexto.get(1));
			marca3.setTextOn(preg.respTexto.get(2));
			marca4.setTextOn(preg.respTexto.get(3));

			marca1.setTextOff(preg.respTexto.get(0));
			marca2.setTextOff(preg.respTexto.get(1));
			marca3.setTextOff(preg.respTexto.get(2));
			marca4.setTextOff(preg.respTexto.get(3));

			marca1.setBackgroundResource(R.drawable.boton_default_holo_light);
			marca2.setBackgroundResource(R.drawable.boton_default_holo_light);
			marca3.setBackgroundResource(R.drawable.boton_default_holo_light);
			marca4.setBackgroundResource(R.drawable.boton_default_holo_light);

			//Esconder el teclado
			InputMethodManager imm4 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm4.hideSoftInputFromWindow(respuestaEscrita.getWindowToken(), 0);
			
			break;

		}
		
		// For the first question this is the countdown built in onCreate. After an answer,
		// gestionAcierto or gestionFallo have nulled it, so a fresh full-length countdown is made.
		if(contador == null){
			contador = new ContadorRegresivo(TIEMPO_MAX_RESP, INTERVALO_ACTUALIZACION, this);
		}
		contador.start();		

	}

	public void mostrarResultados() {

		// The round is over: a countdown left from a timed-out question is not resumed.
		contador = null;

		Cursor c;

		bd.abrir();
		// Reads the current profile's record. Its best score, best time and story level are merged
		// with this round and written back by actualizarUsuario.
		c = bd.getUsuario(opciones.obtenerIdPerfilActual());

		int id = c.getInt(c.getColumnIndexOrThrow("_id"));
		String nick = c.getString(c.getColumnIndexOrThrow("nick"));
		int nivelMax = c.getInt(c.getColumnIndexOrThrow("nivel_historia"));
		int mejorPuntos = c.getInt(c.getColumnIndexOrThrow("mejor_puntuacion"));
		long mejorTiempo = c.getLong(c.getColumnIndexOrThrow("mejor_tiempo"));

		c.close();

		// La ventana de dialogo
		ventanaDialogo = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
		ventanaDialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back cannot dismiss the dialog; only the OK button, through terminar, closes it.
		ventanaDialogo.setCancelable(false);
		ventanaDialogo.setContentView(R.layout.resultados);
		ventanaDialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView tituloResultados, textoResultados, puntuacionResultados, tiempoResultados;
		Button okResultados;

		// Etiquetas de la ventana
		tituloResultados = (TextView) ventanaDialogo.findViewById(R.id.tituloResultados);
		textoResultados = (TextView) ventanaDialogo.findViewById(R.id.textoResultados);
		puntuacionResultados = (TextView) ventanaDialogo.findViewById(R.id.puntuacionResultados);
		tiempoResultados = (TextView) ventanaDialogo.findViewById(R.id.tiempoResultados);

		okResultados = (Button) ventanaDialogo.findViewById(R.id.okResultados);
		
		Utils.cambiarTipoLetra(tituloResultados, 0);
		Utils.cambiarTipoLetra(textoResultados, 0);
		Utils.cambiarTipoLetra(puntuacionResultados, 0);
		Utils.cambiarTipoLetra(tiempoResultados, 0);
		Utils.cambiarTipoLetra(okResultados, 0);

		// Gestion del boton
		okResultados.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				terminar();
			}
		});

		// Formato fecha
		Calendar cal = Calendar.getInstance();
		// Shown as mm:ss in UTC, whatever the device's zone; an hour or more shows only the
		// minutes past the hour.
		cal.setTimeInMillis(tiempoEmpleado);
		// Example: 95,000 ms spent prints as 01:35.
		SimpleDateFormat formatoTiempo = new SimpleDateFormat("mm:ss", Locale.UK);
		formatoTiempo.setTimeZone(TimeZone.getTimeZone("UTC"));

		if (modoJuego == Utils.DEATHMATCH) {

			// Deathmatch always keeps the better of the stored and new values: higher points and
			// lower time.
			if (puntuacion > mejorPuntos) {
				mejorPuntos = puntuacion;
			}

			if (tiempoEmpleado < mejorTiempo) {
				mejorTiempo = tiempoEmpleado;
			}
			
			//Consigue logros
			if(getGameHelper().isSignedIn()){
			
				// These thresholds test the stored best, so a profile already past 1000 unlocks
				// the achievement again on any later round. The leaderboard also gets the best
				// score, not this round's score.
				if(mejorPuntos>=1000){
					Games.Achievements.unlockImmediate(getApiClient(), getResources().getString(R.string.achievement_beginner));
				}
				
				if(mejorPuntos>=10000){
					Games.Achievements.unlockImmediate(getApiClient(), getResources().getString(R.string.achievement_scorekeeper));
				}
				
				Games.Leaderboards.submitScoreImmediate(getApiClient(),getResources().getString(R.string.leaderboard_deathmatch), mejorPuntos);
			}

			// With 50 or more correct answers the text adds the unlock line; the matching local
			// achievements are written by hebraRespuestaCorrecta during play.
			if (acertadas >= 50) {

				textoResultados.setText(getResources().getString(R.string.respondidasParte1) + " " + acertadas + " " + getResources().getString(R.string.respondidasParte2) + "\n" 
						+ getResources().getString(R.string.desbloqueoExtra));

			} else {
				textoResultados.setText(getResources().getString(R.string.respondidasParte1) + " " + acertadas + " " + getResources().getString(R.string.respondidasParte2));

			}

			puntuacionResultados.setText(getResources().getString(R.string.puntos) + " " + puntuacion);
			tiempoResultados.setText(getResources().getString(R.string.tiempo) + " " + formatoTiempo.format(cal.getTime()));

			bd.actualizarUsuario(id, nick, nivelMax, mejorPuntos, mejorTiempo);

		} else {

			// acertadas is an int, so passing needs 8 or more correct answers.
			double minimo75Acierto = 7.5;
			
			if (acertadas >= minimo75Acierto) {

				if (puntuacion > mejorPuntos) {
					mejorPuntos = puntuacion;
				}

				if (tiempoEmpleado < mejorTiempo) {
					mejorTiempo = tiempoEmpleado;
				}

				// Passing level nivel opens nivel + 1; a profile already past that level keeps its
				// higher level.
				if (nivelMax < (nivel + 1)) {
					nivelMax = nivel + 1;
				}

				//Consigue logros
				if(getGameHelper().isSignedIn() && modoJuego == Utils.HISTORIA){
				
					// Levels 4, 8 and 12 unlock online achievements, and level 12 unlocks two.
					// Both story leaderboards get this round's points and time, not the stored
					// best.
					if(nivel == 4){
						Games.Achievements.unlockImmediate(getApiClient(), getResources().getString(R.string.achievement_casual_player));					
					}
					
					if(nivel == 8){
						Games.Achievements.unlockImmediate(getApiClient(), getResources().getString(R.string.achievement_player));					
					}
					
					if(nivel == 12){
						Games.Achievements.unlockImmediate(getApiClient(), getResources().getString(R.string.achievement_gamer));					
						Games.Achievements.unlockImmediate(getApiClient(), getResources().getString(R.string.achievement_historian));					
					}
					
					Games.Leaderboards.submitScoreImmediate(getApiClient(),getResources().getString(R.string.leaderboard_story_points), puntuacion);
					Games.Leaderboards.submitScoreImmediate(getApiClient(),getResources().getString(R.string.leaderboard_story_time), tiempoEmpleado);
				}
				
				if (modoJuego == Utils.ARCADE) {
					textoResultados.setText(getResources().getString(R.string.acierto75));
					puntuacionResultados.setText(getResources().getString(R.string.puntos) + " " + puntuacion);
					tiempoResultados.setText(getResources().getString(R.string.tiempo) + " " + formatoTiempo.format(cal.getTime()));

				} 
					
				if (modoJuego == Utils.HISTORIA) {
					
					// The same three levels mark local achievements 1, 2 and 3 as obtained; the
					// row _id from getUsuarioLogro tells actualizarUsuarioLogro which row to
					// rewrite.
					if(nivel == 4){
						textoResultados.setText(getResources().getString(R.string.acierto75) + "\n" + getResources().getString(R.string.desbloqueoExtra) + "\n" + getResources().getString(R.string.desbloqueoSi));
						

						//Consigue logros
						c = bd.getUsuarioLogro(id, 1);
						long idUsuarioLogro = c.getLong(c.getColumnIndexOrThrow("_id"));
						c.close();
						bd.actualizarUsuarioLogro(idUsuarioLogro, id, 1, true, 0);
						
					} else if(nivel == 8){
						textoResultados.setText(getResources().getString(R.string.acierto75) + "\n" + getResources().getString(R.string.desbloqueoExtra) + "\n" + getResources().getString(R.string.desbloqueoSi));
						
						//Consigue más logros
						c = bd.getUsuarioLogro(id, 2);
						long idUsuarioLogro = c.getLong(c.getColumnIndexOrThrow("_id"));
						c.close();
						bd.actualizarUsuarioLogro(idUsuarioLogro, id, 2, true, 0);
						
					} else if (nivel == 12){
						textoResultados.setText(getResources().getString(R.string.acierto75) + "\n" + getResources().getString(R.string.desbloqueoExtra) + "\n" + getResources().getString(R.string.desbloqueoSi));
						
						//Consigue más logros
						c = bd.getUsuarioLogro(id, 3);
						long idUsuarioLogro = c.getLong(c.getColumnIndexOrThrow("_id"));
						c.close();
						bd.actualizarUsuarioLogro(idUsuarioLogro, id, 3, true, 0);
						
					} else{
						textoResultados.setText(getResources().getString(R.string.acierto75) + "\n" + getResources().getString(R.string.desbloqueoSi));
					}	

					puntuacionResultados.setText(getResources().getString(R.string.puntos) + " " + puntuacion);
					tiempoResultados.setText(getResources().getString(R.string.tiempo) + " " + formatoTiempo.format(cal.getTime()));

				}

				// The profile is written only on a pass, so a failed story or arcade round changes
				// nothing stored.
				bd.actualizarUsuario(id, nick, nivelMax, mejorPuntos, mejorTiempo);

			} else { // <75% de acierto

				// Below the pass mark, story mode also says nothing was unlocked, while arcade
				// shows only the fail text.
				if (modoJuego == Utils.HISTORIA) {

					textoResultados.setText(getResources().getString(R.string.fallo75) + "\n" + getResources().getString(R.string.desbloqueoNo));
					puntuacionResultados.setText(getResources().getString(R.string.puntos) + " " + puntuacion);
					tiempoResultados.setText(getResources().getString(R.string.tiempo) + " " + formatoTiempo.format(cal.getTime()));
				}

				if (modoJuego == Utils.ARCADE) {

					textoResultados.setText(getResources().getString(R.string.fallo75));
					puntuacionResultados.setText(getResources().getString(R.string.puntos) + " " + puntuacion);
					tiempoResultados.setText(getResources().getString(R.string.tiempo) + " " + formatoTiempo.format(cal.getTime()));

				}
			}

		}

		// The database is closed before the dialog shows; the OK button path does not touch it.
		bd.cerrar();

		ventanaDialogo.show();
	}

	@OnClick({R.id.respuesta1,R.id.respuesta2,R.id.respuesta3,R.id.respuesta4,R.id.aceptar})
	public void gestionarResultados(View v) {

		//Para que el onclick no sea multiple
		if (contador!=null) {

			// Cleared every time so the feedback runnables see only this click's picks.
			opcionesElegidas.clear();

			// Hay pregunta y una respuesta elegida
			if (preg != null && (v.getId() == R.id.aceptar || v.getId() == R.id.respuesta1 || v.getId() == R.id.respuesta2 || v.getId() == R.id.respuesta3 || v.getId() == R.id.respuesta4 || marca1.isChecked() || marca2.isChecked() || marca3.isChecked() || marca4.isChecked())) {		

				// A tap on r1-r4 is a single pick. aceptar instead collects every checked toggle
				// in order, which leaves the list empty for a typed answer.
				if (v.getId() != R.id.aceptar) {

					if (v.getId() == R.id.respuesta1) {
						opcionesElegidas.add(0);
					} else if (v.getId() == R.id.respuesta2) {
						opcionesElegidas.add(1);
					} else if (v.getId() == R.id.respuesta3) {
						opcionesElegidas.add(2);
					} else if (v.getId() == R.id.respuesta4) {
						opcionesElegidas.add(3);
					}

				} else {

					if (marca1.isChecked()) {
						opcionesElegidas.add(0);
					}
					if (marca2.isChecked()) {
						opcionesElegidas.add(1);
					}
					if (marca3.isChecked()) {
						opcionesElegidas.add(2);
					}
					if (marca4.isChecked()) {
						opcionesElegidas.add(3);
					}

				}

				// Para que no se vuelva a ejecutar el hilo anterior
				manejadorHebras.removeCallbacks(hebraRespuestaCorrecta);
				manejadorHebras.removeCallbacks(hebraRespuestaIncorrecta);
				manejadorHebras.removeCallbacks(hebraSiguientePregunta);

				switch (preg.tipo_respuesta) {

				case 1:

					respuestaEscrita.setBackgroundResource(R.drawable.textfield_amarillo_holo_light);

					// Se comprueba el contenido de texto contra la respuesta
					if (respuestaEscrita.getText().toString().toLowerCase(Locale.UK).compareTo(preg.respTexto.get(0).toLowerCase(Locale.UK)) == 0) {

						gestionAcierto();

					} else {

						gestionFallo();

					}

					break;

				case 2:
				case 3:
				case 4:

					// The picked button turns yellow at once. respCorrecta holds 1 for a correct
					// option, so with respCorrecta [0,1,0] a tap on r2 is a hit.
					cambiarFondo(opcionesElegidas.get(0),R.drawable.boton_amarillo_holo_light);

					if(preg.respCorrecta.get(opcionesElegidas.get(0)) == 1){

						gestionAcierto();

					}else{

						gestionFallo();

					}

					break;

				// Every toggle must match its respCorrecta flag: a checked wrong option or an
				// unchecked right one fails the whole answer. With flags [1,0,1,0], checking only
				// marca1 and marca3 is a hit.
				case 5:

					// Comprueba si todas las respuestas coinciden
					if (((marca1.isChecked() && (preg.respCorrecta.get(0) == 1)) || (!marca1.isChecked() && preg.respCorrecta.get(0) == 0)) 

							&& ((marca2.isChecked() && (preg.respCorrecta.get(1) == 1)) || (!marca2.isChecked() && preg.respCorrecta.get(1) == 0)) 

							&& ((marca3.isChecked() && (preg.respCorrecta.get(2) == 1)) || (!marca3.isChecked() && preg.respCorrecta.get(2) == 0)) 

							&& ((marca4.isChecked() && (preg.respCorrecta.get(3) == 1)) || (!marca4.isChecked() && preg.respCorrecta.get(3) == 0))){

						gestionAcierto();

					} else {

						gestionFallo();

					}

					break;

				}

			} else {
				// Reached when there is no question to answer; the activity closes.
				finish();
			}
		}
	}

	// Hebra que pasa a la siguiente pregunta
	final Runnable hebraSiguientePregunta = new Runnable() {

		@Override
		public void run() {

			// Runs 4 s after an answer. Outside deathmatch it always moves on, and
			// mostrarNuevaPregunta shows the results once the questions run out.
			if ((modoJuego != Utils.DEATHMATCH)
					|| (acierto)) {

				mostrarNuevaPregunta();

			} else {// En el modo 2 un fallo termina la partida

				vaciarPantalla();

				mostrarResultados();
				preg = null;

			}

		}
	};

	// Puntúa el acierto del usuario
	private void gestionAcierto() {

		// Añade el tiempo transcurrido
		tiempoEmpleado += TIEMPO_MAX_RESP - contador.getTiempo();

		// Décimas de segundo que le quedan
		puntuacion += contador.getTiempo() / 100;

		acertadas++;

		// Both reads of getTiempo() above happen before cancel. For example, 12,340 left adds
		// 7,660 to tiempoEmpleado and 123 to puntuacion, the integer division dropping the rest.
		// Nulling contador then blocks clicks until the next question.
		contador.cancel();
		contador = null;
		
		// Every input is locked so the feedback stays on the answer just given.
		respuestaEscrita.setEnabled(false);

		r1.setClickable(false);
		r2.setClickable(false);
		r3.setClickable(false);
		r4.setClickable(false);

		marca1.setClickable(false);
		marca2.setClickable(false);
		marca3.setClickable(false);
		marca4.setClickable(false);

		aceptar.setClickable(false);

		acierto = true;
		// The green marking and score update come after 2 s and the next question after 4 s;
		// onBackPressed removes both if the user leaves first.
		manejadorHebras.postDelayed(hebraRespuestaCorrecta, 2000);
		manejadorHebras.postDelayed(hebraSiguientePregunta, 4000);

	}

	// Hebra para gestionar la actualizacion de puntuacion
	final Runnable hebraRespuestaCorrecta = new Runnable() {

		@Override
		public void run() {

			// Marks the picked option green. The -1 is not used, because the alternative
			// background is applied only on a miss.
			actualizarFondosHebras(true, R.drawable.boton_verde_holo_light, -1);

			// The score label changes here, 2 s after the answer, not at the moment it is scored.
			puntos.setText(String.valueOf(puntuacion));
			
			
			// These thresholds are checked after every correct deathmatch answer, so once one is
			// passed its unlock is sent again on each later hit.
			if(getGameHelper().isSignedIn() && modoJuego == Utils.DEATHMATCH){
				
				//Consigue logros
				if(acertadas>=50){
					Games.Achievements.unlockImmediate(getApiClient(), getResources().getString(R.string.achievement_stick));
				}
				
				if(acertadas>=100){
					Games.Achievements.unlockImmediate(getApiClient(), getResources().getString(R.string.achievement_hammer));
				}
				
				if(acertadas>=200){
					Games.Achievements.unlockImmediate(getApiClient(), getResources().getString(R.string.achievement_warhammer));
				}
				
			}

			if ((modoJuego == Utils.DEATHMATCH)) {

				bd.abrir();
				long idUsuario = opciones.obtenerIdPerfilActual();

				//Consigue más logros
				Cursor c;
				
				// Local achievements 5, 6 and 7 mirror the three online ones; the database is
				// opened and closed within this runnable.
				if(acertadas >= 50){
					c = bd.getUsuarioLogro(idUsuario, 5);
					long idUsuarioLogro = c.getLong(c.getColumnIndexOrThrow("_id"));
					c.close();
					bd.actualizarUsuarioLogro(idUsuarioLogro, idUsuario, 5, true, 0);
				}
				
				if(acertadas >= 100){
					c = bd.getUsuarioLogro(idUsuario, 6);
					long idUsuarioLogro = c.getLong(c.getColumnIndexOrThrow("_id"));
					c.close();
					bd.actualizarUsuarioLogro(idUsuarioLogro, idUsuario, 6, true, 0);
				}				

				if(acertadas >= 200){
					c = bd.getUsuarioLogro(idUsuario, 7);
					long idUsuarioLogro = c.getLong(c.getColumnIndexOrThrow("_id"));
					c.close();
					bd.actualizarUsuarioLogro(idUsuarioLogro, idUsuario, 7, true, 0);
				}	
				bd.cerrar();

			}

		}
	};

	// Registra el fallo
	private void gestionFallo() {

		if (contador == null) {
			Log.e("kk", "me cago en dios!!!!");
		}

		// Añade el tiempo transcurrido
		tiempoEmpleado += TIEMPO_MAX_RESP - contador.getTiempo();

		// tiempoEmpleado above grows by the time used, for example 15,000 with 5,000 left; no
		// points are added.
		contador.cancel();
		contador = null;

		respuestaEscrita.setEnabled(false);

		r1.setClickable(false);
		r2.setClickable(false);
		r3.setClickable(false);
		r4.setClickable(false);

		marca1.setClickable(false);
		marca2.setClickable(false);
		marca3.setClickable(false);
		marca4.setClickable(false);

		aceptar.setClickable(false);

		// acierto false makes hebraSiguientePregunta end a deathmatch round.
		acierto = false;
		manejadorHebras.postDelayed(hebraRespuestaIncorrecta, 2000);
		manejadorHebras.postDelayed(hebraSiguientePregunta, 4000);

	}

	// Hebra que marca la respuesta elegida como incorrecta y muestra la correcta
	final Runnable hebraRespuestaIncorrecta = new Runnable() {

		@Override
		public void run() {

			// Picked options go red and correct ones green.
			actualizarFondosHebras(false, R.drawable.boton_rojo_holo_light,R.drawable.boton_verde_holo_light);
		}
	};

	//Actualiza los fondos de la hebra de respuesta
	private void actualizarFondosHebras(boolean acierto, int idFondo, int idFondoAlternativo) {

		// Se actualizan los fondos según el tipo de respuesta
		switch (preg.tipo_respuesta) {

		// A wrong typed answer is replaced by the expected text before the field is recolored.
		case 1:

			if (!acierto) {
				respuestaEscrita.setText(preg.respTexto.get(0));
			}
			respuestaEscrita.setBackgroundResource(idFondo);
			break;

		case 2:
		case 3:
		case 4:

			// The pick is colored first and the correct options after, so on a miss the right
			// answer shows green beside the red pick.
			cambiarFondo(opcionesElegidas.get(0),idFondo);

			if (!acierto) {
				for (int i = 0; i < preg.respCorrecta.size(); i++) { 

					if (preg.respCorrecta.get(i) == 1) {

						cambiarFondo(i, idFondoAlternativo);
					}
				}
			}


			break;

		case 5:

			// Toggle indices 0-3 map to cambiarFondo's 4-7. Picks are colored first; then, on a
			// miss, every correct toggle goes green, so a checked correct toggle ends green while
			// checked wrong ones stay red.
			for (int i = 0; i < opcionesElegidas.size(); i++) {

				switch (opcionesElegidas.get(i)) {

				case 0:

					cambiarFondo(4, idFondo);
					break;

				case 1:

					cambiarFondo(5, idFondo);
					break;

				case 2:

					cambiarFondo(6, idFondo);
					break;

				case 3:

					cambiarFondo(7, idFondo);
					break;

				}

			}

			if (!acierto) {
				for (int i = 0; i < preg.respCorrecta.size(); i++) { 

					if (preg.respCorrecta.get(i) == 1) {

						cambiarFondo(4+i, idFondoAlternativo);
					}
				}
			}

			break;
		}

	}

	// Cambia el fondo de la opción indicada: 0-3 respuestas, 4-7 marcas
	private void cambiarFondo(int idOpcion, int idFondo) {

		// Any index outside 0-7 changes nothing.
		switch (idOpcion) {

		case 0:
			r1.setBackgroundResource(idFondo);
			break;

		case 1:
			r2.setBackgroundResource(idFondo);
			break;

		case 2:
			r3.setBackgroundResource(idFondo);
			break;

		case 3:
			r4.setBackgroundResource(idFondo);
			break;
		case 4:
			marca1.setBackgroundResource(idFondo);
			break;
		case 5:
			marca2.setBackgroundResource(idFondo);
			break;
		case 6:
			marca3.setBackgroundResource(idFondo);
			break;
		case 7:
			marca4.setBackgroundResource(idFondo);
			break;
		}
	}

	@OnClick({R.id.marca1,R.id.marca2,R.id.marca3,R.id.marca4})
	public void cambiarFondoConmutador(View v) {

		// The toggle shows yellow while checked and the default background when not. Any id other
		// than marca1-3 falls to marca4.
		if(v.getId() == R.id.marca1){
			marca1.setBackgroundResource(marca1.isChecked() ? R.drawable.boton_amarillo_holo_light: R.drawable.boton_default_holo_light);
		} else if(v.getId() == R.id.marca2){
			marca2.setBackgroundResource(marca2.isChecked() ? R.drawable.boton_amarillo_holo_light: R.drawable.boton_default_holo_light);
		} else if(v.getId() == R.id.marca3){
			marca3.setBackgroundResource(marca3.isChecked() ? R.drawable.boton_amarillo_holo_light: R.drawable.boton_default_holo_light);
		} else {
			marca4.setBackgroundResource(marca4.isChecked() ? R.drawable.boton_amarillo_holo_light: R.drawable.boton_default_holo_light);
		} 
	}


	// Hebra que va vaciando la barra de progreso
	final Thread hebraTiempo = new Thread() {

		@Override
		public void run() {

			// Counts 200 steps of INTERVALO_ACTUALIZACION, lowering barra by one each step. An
			// interrupt is printed and the loop goes on.
			int cont = 200;

			while (cont > 0) {

				try {
					sleep(INTERVALO_ACTUALIZACION);

					cont--;

					barra.setProgress(cont);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	};

	/**
	 * Nothing is done on either sign-in result; each place that uses Play Games checks
	 * isSignedIn() at that moment.
	 */
	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		
	}


}
