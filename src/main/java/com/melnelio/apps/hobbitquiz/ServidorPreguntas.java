package com.melnelio.apps.hobbitquiz;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.melnelio.apps.hobbitquiz.bd.AdaptadorBD;
import com.melnelio.apps.hobbitquiz.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hands out the questions for one game. modo 2 is Deathmatch; any other value plays one level's
 * questions in cursor order.
 */
public class ServidorPreguntas {
	public static final int N_PREGUNTAS = 10;
	
	int nivel;
	int modo;
	String idioma;
	long idPregunta = 0;
	ArrayList<Long> idsPreguntas;
	private AdaptadorBD bd;
	
	/**
	 * Opens the database and picks the first question. idPregunta always names the question that
	 * the next siguientePregunta call returns.
	 */
	ServidorPreguntas(Context c, int modoJuego, int nivelJuego, long idUsuario)
	{
		//Instanciamos la BD
		bd = new AdaptadorBD(c);
		bd.abrir();
		
		idsPreguntas = new ArrayList<Long>();
		modo = modoJuego;
		nivel = nivelJuego;
		idioma = c.getResources().getString(R.string.idioma);
		//Si el modo no es Deathmatch
		if(modo != Utils.DEATHMATCH){
			//Obtenemos las preguntas del nivel
			Cursor cur = bd.obtenerPreguntasPaquete(nivelJuego);
			// Reads from the current row without moving to the first one, so the adaptor's cursors
			// must already be positioned on it.
			while (cur.isAfterLast() == false) {
				idsPreguntas.add(cur.getLong(cur.getColumnIndexOrThrow("_id")));
				cur.moveToNext();
			}
			cur.close();
			// The level needs at least one question, because get(0) on an empty list throws.
			idPregunta = idsPreguntas.get(0);
		}
		//Si el modo es Deathmatch
		else{
			//Obtenemos una lista con los ids de los paquetes comprados o desbloqueados
			Cursor cur = bd.obtenerPaquetesDesbloqueados(idUsuario);
			ArrayList<Long> idsPaquetesDesbloqueados = new ArrayList<Long>();
			while(cur.isAfterLast() == false){
				idsPaquetesDesbloqueados.add(cur.getLong(cur.getColumnIndexOrThrow("idpaquete")));
				cur.moveToNext();
			}
			cur.close();
			//Obtenemos todos los paquetes de DeathMatch
			cur = bd.obtenerPaquetesDeathmatch(idsPaquetesDesbloqueados);
			ArrayList<Long> idsPaquetes = new ArrayList<Long>();
			while(cur.isAfterLast() == false){
				idsPaquetes.add(cur.getLong(cur.getColumnIndexOrThrow("_id")));
				cur.moveToNext();
			}
			cur.close();
			//Obtenemos las preguntas de DeathMatch
			cur = bd.obtenerPreguntasDeathmatch(idsPaquetes);
			while(cur.isAfterLast() == false){
				idsPreguntas.add(cur.getLong(cur.getColumnIndexOrThrow("_id")));
				cur.moveToNext();
			}
			cur.close();
			//Buscamos una pregunta aleatoria
			Random r = new Random();
			// nextInt needs a positive bound, so Deathmatch needs at least one question across the
			// unlocked packages.
			int n = r.nextInt(idsPreguntas.size());
			idPregunta = idsPreguntas.get(n);
		}
	}
	
	public void setNivel(int nivelJuego){
		nivel = nivelJuego;
	}
	
	public void setModo(int modoJuego){
		modo = modoJuego;
	}

	@SuppressWarnings("deprecation")
	public Pregunta siguientePregunta() {
		Pregunta preg = new Pregunta();
		
		//Si hay preguntas suficientes, mostramos una nueva
		if(idsPreguntas.size()>0){
			//Obtener la pregunta de la bd
			Cursor c = bd.getPregunta(idPregunta);
			
			// The answer type always comes from the base row. For "en", only the text is read from
			// the English row.
			preg.tipo_respuesta=c.getInt(c.getColumnIndexOrThrow("tipo_respuesta"));
			Log.e("Servidor", "id pregunta "+idPregunta);
			Log.e("Servidor", "tipo "+preg.tipo_respuesta);
			if(idioma.compareTo("en")==0){
				c.close();
				c = bd.getPreguntaEn(idPregunta);
			}
			
			preg.texto = c.getString(c.getColumnIndexOrThrow("texto"));
			c.close();
			//Consultar las respuestas asociadas a esta pregunta en la BD
			if(idioma.compareTo("es")==0)
				c = bd.obtenerRespuestasPregunta(idPregunta);
			else 
				c = bd.obtenerRespuestasPreguntaEn(idPregunta);
			
			//Leer las respuestas de la BD
			preg.respTexto.clear(); 
			preg.respCorrecta.clear();
			while (c.isAfterLast() == false) {
				//Añadir resp
				preg.respTexto.add(c.getString
					(c.getColumnIndexOrThrow("texto")));
				//Añadir resultado (solo nos interesa saber la correcta)
				preg.respCorrecta.add(c.getInt
					(c.getColumnIndexOrThrow("resultado")));
			
				c.moveToNext();
			}
			// The remove below gets a boxed Long, so it removes that value rather than an index.
			// Used questions never come back.
			c.close();
			
			//Quitar id de las preguntas posibles
			idsPreguntas.remove(new Long(idPregunta));
			
			//Buscar la nueva para la próxima pregunta
			if(idsPreguntas.size()>0){
				// Once the list is empty, idPregunta is left unchanged and the next call returns
				// null instead.
				if(modo!=Utils.DEATHMATCH)
					idPregunta = idsPreguntas.get(0);
				else{
					Random r = new Random();
					int n = r.nextInt(idsPreguntas.size());
					idPregunta = idsPreguntas.get(n);
				}
			}
		}
		else{
			return null;
		}
		
		return preg;
	}
}
