/*
 * Shows the single-player mode picker as a dialog with no title and a transparent background. Each
 * mode button starts an activity for result from the owner activity, passes the mode in the modo
 * extra with the same mode constant as request code, and then notifies the listener. Deathmatch
 * goes straight to Partida with nivel -1; story and arcade go to Niveles.
 */
package com.melnelio.apps.hobbitquiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melnelio.apps.hobbitquiz.utils.Utils;

public class UnJugador extends Dialog {
	public unjugadorOnClickListener listener;
	
	@InjectView(R.id.deathmatch)
	Button deathmatch;
	@InjectView(R.id.historia)
	Button historia;
	@InjectView(R.id.arcade)
	Button arcade;
	
	GestionOpciones gestionOpciones;
	
	public UnJugador(Context context, unjugadorOnClickListener listener) {
		super(context);
		this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle estado){
		// Has to come before setContentView; the transparent window background leaves only the
		// layout visible.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		super.onCreate(estado);
		setContentView(R.layout.unjugador);
		// Fills the three button fields and their click listeners, which the font calls below
		// depend on.
		ButterKnife.inject(this);
		
		gestionOpciones = new GestionOpciones(getOwnerActivity());
		
		//Cambiar tipo letra
		Utils.cambiarTipoLetra(historia, Typeface.NORMAL);
		Utils.cambiarTipoLetra(arcade, Typeface.NORMAL);
		Utils.cambiarTipoLetra(deathmatch, Typeface.NORMAL);
		
		//boton de salida: cierra sin elegir modo, como la tecla atrás
		ImageButton btn = (ImageButton) findViewById(R.id.cerrar);
		btn.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cancel();
					}
				}	
		);
	}
	
	//Modo de juego seleccionado
	@OnClick({R.id.deathmatch, R.id.historia, R.id.arcade}) 
	protected void crearActividad(View v) {
		Intent i;
		switch(v.getId()){
		case R.id.deathmatch:
			i = new Intent(getOwnerActivity(), Partida.class);
			i.putExtra("modo", Utils.DEATHMATCH);
			// Deathmatch offers no level choice, so -1 is passed at once instead of opening
			// Niveles.
			i.putExtra("nivel", -1);
			
			
			// The mode constant is also the request code, so the owner's result handler can tell
			// the modes apart.
			getOwnerActivity().startActivityForResult(i, Utils.DEATHMATCH);
			// The listener is called after the activity starts.
			listener.onButtonClick();
			break;
			
		case R.id.historia:
			// Story and arcade open Niveles with the chosen mode instead of starting a game
			// directly.
			i = new Intent(getOwnerActivity(), Niveles.class);
			i.putExtra("modo", Utils.HISTORIA);
			getOwnerActivity().startActivityForResult(i, Utils.HISTORIA);
			listener.onButtonClick();
			break;
		
		case R.id.arcade:
			i = new Intent(getOwnerActivity(), Niveles.class);
			i.putExtra("modo", Utils.ARCADE);
			getOwnerActivity().startActivityForResult(i, Utils.ARCADE);
			listener.onButtonClick();
			break;
		
		default:
			break;
		}
		
	}
	
	/**
	 * Implemented by the owner and called after any mode starts. The close button cancels the dialog.
	 */
	public interface unjugadorOnClickListener {
		public void onButtonClick();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
