package com.melnelio.apps.hobbitquiz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.melnelio.apps.hobbitquiz.utils.Utils;

import java.util.HashMap;

import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

/**
 * Main menu activity. It handles game sign-in, in-app purchase checks, the interstitial ad,
 * analytics and the menu dialogs.
 */
public class Identificacion extends BaseGameActivity
{
	@InjectView(R.id.titulo)
	@Optional ImageView titulo;
	@InjectView(R.id.online)
	@Optional ImageButton online;
	@InjectView(R.id.opciones)
	@Optional Button opciones;
	@InjectView(R.id.unJugador) 
	@Optional Button unJugador;
	@InjectView(R.id.acercade)
	@Optional Button acercade;
	@InjectView(R.id.marcadores) 
	@Optional Button marcadores;
	@InjectView(R.id.logros)
	@Optional Button logros;
	@InjectView(R.id.fondo)
	@Optional ImageView fondo;
	
	private GestionOpciones gestionOpciones;
	// Diálogos múltiples
	private Dialog ventanaDialogo;
	private Opciones mydialog;
	private Marcadores mydialogMarcadores;
	private UnJugador mydialogUnJugador;
	
	/**
	 * Enum used to identify the tracker that needs to be used for tracking.
	 *
	 * A single tracker is usually enough for most purposes. In case you do need multiple trackers,
	 * storing them all in Application object helps ensure that they are created only once per
	 * application instance.
	 */
	public enum TrackerName {
		APP_TRACKER, // Tracker used only in this app.
		GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
		ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
	}
	
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
	/**
	 * 0 means the main menu layout is shown. onBackPressed treats 1 as a secondary screen and
	 * returns to the menu instead of leaving.
	 */
	private int pantalla=0;

