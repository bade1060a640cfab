/*
 * Shows three paid levels, numbered 19 to 21, as buttons and starts a Partida in arcade mode for
 * the one tapped. onCreateView binds and styles the buttons. comprobarNivelesPagados then enables
 * all three together when Utils.getNivelesPagados() is not 0 and disables all three when it is.
 * Unlike the other level pages, this one uses no database. The check runs only when the view is
 * created, so a change in the paid count shows only after the view is built again.
 */
package com.melnelio.apps.hobbitquiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melnelio.apps.hobbitquiz.utils.Utils;

import java.util.ArrayList;

public class NivelesPago extends Fragment {
	/**
	 * Level numbers sent as the "nivel" extra and reused as request codes.
	 */
	private static final int NIVEL_PAGO1      = 19;
	private static final int NIVEL_PAGO2      = 20;
	private static final int NIVEL_PAGO3      = 21;
	
	private ViewGroup rootView;

    
    private ArrayList<Integer> idsBotones = new ArrayList<Integer>();
    
    GestionOpciones opciones;

    @InjectView(R.id.nivelPago3) Button nivelPago3;
    @InjectView(R.id.nivelPago2) Button nivelPago2;
    @InjectView(R.id.nivelPago1) Button nivelPago1;
	
	int numeroFragment;

    public static NivelesPago newInstance(int numero) {
    	NivelesPago f = new NivelesPago();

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
    	
    	
    	rootView = (ViewGroup) inflater.inflate(R.layout.niveles_parte_pago, container, false);
    	ButterKnife.inject(this, rootView);

        Utils.cambiarTipoLetra(nivelPago1, 1);
        Utils.cambiarTipoLetra(nivelPago2, 1);
        Utils.cambiarTipoLetra(nivelPago3, 1);

        opciones = new GestionOpciones(getActivity());

        // Añadimos todos los id de los niveles a un arraylist
        idsBotones.clear();
        idsBotones.add(nivelPago1.getId());
        idsBotones.add(nivelPago2.getId());
        idsBotones.add(nivelPago3.getId());
        
        this.comprobarNivelesPagados(rootView);

    	return rootView;
    }


    /**
     * Crea una instancia de Partida con el nivel que queremos jugar
     * @param v Vista del fragment que queremos
     */
    @OnClick({R.id.nivelPago1, R.id.nivelPago2, R.id.nivelPago3})
    protected void crearActividad(View v) {
        Intent i;

        // Each branch sends the same number as the "nivel" extra and the request code, always in
        // Utils.ARCADE. For example, nivelPago2 starts level 20 with request code 20.
        switch (v.getId()) {
            case R.id.nivelPago1:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", Utils.ARCADE);
                i.putExtra("nivel", NIVEL_PAGO1);
                startActivityForResult(i, NIVEL_PAGO1);
                break;

            case R.id.nivelPago2:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", Utils.ARCADE);
                i.putExtra("nivel", NIVEL_PAGO2);
                startActivityForResult(i, NIVEL_PAGO2);
                break;

            case R.id.nivelPago3:
                Niveles.segundoPlano = false;
                i = new Intent(getActivity(), Partida.class);
                i.putExtra("modo", Utils.ARCADE);
                i.putExtra("nivel", NIVEL_PAGO3);
                startActivityForResult(i, NIVEL_PAGO3);
                break;
        }
    }


    /**
     * Any non-zero count unlocks all three levels together; for example, a count of 1 enables
     * levels 19, 20 and 21 alike. The buttons are set through their fields, which
     * ButterKnife.inject must have filled before this call.
     */
    protected void comprobarNivelesPagados(View v) {
        // Si no se ha pagado nada se deshabilitan todos los niveles
        // y viceversa
        if (Utils.getNivelesPagados() == 0) {
            nivelPago1.setEnabled(false);
            nivelPago2.setEnabled(false);
            nivelPago3.setEnabled(false);
        }
        else {
            nivelPago1.setEnabled(true);
            nivelPago2.setEnabled(true);
            nivelPago3.setEnabled(true);
        }
    }

	
}
