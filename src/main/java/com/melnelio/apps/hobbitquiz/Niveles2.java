/*
 * The second page of the level picker, holding story levels 5 to 8. newInstance stores the page
 * position and game mode in the fragment's arguments, and onCreate reads them back. onCreateView
 * inflates the page, binds the buttons, records their ids in level order and enables only the
 * levels the current profile has unlocked. The check runs again on each resume to reflect new
 * progress. Tapping a level starts Partida for a result with the mode and level number, which also
 * serves as the request code.
 */
package com.melnelio.apps.hobbitquiz;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melnelio.apps.hobbitquiz.bd.AdaptadorBD;
import com.melnelio.apps.hobbitquiz.utils.Utils;

import java.util.ArrayList;

public class Niveles2 extends Fragment {
	int numeroFragment;
	GestionOpciones opciones;
	private static final int NIVEL5 = 5;
	private static final int NIVEL6 = 6;
	private static final int NIVEL7 = 7;
	private static final int NIVEL8 = 8;

	@InjectView(R.id.nivel5)
	Button nivel5;

	@InjectView(R.id.nivel6)
	Button nivel6;

	@InjectView(R.id.nivel7)
	Button nivel7;

	@InjectView(R.id.nivel8)
	Button nivel8;

	private AdaptadorBD bd;
	private ViewGroup rootView;

	/**
	 * Button ids in level order: index 0 holds level 5 and index 3 holds level 8, matching the
	 * offset of 4 in comprobarNivelesDesbloqueados.
	 */
	private ArrayList<Integer> idsBotones = new ArrayList<Integer>();

	/**
	 * This page's mode, read from its arguments in onCreate, so a rebuilt page keeps it.
	 */
	private int modoJuego = 0;

	public static Niveles2 newInstance(int numero, int modo) {
		Niveles2 f = new Niveles2();
		Bundle b = new Bundle();
		b.putInt("pos", numero);
		b.putInt("modo", modo);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		numeroFragment = getArguments() != null ? getArguments().getInt("pos")
				: 0;
		modoJuego = getArguments() != null ? getArguments().getInt("modo") : 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = (ViewGroup) inflater.inflate(R.layout.niveles_parte2,
				container, false);

		ButterKnife.inject(this, rootView);
		Utils.cambiarTipoLetra(nivel5, 1);
		Utils.cambiarTipoLetra(nivel6, 1);
		Utils.cambiarTipoLetra(nivel7, 1);
		Utils.cambiarTipoLetra(nivel8, 1);

		bd = new AdaptadorBD(getActivity());
		opciones = new GestionOpciones(getActivity());

		// Cleared first because the fragment can outlive its view and onCreateView can run again,
		// which would otherwise append a second set of ids.
		idsBotones.clear();
		idsBotones.add(nivel5.getId());
		idsBotones.add(nivel6.getId());
		idsBotones.add(nivel7.getId());
		idsBotones.add(nivel8.getId());

		comprobarNivelesDesbloqueados(rootView);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		comprobarNivelesDesbloqueados(rootView);
	}

	@OnClick({ R.id.nivel5, R.id.nivel6, R.id.nivel7, R.id.nivel8 })
	protected void crearActividad(View v) {
		switch (v.getId()) {

		case R.id.nivel5:
			// Set to false so Niveles.onPause leaves the music service running while the game
			// screen opens.
			Niveles.segundoPlano = false;
			Intent i1 = new Intent(getActivity(), Partida.class);
			i1.putExtra("modo", modoJuego);
			i1.putExtra("nivel", NIVEL5);
			startActivityForResult(i1, NIVEL5);
			break;

		case R.id.nivel6:
			Niveles.segundoPlano = false;
			Intent i2 = new Intent(getActivity(), Partida.class);
			i2.putExtra("modo", modoJuego);
			i2.putExtra("nivel", NIVEL6);
			startActivityForResult(i2, NIVEL6);
			break;

		case R.id.nivel7:
			Niveles.segundoPlano = false;
			Intent i3 = new Intent(getActivity(), Partida.class);
			i3.putExtra("modo", modoJuego);
			i3.putExtra("nivel", NIVEL7);
			startActivityForResult(i3, NIVEL7);
			break;

		case R.id.nivel8:
			Niveles.segundoPlano = false;
			Intent i4 = new Intent(getActivity(), Partida.class);
			i4.putExtra("modo", modoJuego);
			i4.putExtra("nivel", NIVEL8);
			startActivityForResult(i4, NIVEL8);
			break;

		}
	}

	/**
	 * Activa y desactiva los niveles de history mode que no estén desbloqueados
	 */
	protected void comprobarNivelesDesbloqueados(View v) {
		// Opens the database and reads the current profile's nivel_historia, then compares it with
		// counters 4 to 7 that map back to list indices by subtracting 4. A button is enabled only
		// when nivel_historia is greater than its counter. For example, with nivel_historia 6,
		// counters 4 and 5 pass, so levels 5 and 6 are enabled and levels 7 and 8 are disabled.
		// The cursor and database are closed before returning.
		bd.abrir();
		Cursor c = bd.getUsuario(opciones.obtenerIdPerfilActual());
		int nivel = c.getInt(c
				.getColumnIndexOrThrow("nivel_historia"));

		for (int i = 4; (i - 4) < idsBotones.size() && i < 8; i++) {

			if (nivel > i) {
				v.findViewById(idsBotones.get(i - 4)).setEnabled(true);
			} else {
				v.findViewById(idsBotones.get(i - 4)).setEnabled(false);

			}
		}

		c.close();
		bd.cerrar();

	}
}