	// true - al pasar a segundo plano se detiene la música
	private boolean segundoPlano=true;
	// A menu dialog closed without opening another screen makes the next pause stop the music again
	private final DialogInterface.OnCancelListener alCerrarDialogo = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialogo) {
			segundoPlano=true;
		}
	};
	//Intersticial
	private InterstitialAd intersticial;
	// Gestión de las compras
	OpenIabHelper billingHelper;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Utils.setPantallaSinTitulo(this);
		Utils.setPantallaCompleta(this);
		super.onCreate(savedInstanceState);
		
		// Inicializamos la variable global contexto
		Utils.inicializarDatos(this);
		
		// Inicializamos a 0 la versión premium para usuario no registrados
		Utils.setPremium(0);
		
		// With readAgain false, defaults from configuracion are applied only on the first run, so
		// values the user changed are kept.
		PreferenceManager.setDefaultValues(this, R.xml.configuracion, false);
		
		// Crear gesto preferencias
		gestionOpciones = new GestionOpciones(this);
		
		
		// Billing is set up only when online. Otherwise billingHelper stays null and premium stays
		// at the 0 set above.
		if(Utils.isOnline(this))
		{
			// Iniciar la gestión de la compras
			billingHelper = new OpenIabHelper(this, Utils.builder.build());
			// Comprobar el set up
			billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						// Oh noes, hubo al confogurar. 
						Log.e("BILLING", "Configuración errónea. ");
					}
					else {
						// Configuración correcta.
						Log.e("BILLING","Configuración exitosa. Consultando inventario.");
						// The inventory is queried only after a successful setup. Its listener
						// fills in the premium and paid-levels flags.
						billingHelper.queryInventoryAsync(mGotInventoryListener);
					}

				}
			});
		}
		// Cargar los elementos de la actividad
		cargarElementosIdentificacion();
		
		// Desactivamos el inicio de sesión automático
		this.getGameHelper().setMaxAutoSignInAttempts(0);
		
		// Si la música está activada
		if(gestionOpciones.obtenerMusica())
			// Activamos el servicio del reproductor de música
			this.startService(new Intent(this,Reproductor.class));
		
		// Create the interstitial.
		intersticial = new InterstitialAd(this);
		intersticial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		intersticial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e("intersticial", "onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = String.format("Error al cargar anuncio : " +getErrorReason(errorCode));
				Log.e("intersticial",message);            
			}
        });

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		intersticial.loadAd(adRequest);
		
        // A screen view for the main menu is sent on every onCreate.
        Tracker t = getTracker(
                TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName("Portada/Identificacion");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Obtenemos un String con el error que se ha producido
	 * 
	 * @param errorCode
	 * @return
	 */
	private String getErrorReason(int errorCode) {
		// Used for any error code not listed below.
		String errorReason = "unknown error";
	    switch(errorCode) {
	    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	        errorReason = "internal error";
	        break;
	    case AdRequest.ERROR_CODE_INVALID_REQUEST:
	        errorReason = "invalid request";
	        break;
	    case AdRequest.ERROR_CODE_NETWORK_ERROR:
	        errorReason = "network Error";
	        break;
	    case AdRequest.ERROR_CODE_NO_FILL:
	        errorReason = "no fill";
	        break;
	    }
	    return errorReason;
	}
	
	/**
	 * Mostramos el anuncio en pantalla
	 */
	public void displayInterstitial() {
		Log.e("intersticial", "cargado "+intersticial.isLoaded());
	    // Nothing is shown if the ad has not finished loading, and no new load is started here.
	    if (intersticial.isLoaded()) {
	    	intersticial.show();
	    }
	}
	
	/**
	 * Gets the {@link Tracker} for the given tracker name.
	 * @return tracker
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		// Trackers are created lazily and cached per name, so every call for the same name gets
		// the same instance. The method is synchronized so two callers cannot create duplicates.
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// APP_TRACKER is built from an id string. GLOBAL_TRACKER and ECOMMERCE_TRACKER are
			// both built from the global_tracker configuration.
			Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analytics.newTracker("UA-00000000-0")
					: (trackerId == TrackerName.GLOBAL_TRACKER) ? analytics.newTracker(R.xml.global_tracker) : analytics
							.newTracker(R.xml.global_tracker);
			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}
	
	@Override
	protected void onStart()
	{
	    // Analytics start and stop reporting follow the visible lifetime of the activity.
	    super.onStart();

	    //Get an Analytics tracker to report app starts & uncaught exceptions etc.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop()
	{
	    super.onStop();

	    //Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	@Override
    public void onPause() 
    {
		// Music stops only when segundoPlano is true. Menu actions set it to false before opening
		// another screen, so music keeps playing across the app; onResume, or a menu dialog closed
		// without opening one, sets it back to true.
		if(this.segundoPlano && gestionOpciones.obtenerMusica())
		{
			// Detenemos el servicio del reproductor de música
			this.stopService(new Intent(this,Reproductor.class));
		}
    	super.onPause();
    }
    @Override
    public void onResume() 
    {
        super.onResume();
        // Back on the menu, the next pause is again one that stops the music.
        this.segundoPlano=true;
        // Music is restarted whenever it is enabled.
        if(gestionOpciones.obtenerMusica())
		{
			// Activamos el servicio del reproductor de música
			this.startService(new Intent(this,Reproductor.class));
		}
    }
    
    @Override
    protected void onDestroy() 
    {
		// Detenemos el servicio del reproductor de música
		this.stopService(new Intent(this,Reproductor.class));
        
        // The music service is stopped on destroy even when music is disabled in the options.
        super.onDestroy();
    }
    
    /**
	 * Oculta o muestra la pantalla principal mientras se espera
	 * 
	 * @param mostrar Si está a true se oculta la pantalla principal
	 */
	protected void ponerPantallaEspera(boolean mostrar) 
	{
		// true hides the main screen (GONE) and false shows it again.
		findViewById(R.id.screen_main).setVisibility(
                mostrar ? View.GONE : View.VISIBLE);
	}

	@OnClick({R.id.unJugador,R.id.online,R.id.acercade,R.id.logros,R.id.marcadores,R.id.opciones})
	@Optional
	void crearActividad(View v)
	{
		switch (v.getId()) 
		{
			case R.id.online:
				// Sign-in and sign-out may open external screens, so the music is kept running
				// while this activity pauses.
				this.segundoPlano=false;
				// Si el usuario ya se ha logado y posteriormente
				// pincha en el botón de cerrar sesión
				if (mHelper.isSignedIn()) 
				{
					// Cerramos la sesión del usuario
					mHelper.signOut();
					// Ponemos el perfil del usuario a 0 para posteriormente
					// actualizar correctamente los datos al conectarse
					gestionOpciones.asignarPerfilDefecto();
					// The button icon shows the session state: mando when signed out, salir when
					// signed in.
					this.online.setBackgroundResource(R.drawable.mando);
				}
				else
				{
					// Iniciamos la sesión del usuario
					// Comenzar a cargar la actividad
					if(!mHelper.isConnecting())
						mHelper.beginUserInitiatedSignIn();
				}
				break;
			case R.id.unJugador:
				this.segundoPlano=false;
				// Creamos la instancia de la clase que crea el diálogo
				// de un jugador
				UnJugador.unjugadorOnClickListener myListener =
						new UnJugador.unjugadorOnClickListener() {
							@Override
							public void onButtonClick() {
								mydialogUnJugador.dismiss();
							}
						};
				mydialogUnJugador = new UnJugador(this,myListener);
				mydialogUnJugador.setOwnerActivity(this);
				mydialogUnJugador.setOnCancelListener(alCerrarDialogo);
				mydialogUnJugador.show();	 
				break;
			case R.id.logros:
				if(getGameHelper().isSignedIn())
				{
					// Para que muestre el dialogo de realizar logro
					this.segundoPlano=false;
					// Achievements are shown only to signed-in users. Otherwise the user gets a
					// hint explaining why sign-in is needed.
					startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 101);
				}
				else
				{
					Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.sign_in_why), Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.marcadores:
				if(getGameHelper().isSignedIn())
				{
					this.segundoPlano=false;
					// Creamos la instancia de la clase que crea el diálogo
					// de marcadores
					Marcadores.marcadoresOnClickListener myListener2 =
							new Marcadores.marcadoresOnClickListener() {
								@Override
								public void onButtonClick() {
									mydialogMarcadores.cancel();
							} 
					};
					mydialogMarcadores = new Marcadores(this,myListener2);
					mydialogMarcadores.setOwnerActivity(this);
					mydialogMarcadores.setOnCancelListener(alCerrarDialogo);
					mydialogMarcadores.show();
				}
				else
				{
					Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.sign_in_why), Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.opciones:
				// Mostrar el dialogo de opciones
				this.segundoPlano=false;
				// Creamos la instancia de la clase que crea el diálogo
				// de opciones
				Opciones.opcionesOnClickListener myListener3 =
						new Opciones.opcionesOnClickListener() {
							@Override
							public void onButtonClick() {
								mydialog.cancel();
						} 
				};
				mydialog = new Opciones(this,myListener3);
				mydialog.setOwnerActivity(this);
				mydialog.setOnCancelListener(alCerrarDialogo);
				mydialog.show();
				break;
			case R.id.acercade:
				// Crear el diálogo inicial
				this.ventanaDialogo= new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
				this.ventanaDialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
				this.ventanaDialogo.setCancelable(false);	
				this.ventanaDialogo.setContentView(R.layout.acercade);
				this.ventanaDialogo.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				
				// Cambiamos el tipo de letra
				TextView tituloAcercaDe = (TextView)this.ventanaDialogo.findViewById(R.id.tituloAcercaDe);
				Utils.cambiarTipoLetra(tituloAcercaDe,0);
				TextView textoAcercaDe = (TextView)this.ventanaDialogo.findViewById(R.id.textoAcercaDe);
				Utils.cambiarTipoLetra(textoAcercaDe,0);
				TextView enviarEmail = (TextView)this.ventanaDialogo.findViewById(R.id.emailEmpresa);
				Utils.cambiarTipoLetra(enviarEmail,0);
				TextView webMusica = (TextView)this.ventanaDialogo.findViewById(R.id.webMusica);
				Utils.cambiarTipoLetra(webMusica,0);
				
				enviarEmail.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent email = new Intent(Intent.ACTION_SEND);
						email.setType("plain/text");
						email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
								"info@quizapp.example"});
						email.putExtra(android.content.Intent.EXTRA_SUBJECT,
								getResources().getString(R.string.app_name));
						startActivity(email);
						ventanaDialogo.dismiss();
					}
				});
				
				webMusica.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse("http://www.irishband.com/slainte"));
						startActivity(i);
						ventanaDialogo.dismiss();
					}
				});
				
				Button botonAcercaDe = (Button)this.ventanaDialogo.findViewById(R.id.salirAcercaDe);
				Utils.cambiarTipoLetra(botonAcercaDe,0);
				botonAcercaDe.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						ventanaDialogo.dismiss();
					}
				});
				
				this.ventanaDialogo.show();
				break;
		}
	}
	
	/**
	 * Ayuda para elegir el modo de juego
	 * 
	 * @param modo Id del botón del modo de juego elegido (historia, arcade o deathmatch)
	 */
	public void gestionJugar(int modo)
	{
		Intent i=null;
		
		this.segundoPlano=false;
		this.mydialogUnJugador.dismiss();
		
		switch (modo) 
		{
			case R.id.historia:
				// Mostrar el modo historia
				Tracker t = this.getTracker(
				        TrackerName.APP_TRACKER);

				// Set screen name.
				t.setScreenName("Historia");
				
				// Send a screen view.
				t.send(new HitBuilders.AppViewBuilder().build());
				
				this.segundoPlano=false;
				i = new Intent(this,Niveles.class);
				// Mode values are 0 historia, 1 arcade and 2 deathmatch, and each request code
				// equals its mode. Partida ends the game on timeout only for mode 2.
				i.putExtra("modo", Utils.HISTORIA);
				this.startActivityForResult(i, Utils.HISTORIA);
				break;
			case R.id.arcade:
				// Mostrar el modo arcade
				t = this.getTracker(
				        TrackerName.APP_TRACKER);

				// Set screen name.
				t.setScreenName("Arcade");
				
				// Send a screen view.
				t.send(new HitBuilders.AppViewBuilder().build());
				
				this.segundoPlano=false;
				i = new Intent(this,Niveles.class);
				i.putExtra("modo", Utils.ARCADE);
				this.startActivityForResult(i, Utils.ARCADE);
				break;
			case R.id.deathmatch:
				// Mostrar el modo deathmatch
				t = this.getTracker(
				        TrackerName.APP_TRACKER);

				// Set screen name.
				t.setScreenName("Deathmatch");
				
				// Send a screen view.
				t.send(new HitBuilders.AppViewBuilder().build());
				
				this.segundoPlano=false;
				i = new Intent(this,Partida.class);
				i.putExtra("modo", Utils.DEATHMATCH);
				// Deathmatch skips level selection and goes straight to Partida with nivel -1.
				i.putExtra("nivel", -1);
				this.startActivityForResult(i,Utils.DEATHMATCH);
				break;
		}
	}
	
	/**
	 * Gestión de terminar dentro de la pantalla de juego unjugador
	 */
	public void terminar()
	{
		this.segundoPlano=false;
		this.mydialogUnJugador.dismiss();
	}
	
	@Override
	public void onSignInFailed() 
	{
		// Whatever the reason for the failure, the default profile is selected.
		this.segundoPlano=true;
		// Si por el motivo que sea la conexión ha fallado o el usuario no
		// está loagdo, se crea un usuario por defecto que es el que se
		// selecciona
		this.gestionOpciones.asignarPerfilDefecto();
	}

	@Override
	public void onSignInSucceeded() 
	{
		this.segundoPlano=true;
		
		// A sign-in that succeeds without a network is undone. The default profile is stored and
		// the menu is reloaded.
		if(!Utils.isOnline(this))
		{
			// Cerrar manualmente la sesión.
			mHelper.signOut();
			// Si no había conexión inicialmente el usuario se habrá
			// logado correctamente, por eso sí que es necesario
			// deslogar, y cargar el usuario por defecto
			gestionOpciones.asignarPerfilDefecto();
			this.cargarElementosIdentificacion();
		}
		else
		{
			// Almacenar en las preferencias el nombre del usuario		
			String mailUsuario = Games.getCurrentAccountName(getApiClient()); 
			// The account name becomes the profile nick, and the profile is created in the
			// database if it is not there yet.
			this.gestionOpciones.asignarPerfil(mailUsuario);
			this.online.setBackgroundResource(R.drawable.salir);
		}		
	}
	
	/**
	 * Lee los elementos de la identificación del currentLayout
	 */
	public void cargarElementosIdentificacion()
	{
		// Re-inflating the layout requires injecting the views again, because the fields still
		// point to the old views.
		setContentView(R.layout.identificacion);
		ButterKnife.inject(this);
				
        // Cambiamos el tipo de letra
		Utils.cambiarTipoLetra(unJugador,0);
		Utils.cambiarTipoLetra(logros,0);
		Utils.cambiarTipoLetra(marcadores,0);
		Utils.cambiarTipoLetra(opciones,0);
		Utils.cambiarTipoLetra(acercade,0);
		
		this.pantalla=0;
	}
	
	@Override
	public void onBackPressed() {
		// From a secondary screen, Back signs out and returns to the menu instead of closing the
		// activity.
		if(this.pantalla==1)
		{
			mHelper.signOut();
			// Si no había conexión inicialmente el usuario se habrá
			// logado correctamente, por eso sí que es necesario
			// deslogar, y cargar el usuario por defecto
			gestionOpciones.asignarPerfilDefecto();
			this.cargarElementosIdentificacion();
		}
		else
		{
			// The exit interstitial is shown only to users who are not premium.
			if(Utils.getPremium()==0)
				displayInterstitial();
			this.segundoPlano=false;
			super.onBackPressed();
		}
	}
	
	/**
	 * Control de compras efectuadas
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.e("BILLING","Consulta de inventario acabada.");
			// The helper may have been released before this callback arrives, so nothing is done
			// then.
			if (billingHelper == null) return;
			// Si hemos fallado
			if (result.isFailure()) {
				Log.e("BILLING","Fallo al consultar el inventario: "+result);
				return;
			}
			Log.e("BILLING","Consulta de inventario exitosa.");

			// Existe la compra NO_ADS
			Purchase premiumPurchase = inventory.getPurchase("no_ads");
			// Ha comprado en el juego que ahora es premium
			if(premiumPurchase!=null)
			{
				SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			    SharedPreferences.Editor editor = preferencias.edit();
			    editor.putInt("PREMIUM", 1);
			    editor.commit();
			    Utils.setPremium(1);
			}
			else
			{
				SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			    SharedPreferences.Editor editor = preferencias.edit();
			    editor.putInt("PREMIUM", 0);
			    editor.commit();
			    Utils.setPremium(0);
			}
			
			// Existe la compra de niveles de pago
			Purchase levelsPurchase = inventory.getPurchase("niveles_pago");
			// Ha comprado los niveles de pago
			if(levelsPurchase!=null)
			{
				SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			    SharedPreferences.Editor editor = preferencias.edit();
			    editor.putInt("PAGADOS", 1);
			    editor.commit();
			    Utils.setNivelesPagados(1);
			}
			else
			{
				SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			    SharedPreferences.Editor editor = preferencias.edit();
			    editor.putInt("PAGADOS", 0);
			    editor.commit();
			    Utils.setNivelesPagados(0);
			}
			
			// The main screen is shown again once the purchase flags are known.
			ponerPantallaEspera(false);
			Log.e("BILLING","El usuario es "+(Utils.getPremium()==1 ? "PREMIUM" : "NOT PREMIUM"));
			Log.e("BILLING","Niveles de pago "+(Utils.getNivelesPagados()==1 ? "PAGADOS" : "NO PAGADOS"));
		}
	};
}
