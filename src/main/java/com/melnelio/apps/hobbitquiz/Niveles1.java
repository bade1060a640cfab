/*
 * One page of the level picker, holding story levels 1 to 4. newInstance stores the page position
 * and game mode in the fragment's arguments, and onCreate reads them back. onCreateView inflates
 * the page, binds the buttons, records their ids in level order and enables only the levels the
 * current profile has unlocked. The same check runs again on each resume, so progress made in a
 * game shows when the page returns. Tapping a level starts Partida for a result with the mode and
 * level number, using the level number as the request code.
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

public class Niveles1 extends Fragment {

	int numeroFragment;
	GestionOpciones opciones;
	private static final int NIVEL1 = 1;
	private static final int NIVEL2 = 2;
	private static final int NIVEL3 = 3;
	private static final int NIVEL4 = 4;

	@InjectView(R.id.nivel1)
	Button nivel1;

	@InjectView(R.id.nivel2)
	Button nivel2;

	@InjectView(R.id.nivel3)
	Button nivel3;

	@InjectView(R.id.nivel4)
	Button nivel4;

	private AdaptadorBD bd;
	private ViewGroup rootView;

	/**
	 * Button ids in level order: index i holds level i+1, which comprobarNivelesDesbloqueados
	 * depends on.
	 */
	private ArrayList<Integer> idsBotones = new ArrayList<Integer>();

	/**
	 * This page's mode, read from its arguments in onCreate, so a rebuilt page keeps it.
	 */
	private int modoJuego = 0;

	public static Niveles1 newInstance(int numero, int modo) {
		Niveles1 f = new Niveles1();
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
		rootView = (ViewGroup) inflater.inflate(R.layout.niveles_parte1,
				container, false);

		ButterKnife.inject(this, rootView);
		Utils.cambiarTipoLetra(nivel1, 1);
		Utils.cambiarTipoLetra(nivel2, 1);
		Utils.cambiarTipoLetra(nivel3, 1);
		Utils.cambiarTipoLetra(nivel4, 1);

		bd = new AdaptadorBD(getActivity());
		opciones = new GestionOpciones(getActivity());

		// Cleared first because the fragment can outlive its view and onCreateView can run again,
		// which would otherwise append a second set of ids.
		idsBotones.clear();
		idsBotones.add(nivel1.getId());
		idsBotones.add(nivel2.getId());
		idsBotones.add(nivel3.getId());
		idsBotones.add(nivel4.getId());

		comprobarNivelesDesbloqueados(rootView);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		comprobarNivelesDesbloqueados(rootView);
	}

	@OnClick({ R.id.nivel1, R.id.nivel2, R.id.nivel3, R.id.nivel4 })
	protected void crearActividad(View v) {
		switch (v.getId()) {

		case R.id.nivel1:
			// Set to false so Niveles.onPause leaves the music service running while the game
			// screen opens.
			Niveles.segundoPlano = false;
			Intent i1 = new Intent(getActivity(), Partida.class);
			i1.putExtra("modo", modoJuego);
			i1.putExtra("nivel", NIVEL1);
			startActivityForResult(i1, NIVEL1);
			break;

		case R.id.nivel2:
			Niveles.segundoPlano = false;
			Intent i2 = new Intent(getActivity(), Partida.class);
			i2.putExtra("modo", modoJuego);
			i2.putExtra("nivel", NIVEL2);
			startActivityForResult(i2, NIVEL2);
			break;

		case R.id.nivel3:
			Niveles.segundoPlano = false;
			Intent i3 = new Intent(getActivity(), Partida.class);
			i3.putExtra("modo", modoJuego);
			i3.putExtra("nivel", NIVEL3);
			startActivityForResult(i3, NIVEL3);
			break;

		case R.id.nivel4:
			Niveles.segundoPlano = false;
			Intent i4 = new Intent(getActivity(), Partida.class);
			i4.putExtra("modo", modoJuego);
			i4.putExtra("nivel", NIVEL4);
			startActivityForResult(i4, NIVEL4);
			break;

		}
	}

	/**
	 * Activa y desactiva los niveles de history mode que no estén desbloqueados
	 */
	protected void comprobarNivelesDesbloqueados(View v) {
		// Opens the database and reads the current profile's nivel_historia. Button i is enabled
		// only when that value is greater than i. For example, with nivel_historia 2, indices 0
		// and 1 pass, so levels 1 and 2 are enabled and levels 3 and 4 are disabled. The cursor
		// and database are closed before returning.
		bd.abrir();
		Cursor c = bd.getUsuario(opciones.obtenerIdPerfilActual());
		int nivel = c.getInt(c
				.getColumnIndexOrThrow("nivel_historia"));

		for (int i = 0; i < idsBotones.size() && i < 4; i++) {

			if (nivel > i) {
				v.findViewById(idsBotones.get(i)).setEnabled(true);
			} else {
				v.findViewById(idsBotones.get(i)).setEnabled(false);

			}
		}

		c.close();
		bd.cerrar();
	}
}
