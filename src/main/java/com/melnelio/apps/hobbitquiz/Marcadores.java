/*
 * Shows a dialog with no title bar on a transparent window, holding three buttons that open Google
 * Play Games leaderboard screens for story points, story time and deathmatch. ButterKnife.inject
 * in onCreate fills the button fields, and taps reach crearActividad. crearActividad picks the
 * leaderboard string resource by view id and starts the leaderboard intent from the owner
 * activity. A separate accept button reports back through the marcadoresOnClickListener given to
 * the constructor.
 */
package com.melnelio.apps.hobbitquiz;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.melnelio.apps.hobbitquiz.utils.Utils;

public class Marcadores extends Dialog {
	
	@InjectView(R.id.historiaTiempo)
	Button historiaTiempo;
	
	@InjectView(R.id.deathmatch)
	Button deathmatch;
	
	@InjectView(R.id.historiaPuntos)
	Button historiaPuntos;

	GestionOpciones gestionOpciones;
	/**
	 * Called when the accept button is tapped, with no null check, so the constructor must receive
	 * a non-null listener.
	 */
	public marcadoresOnClickListener listener;


	public interface marcadoresOnClickListener {
	    public abstract void onButtonClick();
	}
	 
	 public Marcadores(Context context,
	                                 marcadoresOnClickListener listener) {
	        super(context);
	        this.listener = listener;
	    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and background are set before setContentView, because the platform
		// rejects a window feature requested after content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marcadores);
		ButterKnife.inject(this);
		
		gestionOpciones = new GestionOpciones(getOwnerActivity());
		
		Utils.cambiarTipoLetra(historiaPuntos, 0);
		Utils.cambiarTipoLetra(historiaTiempo, 0);
		Utils.cambiarTipoLetra(deathmatch, 0);
		
		ImageButton btn = (ImageButton) this.findViewById(R.id.aceptarMarcadores);
		btn.setOnClickListener(new View.OnClickListener() {
		 
		    @Override
		    public void onClick(View v) {
		        // Perform action on click
		    		listener.onButtonClick();
		    }
		});

		
	}

    @OnClick({R.id.historiaPuntos, R.id.historiaTiempo, R.id.deathmatch})
    protected void crearActividad(View v) {
        // The owner activity is cast to BaseGameActivity to reach its game helper's API client, so
        // the dialog needs an owner activity of that type or the cast throws. Each leaderboard
        // uses its own request code, 100, 101 or 102, for the result delivered to the owner
        // activity.
        switch (v.getId()) {
		// Clickar para abrir mejores puntuaciones
		case R.id.historiaPuntos:
			getOwnerActivity().startActivityForResult(
					Games.Leaderboards
							.getLeaderboardIntent(
									((BaseGameActivity) getOwnerActivity())
											.getGameHelper().getApiClient(),
									getOwnerActivity().getResources()
											.getString(
													R.string.leaderboard_story_points)),
					100);
			break;
		case R.id.historiaTiempo:
			getOwnerActivity().startActivityForResult(
					Games.Leaderboards
							.getLeaderboardIntent(
									((BaseGameActivity) getOwnerActivity())
											.getGameHelper().getApiClient(),
									getOwnerActivity().getResources()
											.getString(
													R.string.leaderboard_story_time)),
					101);
			break;

		case R.id.deathmatch:
			getOwnerActivity().startActivityForResult(
					Games.Leaderboards
							.getLeaderboardIntent(
									((BaseGameActivity) getOwnerActivity())
											.getGameHelper().getApiClient(),
									getOwnerActivity().getResources()
											.getString(
													R.string.leaderboard_deathmatch)),
					102);
			break;
		}
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
