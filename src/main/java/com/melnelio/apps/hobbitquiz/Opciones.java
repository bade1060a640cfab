/*
 * Shows the options dialog, which has a music toggle and two in-app purchase buttons, one for the
 * product no_ads and one for niveles_pago. onCreate binds the controls and restores the music
 * setting. Only when Utils.isOnline reports a connection does it set up the OpenIAB helper; a
 * successful setup sets configurada and queries the inventory, whose callback writes the PREMIUM
 * and PAGADOS flags to the default SharedPreferences and to Utils and hides the buttons for owned
 * products. Each buy button needs configurada, asks for confirmation in an AlertDialog, then
 * launches a purchase with a fresh random payload that the purchase callback checks before
 * recording the product.
 */
package com.melnelio.apps.hobbitquiz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melnelio.apps.hobbitquiz.utils.AutoResizeTextButton;
import com.melnelio.apps.hobbitquiz.utils.Utils;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

public class Opciones extends Dialog {
	/**
	 * Stores the music setting; it is assigned in onCreate from the owner activity and read there
	 * to set the toggle.
	 */
	private GestionOpciones gestion;
	/**
	 * Rebuilt for each purchase confirmation, so only the latest builder is kept.
	 */
	AlertDialog.Builder ventanaDialogo;
	public opcionesOnClickListener listener;
	
	/**
	 * Only created when the device is online in onCreate; configurada turns true only inside its
	 * setup callback, and that is what lets the purchase methods use it.
	 */
	OpenIabHelper billingHelper;
	/**
	 * True only after a successful store setup. While it is false, the buy buttons show a
	 * no-internet toast, and this also covers the offline case where setup never starts.
	 */
	boolean configurada = false;
	/**
	 * Developer payload of the latest purchase launch. verifyDeveloperPayload compares a finished
	 * purchase with it, so a second launch replaces the value that the first purchase is checked
	 * against.
	 */
	private String payload="";
	
	@InjectView(R.id.premium)
	AutoResizeTextButton premium;
	
	@InjectView(R.id.musica)
	ToggleButton musica;
	
	@InjectView(R.id.comprarNiveles)
	AutoResizeTextButton comprarNiveles;
	
    /**
     * Request codes passed to launchPurchaseFlow that keep the two purchases apart.
     */
    public static final int ID_SOLICITUD_COMPRA_PREMIUM = 1001;
    public static final int ID_SOLICITUD_COMPRA_NIVELES = 1002;
	
