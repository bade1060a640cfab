/*
 * Shows six bonus levels, numbered 13 to 18, as buttons and starts a Partida in arcade mode for
 * the one tapped. onCreateView binds and styles the buttons and stores their ids in level order,
 * so the POS_ constants can index them. comprobarNivelesDesbloqueados opens the database and reads
 * one achievement row per level for the current profile. It enables a button only when that row's
 * "completado" column is 1, then closes the database. The check runs when the view is built and
 * again in every onResume, so an achievement earned during a game unlocks its level on return.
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

public class NivelesExtra extends Fragment {
	/**
	 * Level numbers passed to Partida in the "nivel" extra and reused as request codes.
	 */
	private static final int NIVEL_EXTRA1      = 13;
	private static final int NIVEL_EXTRA2      = 14;
	private static final int NIVEL_EXTRA3      = 15;
	private static final int NIVEL_EXTRA4      = 16;
	private static final int NIVEL_EXTRA5      = 17;
	private static final int NIVEL_EXTRA6      = 18;

    /**
     * Indexes into idsBotones. They are correct only because onCreateView adds the buttons from
     * nivelExtra1 to nivelExtra6 in that order.
     */
    private static final int POS_EXTRA1                     = 0;
    private static final int POS_EXTRA2                     = 1;
    private static final int POS_EXTRA3                     = 2;
    private static final int POS_EXTRA4                     = 3;
    private static final int POS_EXTRA5                     = 4;
    private static final int POS_EXTRA6                     = 5;
	
	private ViewGroup rootView;

    private AdaptadorBD bd;
    
    private ArrayList<Integer> idsBotones = new ArrayList<Integer>();
    
    GestionOpciones opciones;

	@InjectView(R.id.nivelExtra5) Button nivelExtra5;
	@InjectView(R.id.nivelExtra1) Button nivelExtra1;
    @InjectView(R.id.nivelExtra3) Button nivelExtra3;
    @InjectView(R.id.nivelExtra2) Button nivelExtra2;
    @InjectView(R.id.nivelExtra4) Button nivelExtra4;
    @InjectView(R.id.nivelExtra6) Button nivelExtra6;
	
	int numeroFragment;

    /**
     * Only the page position is stored. The mode is not an argument because every level here
     * starts in Utils.ARCADE.
     */
    public static NivelesExtra newInstance(int numero) {
    	NivelesExtra f = new NivelesExtra();

        // Supply index input as an argument.
        Bundle b = new Bundle();
        b.putInt("pos", numero);
        f.setArguments(b);

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Falls back to 0 when the page was created without arguments.
        numeroFragment = getArguments() != null ? getArguments().getInt("pos") : 0;
        
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	rootView = (ViewGroup) inflater.inflate(R.layout.niveles_parte_extra, container, false);
    	ButterKnife.inject(this, rootView);

        Utils.cambiarTipoLetra(nivelExtra1, 1);
        Utils.cambiarTipoLetra(nivelExtra2, 1);
        Utils.cambiarTipoLetra(nivelExtra3, 1);
        Utils.cambiarTipoLetra(nivelExtra4, 1);
        Utils.cambiarTipoLetra(nivelExtra5, 1);
        Utils.cambiarTipoLetra(nivelExtra6, 1);

        this.bd = new AdaptadorBD(getActivity());
        opciones = new GestionOpciones(getActivity());

        // Añadimos todos los id de los niveles a un arraylist
        idsBotones.clear();
        idsBotones.add(nivelExtra1.getId());
        idsBotones.add(nivelExtra2.getId());
        idsBotones.add(nivelExtra3.getId());
        idsBotones.add(nivelExtra4.getId());
        idsBotones.add(nivelExtra5.getId());
        idsBotones.add(nivelExtra6.getId());
        
        this.comprobarNivelesDesbloqueados(rootView);

    	return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        this.comprobarNivelesDesbloqueados(rootView);
    }


    /**
     * Crea una instancia de Partida con el nivel que queremos jugar
     * @param v Vista del fragment que queremos
     */
    @OnClick({R.id.nivelExtra1, R.id.nivelExtra3, R.id.nivelExtra5, R.id.nivelExtra2, R.id.nivelExtra4, R.id.nivelExtra6})
    protected void crearActividad(View v) {
        Intent i;

        // The case order does not matter. Each branch sends its own level number both as the
        // "nivel" extra and as the request code; for example, nivelExtra3 starts level 15 with
        // request code 15.
        switch (v.getId()) {
            case R.id.nivelExtra1:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", Utils.ARCADE);
                i.putExtra("nivel", NIVEL_EXTRA1);
                startActivityForResult(i, NIVEL_EXTRA1);
                break;

            case R.id.nivelExtra3:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", Utils.ARCADE);
                i.putExtra("nivel", NIVEL_EXTRA3);
                startActivityForResult(i, NIVEL_EXTRA3);
                break;

            case R.id.nivelExtra5:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", Utils.ARCADE);
                i.putExtra("nivel", NIVEL_EXTRA5);
                startActivityForResult(i, NIVEL_EXTRA5);
                break;

            case R.id.nivelExtra2:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", Utils.ARCADE);
                i.putExtra("nivel", NIVEL_EXTRA2);
                startActivityForResult(i, NIVEL_EXTRA2);
                break;

            case R.id.nivelExtra4:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", Utils.ARCADE);
                i.putExtra("nivel", NIVEL_EXTRA4);
                startActivityForResult(i, NIVEL_EXTRA4);
                break;

            case R.id.nivelExtra6:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", Utils.ARCADE);
                i.putExtra("nivel", NIVEL_EXTRA6);
                startActivityForResult(i, NIVEL_EXTRA6);
                break;
        }
    }


    /**
     * Desbloquea cada nivel extra segun si el usuario ha completado su logro asociado
     * @param v Vista deseada
     */
    protected void comprobarNivelesDesbloqueados(View v) {
        Cursor co;

        // The profile id is read once, before the database is opened, and all six lookups below
        // use it.
        long idUsuario = opciones.obtenerIdPerfilActual();

        // The database stays open across the six queries below and is closed once at the end.
        this.bd.abrir();

        // Each button is tied to one achievement id: extras 1 to 6 use ids 1, 2, 3, 5, 6 and 7 in
        // turn, so achievement 4 unlocks none of them. A level is enabled only when "completado"
        // is exactly 1. Any other value disables it, which also locks the level again if the row
        // changes back.
        co = bd.getUsuarioLogro(idUsuario, 1L);
        if (co.getInt(co.getColumnIndexOrThrow("completado")) == 1) {
            v.findViewById(idsBotones.get(POS_EXTRA1)).setEnabled(true);
        }
        else {
            v.findViewById(idsBotones.get(POS_EXTRA1)).setEnabled(false);
        }
        // Each cursor is closed before co is reused for the next query.
        co.close();

        co = bd.getUsuarioLogro(idUsuario, 2L);
        if (co.getInt(co.getColumnIndexOrThrow("completado")) == 1) {
            v.findViewById(idsBotones.get(POS_EXTRA2)).setEnabled(true);
        }
        else {
            v.findViewById(idsBotones.get(POS_EXTRA2)).setEnabled(false);
        }
        co.close();

        co = bd.getUsuarioLogro(idUsuario, 3L);
        if (co.getInt(co.getColumnIndexOrThrow("completado")) == 1) {
            v.findViewById(idsBotones.get(POS_EXTRA3)).setEnabled(true);
        }
        else {
            v.findViewById(idsBotones.get(POS_EXTRA3)).setEnabled(false);
        }
        co.close();

        co = bd.getUsuarioLogro(idUsuario, 5L);
        if (co.getInt(co.getColumnIndexOrThrow("completado")) == 1) {
            v.findViewById(idsBotones.get(POS_EXTRA4)).setEnabled(true);
        }
        else {
            v.findViewById(idsBotones.get(POS_EXTRA4)).setEnabled(false);
        }
        co.close();

        co = bd.getUsuarioLogro(idUsuario, 6L);
        if (co.getInt(co.getColumnIndexOrThrow("completado")) == 1) {
            v.findViewById(idsBotones.get(POS_EXTRA5)).setEnabled(true);
        }
        else {
            v.findViewById(idsBotones.get(POS_EXTRA5)).setEnabled(false);
        }
        co.close();

        co = bd.getUsuarioLogro(idUsuario, 7L);
        if (co.getInt(co.getColumnIndexOrThrow("completado")) == 1) {
            v.findViewById(idsBotones.get(POS_EXTRA6)).setEnabled(true);
        }
        else {
            v.findViewById(idsBotones.get(POS_EXTRA6)).setEnabled(false);
        }
        co.close();


        this.bd.cerrar();
    }

	
}
