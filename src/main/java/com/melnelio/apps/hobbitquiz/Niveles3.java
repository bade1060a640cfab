/*
 * Shows one page of four story levels, nine to twelve, as buttons and starts a Partida activity
 * for the level tapped. newInstance packs the page position and game mode into the arguments, and
 * onCreate reads them back. onCreateView binds the buttons, styles them and records their ids in
 * level order. comprobarNivelesDesbloqueados reads the current profile's nivel_historia from the
 * database and enables only the levels it has reached. It runs when the view is created and again
 * on every onResume, so progress made in a finished game shows on return.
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

public class Niveles3 extends Fragment {
    private static final int NIVEL9         = 9;
    private static final int NIVEL10        = 10;
    private static final int NIVEL11        = 11;
    private static final int NIVEL12        = 12;
    private ViewGroup rootView;
    /**
     * This page's mode, read from its arguments in onCreate, so a rebuilt page keeps it.
     */
    private int modoJuego;

    private AdaptadorBD bd;
    
    /**
     * Button ids in level order 9, 10, 11, 12. comprobarNivelesDesbloqueados ties list index k to
     * level k + 9, so this order must match the add calls in onCreateView.
     */
    private ArrayList<Integer> idsBotones = new ArrayList<Integer>();
    
    GestionOpciones opciones;

    @InjectView(R.id.nivel11) Button nivel11;
    @InjectView(R.id.nivel12) Button nivel12;
    @InjectView(R.id.nivel10) Button nivel10;
    @InjectView(R.id.nivel9) Button nivel9;

    int numeroFragment;


    public static Niveles3 newInstance(int numero, int modo) {
        Niveles3 f = new Niveles3();

        // Supply index input as an argument.
        Bundle b = new Bundle();
        b.putInt("pos", numero);
        // modo de juego
        b.putInt("modo", modo);
        f.setArguments(b);

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both values fall back to 0. A page made by the one-argument
        // newInstance has no "pos", so Bundle.getInt also yields 0 for numeroFragment.
        numeroFragment = getArguments() != null ? getArguments().getInt("pos") : 0;
        modoJuego = getArguments() != null ? getArguments().getInt("modo") : 0;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = (ViewGroup) inflater.inflate(R.layout.niveles_parte3, container, false);
        ButterKnife.inject(this, rootView);

        Utils.cambiarTipoLetra(nivel9, 1);
        Utils.cambiarTipoLetra(nivel10, 1);
        Utils.cambiarTipoLetra(nivel11, 1);
        Utils.cambiarTipoLetra(nivel12, 1);

        this.bd = new AdaptadorBD(getActivity());
        opciones = new GestionOpciones(getActivity());

        // Añadimos todos los id de los niveles a un arraylist
        idsBotones.clear();
        idsBotones.add(nivel9.getId());
        idsBotones.add(nivel10.getId());
        idsBotones.add(nivel11.getId());
        idsBotones.add(nivel12.getId());

        this.comprobarNivelesDesbloqueados(rootView);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        this.comprobarNivelesDesbloqueados(rootView);
    }


    /**
     * Stores only the mode, so numeroFragment reads as 0 in onCreate.
     */
    public static Niveles3 newInstance(int modo) {
        Niveles3 f = new Niveles3();
        // modo de juego
        Bundle b = new Bundle();
        b.putInt("modo", modo);
        f.setArguments(b);


        return f;
    }


    /**
     * Crea una instancia de Partida con el nivel que queremos jugar
     * @param v Vista del fragment que queremos
     */
    @OnClick({R.id.nivel9, R.id.nivel11, R.id.nivel10, R.id.nivel12})
    protected void crearActividad(View v) {
        Intent i;

        // The request code and the "nivel" extra are both the level number, and the "modo" extra
        // is this page's modoJuego. For example, tapping nivel10 starts Partida with nivel 10 and
        // request code 10.
        switch (v.getId()) {
            case R.id.nivel9:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", modoJuego);
                i.putExtra("nivel", NIVEL9);
                startActivityForResult(i, NIVEL9);
                break;

            case R.id.nivel10:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", modoJuego);
                i.putExtra("nivel", NIVEL10);
                startActivityForResult(i, NIVEL10);
                break;

            case R.id.nivel11:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", modoJuego);
                i.putExtra("nivel", NIVEL11);
                startActivityForResult(i, NIVEL11);
                break;

            case R.id.nivel12:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", modoJuego);
                i.putExtra("nivel", NIVEL12);
                startActivityForResult(i, NIVEL12);
                break;

        }


    }

    
    /**
     * Metodo que dependiendo del progreso de la historia del usuario, desbloqueara
     * o no estos niveles
     * @param v Vista deseada
     */
    protected void comprobarNivelesDesbloqueados(View v) {
        this.bd.abrir();
        Cursor c;
        
        long idUsuario = opciones.obtenerIdPerfilActual();
        
        
		// Desbloquear o bloquear botones dependiendo del progreso
		c = this.bd.getUsuario(idUsuario);
		int nivel = c.getInt(c.getColumnIndexOrThrow("nivel_historia"));
		
		// i runs from 8 to 11, and button i - 8 is enabled when nivel > i, so level i + 1 unlocks
		// once nivel reaches it. For example, nivel 10 enables levels 9 and 10 (10 > 8, 10 > 9)
		// and disables 11 and 12, because 10 > 10 is false. The size check stops early if the list
		// holds fewer than four ids.
		int i=8;
		while (i - 8 < idsBotones.size() && i < 12) {
			if (nivel > i) {
				v.findViewById(idsBotones.get(i - 8)).setEnabled(true);
			}
			else {
				v.findViewById(idsBotones.get(i - 8)).setEnabled(false);
			}
			i++;
		}
		// The cursor and then the adapter are closed on each call, which matters because this runs
		// on every resume.
		c.close();

        this.bd.cerrar();
    }
}