	public Opciones(Context context, opcionesOnClickListener listener) {
		super(context);
		this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle estado){
		// requestWindowFeature has to run before setContentView; the transparent background leaves
		// only the layout visible.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		super.onCreate(estado);
		setContentView(R.layout.opciones);
		// Fills the injected fields and sets their click listeners; the font and toggle code below
		// depends on these fields.
		ButterKnife.inject(this);
		
		//Cambiar tipo letra
		Utils.cambiarTipoLetra(musica, Typeface.NORMAL);
		Utils.cambiarTipoLetra(premium, Typeface.NORMAL);
		Utils.cambiarTipoLetra(comprarNiveles, Typeface.NORMAL);
		
		//Recuperar estado de la música
		gestion = new GestionOpciones(getOwnerActivity());
		musica.setChecked(gestion.obtenerMusica());
		
		//Ponernos con la tienda
        if(Utils.isOnline(getOwnerActivity())){
        	//Instanciamos el helper
            billingHelper = new OpenIabHelper(getOwnerActivity(), Utils.builder.build());

            //Comenzamos el setup. Cuando finalice, se pedirá el inventario.
            billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                // Runs once setup ends. The inventory is only queried on success, so after a
                // failure configurada stays false and both buttons stay visible.
                public void onIabSetupFinished(IabResult result) {
                    if (!result.isSuccess()) {
                      Log.e("BILLING","Configuración errónea. ");
                      configurada = false;
                    }
                    else{
                    	Log.e("BILLING","Configuración exitosa. Consultando inventario.");
                    	configurada = true;
                        // The answer arrives in mGotInventoryListener, which records what is owned
                        // and hides the matching buttons.
                        billingHelper.queryInventoryAsync(mGotInventoryListener);
                    }
                }
            });
        }
		

		// The accept button is wired here by hand and only notifies the listener; this code does
		// not dismiss the dialog.
		ImageButton btn = (ImageButton) findViewById(R.id.aceptarOpciones);
		btn.setOnClickListener(
			new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					listener.onButtonClick();
				}
			}
		);
	}
	
	/**
	 * One handler for the three bound controls, chosen by the clicked view's id; any other id
	 * reaches default and does nothing.
	 */
	@OnClick({R.id.musica, R.id.premium, R.id.comprarNiveles}) protected void gestionarVista(View v) {
		switch(v.getId()){
		case R.id.musica:
			// The toggle has already flipped when the click arrives, so isChecked is the new
			// state, which is saved and then used to start or stop the Reproductor service.
			gestion.setMusica(musica.isChecked());
        	
        	if(!musica.isChecked()){
        		getOwnerActivity().stopService(new Intent(getOwnerActivity(), Reproductor.class));
        	}
        	else{
        		getOwnerActivity().startService(new Intent(getOwnerActivity(), Reproductor.class));
        	}
			break;
		case R.id.premium:
			// Without a successful store setup no purchase can start, so a no-internet toast is
			// shown instead.
			if(configurada){
				ventanaDialogo = new AlertDialog.Builder(getOwnerActivity());
	            ventanaDialogo.setIcon(android.R.drawable.ic_dialog_info);
	            ventanaDialogo.setTitle(getOwnerActivity().getResources().getString(R.string.premium));
	            ventanaDialogo.setMessage(getOwnerActivity().getResources().getString(R.string.removeAds));
	            
	            //No cierre automaticamente
	            ventanaDialogo.setCancelable(false);
	            
	            // Only the positive button starts the purchase; the negative button has a null
	            // listener and just closes the dialog.
	            ventanaDialogo.setPositiveButton(getOwnerActivity().getResources().getString(R.string.si), new DialogInterface.OnClickListener(){
	            	@Override
	                public void onClick(DialogInterface dialog, int boton) {
	                	actualizaPremium();
	                }
	            });
	            
	            ventanaDialogo.setNegativeButton(getOwnerActivity().getResources().getString(R.string.no), null);
	            
	            ventanaDialogo.create().show();
			}
			else{
				Toast.makeText(getOwnerActivity(), getOwnerActivity().getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.comprarNiveles:
			// Same confirmation flow as premium, but for the niveles_pago product.
			if(configurada){
				ventanaDialogo = new AlertDialog.Builder(getOwnerActivity());
	            ventanaDialogo.setIcon(android.R.drawable.ic_dialog_info);
	            ventanaDialogo.setTitle(getOwnerActivity().getResources().getString(R.string.comprarNiveles));
	            ventanaDialogo.setMessage(getOwnerActivity().getResources().getString(R.string.textoCompraNiveles));
	            
	            //No cierre automaticamente
	            ventanaDialogo.setCancelable(false);
	            
	            ventanaDialogo.setPositiveButton(getOwnerActivity().getResources().getString(R.string.si), new DialogInterface.OnClickListener(){
	            	@Override
	                public void onClick(DialogInterface dialog, int boton) {
	                	comprarNiveles();
	                }
	            });
	            
	            ventanaDialogo.setNegativeButton(getOwnerActivity().getResources().getString(R.string.no), null);
	            
	            ventanaDialogo.create().show();
			}
			else{
				Toast.makeText(getOwnerActivity(), getOwnerActivity().getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
		
	}
	
	//Premium selecionado
	@SuppressLint("TrulyRandom")
	public void actualizaPremium() {
		ponerPantallaEspera(true);
		//Creamos payload de autenticacion
        SecureRandom sr = new SecureRandom();
        // 130 random bits written in base 32 give a string of at most 26 characters (130 / 5),
        // which is kept in payload for the later check.
        payload = new BigInteger(130, sr).toString(32);
        //Iniciar compra
        billingHelper.launchPurchaseFlow (getOwnerActivity(), "no_ads", ID_SOLICITUD_COMPRA_PREMIUM, mPurchaseFinishedListener, payload);

    }
	
	//Compra niveles pagados selecionado
	@SuppressLint("TrulyRandom")
	public void comprarNiveles() {
		ponerPantallaEspera(true);
		//Creamos payload de autenticacion
        SecureRandom sr = new SecureRandom();
        // Same payload scheme as actualizaPremium; it overwrites any payload left by an earlier
        // launch.
        payload = new BigInteger(130, sr).toString(32);
        //Iniciar compra
        billingHelper.launchPurchaseFlow (getOwnerActivity(), "niveles_pago", ID_SOLICITUD_COMPRA_NIVELES, mPurchaseFinishedListener, payload);

    }
	
	// Listeners de tienda
	// Callback para cuando el inventario ha sido leído
    protected IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Copies the store inventory into local state. For each product, the PREMIUM or PAGADOS
        // preference and the Utils flag become 1 when a purchase exists and 0 otherwise, so a
        // product missing from the store clears a flag saved earlier. Owned products also have
        // their button hidden.
        public void onQueryInventoryFinished(IabResult result, Inventory inventario){
            Log.e("BILLING", "Consulta de inventario acabada.");
            if (billingHelper == null) return;
            // When the query fails nothing is written, so flags saved earlier stay as they were.
            if (result.isFailure()){
            	Log.e("BILLING", "Fallo al consultar el inventario: "+result);
                return;
            }

            Log.e("BILLING", "Consulta de inventario exitosa.");
            //Leemos si tiene la compra del Premium
            Purchase premiumPurchase = inventario.getPurchase("no_ads");
            
            //Si es premium
            SharedPreferences sharedPreferences;
            SharedPreferences.Editor editor;
            
            if (premiumPurchase != null){
            	premium.setVisibility(View.GONE);
        		sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getOwnerActivity().getBaseContext());
        	    editor = sharedPreferences.edit();
        		editor.putInt("PREMIUM", 1);
        		// commit writes to storage synchronously before the in-memory flag in Utils is
        		// updated.
        		editor.commit();
        		Utils.setPremium(1);
            }
            else{
            	sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getOwnerActivity().getBaseContext());
        	    editor = sharedPreferences.edit();
        	    editor.putInt("PREMIUM", 0);
        	    editor.commit();
        	    Utils.setPremium(0);
            }
            
            //Si tiene Niveles pagados
            Purchase nivelesPurchase = inventario.getPurchase("niveles_pago");
            if (nivelesPurchase != null){
            	comprarNiveles.setVisibility(View.GONE);
        		sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getOwnerActivity().getBaseContext());
        	    editor = sharedPreferences.edit();
        		editor.putInt("PAGADOS", 1);
        		editor.commit();
        		Utils.setNivelesPagados(1);
            }
            else{
            	sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getOwnerActivity().getBaseContext());
        	    editor = sharedPreferences.edit();
        	    editor.putInt("PAGADOS", 0);
        	    editor.commit();
        	    Utils.setNivelesPagados(0);
            }
            ponerPantallaEspera(false);
            
            Log.e("BILLING", "El usuario es "+ (Utils.getPremium()==1 ? "PREMIUM" : "NOT PREMIUM"));
            Log.e("BILLING", "Niveles de pago "+ (Utils.getNivelesPagados()==1 ? "PAGADOS" : "NO PAGADOS"));
        }
    };
    // Llamado cuando finaliza una compra
    protected IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // A purchase is recorded only when the result succeeds and its payload matches the one
        // launched. Either failure shows a toast and leaves preferences and flags unchanged.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase){
        	SharedPreferences.Editor editor;
            Log.e("BILLING", "Compra acabada: " + result + ", compra: " + purchase);
            if (billingHelper == null) return;
            if (result.isFailure()){
                mostrarAviso(getOwnerActivity().getResources().getString(R.string.errorComprando));
                ponerPantallaEspera(false);
                return;
            }
            if (!verifyDeveloperPayload(purchase)){
            	mostrarAviso(getOwnerActivity().getResources().getString(R.string.errorAutenticacion));
                ponerPantallaEspera(false);
                return;
            }

            Log.e("BILLING", "Compra satisfactoria.");

            // The SKU decides which flag to set. Each branch hides its button, stores its flag as
            // 1, updates Utils and thanks the user.
            if (purchase.getSku().equals("no_ads")) {
                // El usuario se ha hecho premium
                premium.setVisibility(View.GONE);
        		
        		SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getOwnerActivity().getBaseContext());
        		editor = sharedPreferences.edit();
        		editor.putInt("PREMIUM", 1);
        		editor.commit();
        		Utils.setPremium(1);
                
                mostrarDialogo(getOwnerActivity().getResources().getString(R.string.gracias));
                ponerPantallaEspera(false);
            }
            
            if(purchase.getSku().equals("niveles_pago")){
            	comprarNiveles.setVisibility(View.GONE);
        		
        		SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getOwnerActivity().getBaseContext());
        		editor = sharedPreferences.edit();
        		editor.putInt("PAGADOS", 1);
        		editor.commit();
        		Utils.setNivelesPagados(1);
        		
        		mostrarDialogo(getOwnerActivity().getResources().getString(R.string.gracias));
                ponerPantallaEspera(false);
            }
        }
    };
    // Listener cuando una compra había sido consumida
    protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            ponerPantallaEspera(false);
        }
    };
	
    // Verificar el developer payload de una compra (autenticación de la compra)
    protected boolean verifyDeveloperPayload(Purchase p) {
         // Exact string match against the payload kept by the last launch; compareTo returns 0
         // only for equal strings.
         String payloadCompra = p.getDeveloperPayload();
         return (payloadCompra.compareTo(payload)==0);
    }

    protected void ponerPantallaEspera(boolean enEspera) {
        //No hace nada
    }

    /**
     * Modal message with one OK button that only closes it; used to thank the user after a
     * purchase.
     */
    protected void mostrarDialogo(String mensaje) {
        AlertDialog.Builder bld = new AlertDialog.Builder(getOwnerActivity());
        bld.setMessage(mensaje);
        bld.setNeutralButton("OK", null);
        bld.create().show();
        Log.e("BILLING", "Mostrar diálogo de alerta: " + mensaje);
    }

    /**
     * Logs a purchase error and shows it as a long toast; used for failed purchases and payload
     * mismatches.
     */
    protected void mostrarAviso(String mensaje) {
        Log.e("BILLING", "**** Hobbit Quiz Error: " + mensaje);
        Toast.makeText(getOwnerActivity(), mensaje, Toast.LENGTH_LONG).show();
    }
    
	/**
	 * Implemented by the owner to react to the accept button.
	 */
	public interface opcionesOnClickListener {
		public void onButtonClick();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
