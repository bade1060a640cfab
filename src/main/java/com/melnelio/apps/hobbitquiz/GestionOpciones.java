package com.melnelio.apps.hobbitquiz;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.melnelio.apps.hobbitquiz.bd.AdaptadorBD;

/**
 * Keeps the current profile in the default SharedPreferences: "opcion1" holds the profile id,
 * "opcion2" holds the nick and "opcion3" holds the music flag.
 */
public class GestionOpciones 
{
	
	// Referencia a la actividad actual
	private Activity act;
	// Referencia a la base de datos
	private AdaptadorBD bd;
	
	/**
	 * Constructor de la clase
	 * 
	 * @param actividadActual Actividad actual en la que nos encontramos
	 */
	GestionOpciones(Activity actividadActual)
	{
		// Almacenamos la actividad actual
		act = actividadActual;
		// Abrimos la base de datos
		bd = new AdaptadorBD(actividadActual);
		// The adapter is opened once here and used by every method for the life of this object.
		bd.abrir();
	}
	
	/**
	 * Asigna el perfil por defecto
	 */
	public void asignarPerfilDefecto()
	{
		// Profile id 0 is the default profile. The preferences are written only when a cursor
		// comes back, with the nick taken from its current row.
		Cursor c = bd.getUsuario(0L); 
				
		// Insertamos el usuario leido
		if(c!=null)
		{
			SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(act.getBaseContext());
		    SharedPreferences.Editor editor = preferencias.edit();
		    editor.putLong("opcion1", 0);
		    editor.putString("opcion2",c.getString(c.getColumnIndexOrThrow("nick")));
		    editor.commit();
		    c.close();
		}
		else
			Log.e("Asignar Perfil", "Error al asignar el perfil por defecto");
	}
	
	/**
	 * Comprueba si la música está activada
	 * 
	 * @return true si la música está activada, false en caso contrario
	 */
	public boolean obtenerMusica()
	{
		// Music counts as on when the key has never been stored.
		return PreferenceManager.getDefaultSharedPreferences(act.getBaseContext()).getBoolean("opcion3", true);
	}
	
	/**
	 * Activa/Desactiva la música
	 * 
	 * @param activar Si a true activa la música
	 */
	public void setMusica(boolean activar)
	{
		SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(act.getBaseContext());
	    SharedPreferences.Editor editor = preferencias.edit();
	    editor.putBoolean("opcion3", activar);
	    editor.commit();
	}
	
	/**
	 * Obtiene el id del perfil de usuario actual
	 * 
	 * @return id del perfil de usuario actual
	 */
	public long obtenerIdPerfilActual()
	{
		// Returns -1 when no profile has been stored yet.
		return PreferenceManager.getDefaultSharedPreferences(act.getBaseContext()).getLong("opcion1", -1);
	}
	/**
	 * Obtiene el nombre del perfil de usuario actual
	 * 
	 * @return nombre del perfil de usuario actual
	 */
	public String obtenerNombrePerfilActual()
	{
		// Returns an empty string when no profile has been stored yet.
		return PreferenceManager.getDefaultSharedPreferences(act.getBaseContext()).getString("opcion2", "");
	}
	
	/**
	 * Asigna el perfil de usuario actual en las preferencias y si no existe lo crea en la base de datos
	 * 
	 * @param nombre Nombre del perfil de usuario actual
	 */
	protected void asignarPerfil(String nombre)
	{
		Cursor c = bd.getUsuario(nombre); 
		
		// A null cursor means no user with that nick exists, so one is created.
		if(c==null)
		{
			Log.e("Asignar Perfil", nombre);
			long record = bd.crearUsuario(nombre,1,-1,-1);
			// A result of -1 from crearUsuario means the insert failed.
			if(record!=-1)
			{
				// A new user gets one row for each achievement id from 1 to 10, all marked not
				// achieved, with -1.
				bd.creaUsuarioLogro(record, 1, false, -1);
				bd.creaUsuarioLogro(record, 2, false, -1);
				bd.creaUsuarioLogro(record, 3, false, -1);
				bd.creaUsuarioLogro(record, 4, false, -1);
				bd.creaUsuarioLogro(record, 5, false, -1);
				bd.creaUsuarioLogro(record, 6, false, -1);
				bd.creaUsuarioLogro(record, 7, false, -1);
				bd.creaUsuarioLogro(record, 8, false, -1);
				bd.creaUsuarioLogro(record, 9, false, -1);
				bd.creaUsuarioLogro(record, 10, false, -1);
				
			    SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(act.getBaseContext());
			    SharedPreferences.Editor editor = preferencias.edit();
			    editor.putLong("opcion1", record);
			    editor.putString("opcion2", nombre);
			    editor.commit();				
			}
			else
			{
				// If creation fails, the default profile is stored so the preferences still hold a
				// valid profile.
				this.asignarPerfilDefecto();
				Log.e("Asignar Perfil","Error al crear el usuario");
			}				
		}
		else
		{
			SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(act.getBaseContext());
		    SharedPreferences.Editor editor = preferencias.edit();
		    // For an existing user, its stored _id and nick become the current profile.
		    editor.putLong("opcion1", c.getLong(c.getColumnIndexOrThrow("_id")));
		    editor.putString("opcion2", c.getString(c.getColumnIndexOrThrow("nick")));
		    editor.commit();
		    c.close();
		}
	}
}
