package com.melnelio.apps.hobbitquiz;

import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.melnelio.apps.hobbitquiz.utils.Utils;

/**
 * Clase que controla el tiempo que transcurre en la partida, cada vez que llega a 0 se acaba la ronda
 *
 */
public class ContadorRegresivo extends CountDownTimer {
	
	// La instancia de la actividad donde se crea el contador regresivo
	private Partida part;
	// Manejador de la barra de progreso
	private ProgressBar barra;
	// El tiempo que le queda a la ronda
	private long tiempo;
	
	/**
	 *  Constructor del contador regresivo que inicializa el tiempo de juego
	 * 
	 * @param tiempoInicio
	 * @param tiempoARestar
	 * @param p
	 */
	ContadorRegresivo(long tiempoInicio, long tiempoARestar, Partida p) {
		// Inicializamos el contador con el tiempo especificado
		super(tiempoInicio, tiempoARestar);
		// Asignamos la actividad donde se crea la cuenta regresiva
		part = p;
		// Asignamos la barra donde se muestra la cuenta regresiva
		barra = (ProgressBar)p.findViewById(R.id.barra);
	}

	
	/**
	 * Quita tiempo a la ronda y actualiza la barra de progreso
	 */
	@Override
	public void onTick(long tiempoRestante) {
		// Keeps the last reported remaining time for getTiempo. It is 0 until the first tick, and
		// onFinish does not change it.
		tiempo = tiempoRestante;
		
		// onTick receives milliseconds, so progress is counted in tenths of a second. For example,
		// 15000 ms left gives 150. The cast to int applies before the division.
		barra.setProgress((int)tiempoRestante/100);
		
	}

	/**
	 *  Si el tiempo ha finalizado muestra un mensaje al usuario y pasa a la siguiente pregunta,
	 *  o a los resultados en el modo deathmatch
	 */
	@Override
	public void onFinish() {
		// Cerramos el contador para que no siga restando tiempo
		this.cancel();
		// Mostramos el mensaje de tiempo agotado a modo de aviso
		Toast.makeText(part.getApplicationContext(), part.getResources().getString(R.string.tiempoAgotado), Toast.LENGTH_SHORT).show();
		// Si se juega el modo historia o arcade continuamos con el juego
		if(part.getModoJuego()!=Utils.DEATHMATCH)
			part.mostrarNuevaPregunta();
		// Si se juega en modo deathmatch terminamos la partida
		else
			part.mostrarResultados();
		
	}
   
	/**
	 * Retorna el tiempo que queda hasta el final de la ronda
	 * 
	 * @return Tiempo restante de juego
	 */
	public long getTiempo(){
		// Returns the value from the most recent onTick, not a freshly computed one.
		return tiempo;
	}

}
