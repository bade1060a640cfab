/*
 * Loads two typefaces and builds the OpenIab options builder, registering two store keys. Each key
 * is assembled from five string pieces, with the second and fourth pieces reversed, then
 * Base64-decoded and XORed with a password in xorDecrypt. The class also holds the premium and
 * paid-level flags in static fields; mostrarAnuncio reads the premium flag to decide whether to
 * load an ad or hide the view. inicializarDatos must run before cambiarTipoLetra, which would
 * otherwise set a null typeface, and before anything reads builder.
 */
package com.melnelio.apps.hobbitquiz.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.Base64;
import org.onepf.oms.appstore.googleUtils.Base64DecoderException;

public class Utils {

	/**
	 * Password that xorDecrypt applies to both store keys.
	 */
	private static final String passBilling = ""; //Clave
	private static String keyGoogle = "";
	private static String keySlide = "";
	/**
	 * Stays null until inicializarDatos has run.
	 */
	public static OpenIabHelper.Options.Builder builder;
	
	private static Typeface fuenteCeltica;
	
	private static Typeface fuenteRomana;
		
	/**
	 * Only HISTORIA and ARCADE pick a typeface in cambiarTipoLetra; DEATHMATCH has no case there.
	 */
	public static final int HISTORIA = 0;
	public static final int ARCADE = 1;
	public static final int DEATHMATCH = 2;
	
	/**
	 * Only the value 0 lets mostrarAnuncio load an ad; any other value hides the ad view.
	 */
	private static int isPremium = 0;
	private static int nivelesPagados = 0;
	
	public static final String PREMIUM = "PREMIUM"; //Identificador de la version premium.
	public static final String NIVELES_PAGADOS = "PAGADOS"; //Identificador de los niveles pagados.
	public static final String NO_ANUNCIOS = ""; //Identificador de la compra in-app de quitar anuncios.
	public static final String PROPERTY_ID = "";
	public static final String NIVELES_PAGO = "niveles_pago"; //Identificador de la compra in-app de niveles de pago
	 
  
	public static void inicializarDatos(Context context){	
		
		
		fuenteCeltica = Typeface.createFromAsset(context.getAssets(), "fonts/forgotten_uncial.ttf");
		fuenteRomana = Typeface.createFromAsset(context.getAssets(), "fonts/geek.ttf");			
		
		String key1 = "";
		String key2 = "";
		String key3 = "";
		String key4 = "";
		String key5 = "";
		
		String slide1 = "";
		String slide2 = "";
		String slide3 = "";
		String slide4 = "";
		String slide5 = "";
		
		ArrayList<String> listaKey = new ArrayList<String>();
		listaKey.add(key1);
		listaKey.add(key2);
		listaKey.add(key3);
		listaKey.add(key4);
		listaKey.add(key5);
		
		// Only the pieces at indices 1 and 3 are reversed before joining, so pieces
		// "ab","cd","ef","gh","ij" give "abdcefhgij".
		listaKey.set(1, new StringBuffer(listaKey.get(1)).reverse().toString());
		listaKey.set(3, new StringBuffer(listaKey.get(3)).reverse().toString());
		
		
		keyGoogle = listaKey.get(0);
		for(int i=1;i<listaKey.size();i++){
			keyGoogle = keyGoogle.concat(listaKey.get(i));	
		}
		
		// The list is cleared and reused so that indices 1 and 3 again mean the second and fourth
		// slide pieces.
		listaKey.clear();
		
		listaKey.add(slide1);
		listaKey.add(slide2);
		listaKey.add(slide3);
		listaKey.add(slide4);
		listaKey.add(slide5);
		
		listaKey.set(1, new StringBuffer(listaKey.get(1)).reverse().toString());
		listaKey.set(3, new StringBuffer(listaKey.get(3)).reverse().toString());
		
		keySlide = listaKey.get(0);
		for(int i=1;i<listaKey.size();i++){
			keySlide = keySlide.concat(listaKey.get(i));	
		}
		
		
		// Both keys must already be assembled here, because each is decoded with the same password
		// at the moment it is registered.
		builder = new OpenIabHelper.Options.Builder()
				// Google Play related options 
			      .addStoreKey("com.google.play", xorDecrypt(keyGoogle, passBilling))
			      // SlideMe related options 
			      .addStoreKey("SlideME", xorDecrypt(keySlide, passBilling));

	}
	
	public static void cambiarTipoLetra(TextView tv, int tipo){
		// Any other value, including DEATHMATCH, leaves the current typeface unchanged.
		switch(tipo){
			case HISTORIA:
				tv.setTypeface(fuenteCeltica);
				break;
			case ARCADE:
				tv.setTypeface(fuenteRomana);
				break;
		}		
	}
	
	 /**
	  * Returns true while a connection is still being set up, not only once it is established.
	  */
	 public static boolean isOnline(Context context) {
		    ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		        return true;
		    }
		    return false;
	}	
		
	/**
	 * Android only accepts window feature requests before setContentView, so callers must invoke
	 * this before setting the layout.
	 */
	public static void setPantallaSinTitulo(Activity activity){
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);	
	}
		
	public static void setPantallaCompleta(Activity activity){
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);	
	}	
	
	public static void setPremium(int setPremium){
		isPremium = setPremium;
	}
	
	public static int getPremium(){
		return isPremium;
	}
	
	public static void setNivelesPagados(int pagados){
		nivelesPagados = pagados;
	}
	
	public static int getNivelesPagados(){
		return nivelesPagados;
	}
	
	/**
	 * Both ad loading and hiding act on the given view, so adView must be non-null.
	 */
	public static void mostrarAnuncio(AdView adView){
		if (isPremium == 0){
			AdRequest adRequest = new AdRequest.Builder().build();    
			adView.loadAd(adRequest);	   	           	        
		}    
		else{
			adView.setVisibility(View.GONE);	      
		}
	}
	 
    
    /**
     * When Base64 decoding fails, the decoded array stays empty and the result is an empty string.
     * Otherwise decoded byte i is XORed with password byte i % (length - 1), so a 4-byte password
     * cycles through its first three bytes only. The result is built with the platform default
     * charset.
     */
    public static String xorDecrypt(String key, String password) {

        byte[] decoded = new byte[0];
		try {
			decoded = Base64.decode(key);
		} catch (Base64DecoderException e) {
			e.printStackTrace();
		}
        int keyLen = decoded.length;
        byte[] pwd = password.getBytes();
        int pwdLen = pwd.length - 1;
        byte[] decrypted = new byte[keyLen];

        for (int i = 0; i < keyLen; i++) {
            decrypted[i] = (byte) (decoded[i] ^ pwd[i % pwdLen]);
        }

        return new String(decrypted);
    }	
	
}
