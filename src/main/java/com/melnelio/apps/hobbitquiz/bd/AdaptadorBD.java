/*
 * Wraps a single SQLite database for a quiz app: themes, questions and answers, each with an
 * English translation table, plus users, achievements, per-user achievement progress and question
 * packs. A caller builds the adapter with a Context, calls abrir to obtain the writable database,
 * runs the table methods, and calls cerrar when finished. Every method reads and writes through
 * the basedatos field that abrir sets. Creating or updating a child row first checks that its
 * parent exists. Deleting a single row first removes its translations and children. Single-row
 * lookups return a cursor already on its row, or null when nothing matches.
 */
package com.melnelio.apps.hobbitquiz.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

/**
 * Keeps no cached rows: every call queries or writes basedatos directly. The public name constants
 * let callers read cursor columns by name and stay consistent with the SQL built here.
 */
public class AdaptadorBD {

	/**
	 * Row id column shared by every table. All single-row lookups, updates and deletes match on
	 * it. The cascade deletes read it with getColumnIndexOrThrow, so their cursors must include
	 * it.
	 */
	public static final String     ID = "_id";

	/**
	 * Column matched as a bound argument by getUsuario(String) and returned, together with _id, by
	 * obtenerUsuarios.
	 */
	public static final String    NICK = "nick";

	// TABLAS PARA SPA
	public static final String TABLA_TEMATICA = "tematica";

	/**
	 * Several tables reuse the same column names. Theme, achievement and pack names, and their
	 * English versions, all live in a column called nombre. Question and answer text in both
	 * languages live in one called texto. So the _EN text constants hold the same names as the
	 * Spanish ones and can stand in for them.
	 */
	public static final String  NOMBRE_TEMATICA = "nombre";

	public static final String TABLA_PREGUNTA = "pregunta";

	public static final String   TEXTO_PREG = "texto";

	/**
	 * Stored as an int from the callers' tipo_respuesta argument and returned in the question list
	 * cursors next to _id and texto.
	 */
	public static final String TIPO_RESPUESTA = "tipo_respuesta";

	/**
	 * Foreign-key column names. idtematica appears both in pregunta and in tematica_en. idpaquete
	 * appears in pregunta and in logro. The same names are used in the SQL that filters children
	 * by their parent.
	 */
	public static final String  ID_TEMATICA = "idtematica";

	public static final String  ID_PAQUETE = "idpaquete";

	public static final String TABLA_RESPUESTA = "respuesta";

	public static final String   TEXTO_RESP = "texto";

	/**
	 * Written from a Java boolean, so SQLite holds it as 1 or 0. English answers have no copy of
	 * it: obtenerRespuestasPreguntaEn takes it from the Spanish answer through a join.
	 */
	public static final String RESULTADO = "resultado";

	public static final String  ID_PREGUNTA = "idpregunta";

	public static final String TABLA_USUARIO = "usuario";

	public static final String NIVEL_HISTORIA = "nivel_historia";

	/**
	 * Nullable best score. crearArgumentosUsuario writes NULL here when it receives -1.
	 */
	public static final String MEJOR_PUNTUACION = "mejor_puntuacion";

	/**
	 * Nullable best time, stored from a long. crearArgumentosUsuario writes NULL here when it
	 * receives -1.
	 */
	public static final String MEJOR_TIEMPO = "mejor_tiempo";

	public static final String TABLA_LOGRO = "logro";

	public static final String NOMBRE_LOGRO = "nombre";

	/**
	 * Achievement target, stored as an int by crearArgumentosLogro and used as the nullColumnHack
	 * argument in crearLogro.
	 */
	public static final String OBJETIVO = "objetivo";

 	public static final String ID_LOGRO = "idlogro";

	public static final String TABLA_USUARIO_LOGRO = "usuario_logro";

	public static final String ID_USUARIO = "idusuario";

	/**
	 * Completion flag, bound from a boolean and therefore stored as 1 or 0.
	 * obtenerPaquetesDesbloqueados tests it with completado=1.
	 */
	public static final String COMPLETADO = "completado";

	/**
	 * Nullable progress count. crearArgumentosUsuarioLogro writes NULL when it receives -1.
	 */
	public static final String PROGRESO = "progreso";

	public static final String TABLA_PAQUETE = "paquete";

	public static final String NOMBRE_PAQUETE = "nombre";
	
	/**
	 * Pack type stored as an int. obtenerPaquetesDeathmatch always includes packs whose value here
	 * is 0, whatever list it is given.
	 */
	public static final String TIPO_PAQUETE = "tipo_paquete";


	// TABLAS PARA EN
	public static final String TABLA_TEMATICA_EN = "tematica_en";

	public static final String NOMBRE_TEMATICA_EN = "nombre";


	public static final String TABLA_PREGUNTA_EN = "pregunta_en";

	public static final String TEXTO_PREG_EN = "texto";


	public static final String TABLA_RESPUESTA_EN = "respuesta_en";

	public static final String TEXTO_RESP_EN = "texto";


	public static final String TABLA_LOGRO_EN = "logro_en";	

	public static final String NOMBRE_LOGRO_EN = "nombre";

	/**
	 * Links respuesta_en to respuesta. obtenerRespuestaEn(long) matches on it, and the join in
	 * obtenerRespuestasPreguntaEn uses it to reach the Spanish answer's resultado.
	 */
	public static final String ID_RESPUESTA = "idrespuesta";
	

	/**
	 * Null until abrir runs. Every table method dereferences it, so any call made before abrir
	 * ends in a NullPointerException.
	 */
	private SQLiteDatabase basedatos;
	/**
	 * Created fresh by each abrir call. cerrar calls close on it, so cerrar before abrir would
	 * dereference null.
	 */
	private CuestionarioBD bdCuestionario;
	/**
	 * Held only so that abrir can build the helper; no other method uses it.
	 */
	private Context contexto;

	public AdaptadorBD(Context contexto){
		this.contexto = contexto;
	}

	public SQLiteDatabase getBD()
	{
		// Returns the same handle the adapter uses, so callers can run their own SQL on the open
		// connection. It is null before abrir.
		return basedatos;
	}
	
	public AdaptadorBD abrir() throws SQLException{
		// Returns this so that construction and opening can be chained in one expression.
		// getWritableDatabase fails with an SQLException, declared here, if the database cannot be
		// opened for writing.
		bdCuestionario = new CuestionarioBD(contexto);
		basedatos = bdCuestionario.getWritableDatabase();
		return this;
	}
	
	public void cerrar(){
		// After this, the basedatos handle taken from the helper should no longer be used. A later
		// abrir builds a new helper and handle.
		bdCuestionario.close();
	}


	public void borrarBaseDatos()
	{
		// respuestas (y respuestas_en)
		borraTodasLasRespuestasEn();
		// Deletes run child-first. The English rows are removed before their Spanish parent, and
		// answers, questions and themes go in that order. At no step does a remaining row point to
		// a deleted one. The boolean results are ignored, so an already-empty table does not stop
		// the sequence.
		borraTodasLasRespuestas();

		// preguntas (y preguntas_en)
		borraTodasLasPreguntasEn();
		borraTodasLasPreguntas();

		// tematicas (y tematicas_en)
		borraTodasLasTematicasEn();
		borraTodasLasTematicas();
		
		// logros (y logros_en)
		borraTodosLosUsuariosLogros();
		borraTodosLosLogrosEn();
		borraTodosLosLogros();
	
		// usuarios
		borraTodosLosUsuarios();

		// paquetes
		borraTodosLosPaquetes();
	}

	

	/////////////////////////////////////////////////
	//	Tabla tematica
	////////////////////////////////////////////////


	/**
	 * ---------------------------
	 * insertaTematica
	 * ---------------------------
	 */
	public void insertaTematica(long id, String nombre)
	{
		// Takes an explicit id instead of letting SQLite assign one, so data with fixed ids can be
		// loaded and other rows can refer to them. VALUES without a column list binds the two
		// placeholders in the table's declared column order. execSQL reports failure by throwing
		// SQLException, not by returning a status.
		String consultaSQL = "";
		consultaSQL += "INSERT INTO " + TABLA_TEMATICA;
		consultaSQL += " VALUES (?,?)";

		basedatos.execSQL(consultaSQL, new Object[]{id, nombre});
	}


	/**
	 * ---------------------------
	 * crearTematica
	 * ---------------------------
	 */
	public long crearTematica(String nombre) 
	{
		// inserta un registro en la tabla de temáticas
		ContentValues argumentos = crearArgumentosTematica(nombre);

		// The name is the only column given, so SQLite assigns the id. insert returns the new row
		// id, or -1 if the insert fails.
		return basedatos.insert(TABLA_TEMATICA, null, argumentos);
	}


	/**
	 * ---------------------------
	 * actualizarTematica
	 * ---------------------------
	 */
	public boolean actualizarTematica(long id, String nombre)
	{
		// actualiza el registro de una temática identificada con su id en la tabla
		ContentValues updateValues = crearArgumentosTematica(nombre);

		// The id is concatenated into the WHERE clause as a number. The result is true only when
		// at least one row matched, so an unknown id returns false without any error.
		return basedatos.update(TABLA_TEMATICA, updateValues, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraTodasLasTematicas
	 * ---------------------------
	 */
	public boolean borraTodasLasTematicas()
	{
		// borra todos los registros de la tabla de temáticas
		return basedatos.delete(TABLA_TEMATICA, null, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraTematica
	 * ---------------------------
	 */
	public boolean borraTematica(long id)
	{
		// borrar la traduccion y las preguntas
		Cursor c = obtenerTematicaEn(id);

		// obtenerTematicaEn matches on idtematica and returns null when the theme has no
		// translation, so this step is skipped for untranslated themes. Otherwise the cursor
		// already sits on the first match, whose _id is the translation row's own id that
		// borraTematicaEn needs.
		if (c != null)
		{
			borraTematicaEn(c.getLong(c.getColumnIndexOrThrow(ID)));
			c.close();
		}

		// The question cursor comes back on its first row. With no questions, moveToFirst has
		// already failed and isAfterLast is true, so the loop does nothing. Each borraPregunta
		// call also clears that question's translation and answers, and the theme row is deleted
		// last.
		c = obtenerPreguntasTematica(id);
		while (!c.isAfterLast())
		{
			borraPregunta(c.getLong(c.getColumnIndexOrThrow(ID)));
			c.moveToNext();
		}

		c.close();

		// borra un registro identificado por su id de la tabla de temáticas
		return basedatos.delete(TABLA_TEMATICA, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * getNumTematicas
	 * ---------------------------
	 */
	public long getNumTematicas()
	{
		// COUNT(*) always yields exactly one row, so moveToFirst succeeds and column 0 holds the
		// total. An empty table gives 0. The same pattern is used by every getNum method below.
		String consultaSQL = "";
		consultaSQL += "SELECT COUNT(*) FROM " + TABLA_TEMATICA;

		Cursor c = basedatos.rawQuery(consultaSQL, new String[] {});
		c.moveToFirst();

		// obtiene el número total de temáticas registradas en la tabla
		long count = c.getLong(0);
		c.close();

		return count;
	}


	/**
	 * ---------------------------
	 * existeTematica
	 * ---------------------------
	 */
	public boolean existeTematica(long id) 
	{
		// Only whether a first row exists matters; the columns are never read. The cursor is
		// closed before returning. The insert, create and update methods of tematica_en and
		// pregunta use this as their parent check.
		String consultaSQL = "";
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_TEMATICA;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor resultado = basedatos.rawQuery(consultaSQL, new String[] {});

		boolean existe = ((resultado == null) || (resultado.moveToFirst()));
		if (resultado != null)
			resultado.close();
		return existe;
	}


	/**
	 * ---------------------------
	 * obtenerTematicas
	 * ---------------------------
	 */
	public Cursor obtenerTematicas() 
	{
		// obtiene el id y el nombre de todas las temáticas en la tabla
		String consultaSQL = "";
		// Unlike getTematica, an empty result still returns the open cursor and only logs an
		// error. Callers receive a cursor positioned past the end, must check it before reading,
		// and must close it.
		consultaSQL += "SELECT " + ID + ", " + NOMBRE_TEMATICA;
		consultaSQL += " FROM " + TABLA_TEMATICA;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener las temáticas.");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener las temáticas.");
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * getTematica
	 * ---------------------------
	 */
	public Cursor getTematica(long id) throws SQLException 
	{
		// obtiene toda la información de la temática identificada con su id
		String consultaSQL = "";
		// Returns a cursor on the matching row with every column, or null when the id is absent.
		// The empty cursor is closed first, so only a found row leaves a cursor for the caller to
		// close.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_TEMATICA;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * getTematica
	 * ---------------------------
	 */
	public long getTematica(String nombre) throws SQLException 
	{
		// obtiene la información de la temática identificada con un nombre
		String consultaSQL = "";
		// The name is bound as a ? argument, so names containing quotes need no escaping. If
		// several themes share the name, the first row returned gives the id. The result is -1
		// when none match, and the cursor is always closed here.
		consultaSQL += "SELECT " + ID;
		consultaSQL += " FROM " + TABLA_TEMATICA;
		consultaSQL += " WHERE " + NOMBRE_TEMATICA + "=?";

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {String.valueOf(nombre)});

		long id = -1;

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor != null) && mCursor.moveToFirst())
		{
			id = mCursor.getLong(mCursor.getColumnIndexOrThrow(ID)); 
		}

		if (mCursor != null)
			mCursor.close();

		return id;
	}


	/**
	 * ---------------------------
	 * crearArgumentosTematica
	 * ---------------------------
	 */
	private ContentValues crearArgumentosTematica(String nombre)
	{
		// crea los argumentos de una nueva temática con un sólo campo (NOMBRE_TEMATICA)
		ContentValues values = new ContentValues();
		// Leaves out the id. insert then lets SQLite choose one, and update leaves the existing id
		// untouched while rewriting the name.
		values.put(NOMBRE_TEMATICA, nombre);

		return values;
	}


	/////////////////////////////////////////////////
	//	Tabla tematicaEn
	////////////////////////////////////////////////


	/**
	 * ---------------------------
	 * insertaTematicaEn
	 * ---------------------------
	 */
	public boolean insertaTematicaEn(long id, String nombre, long idtematica)
	{
		// comprobar que existe la temática
		boolean ok = true;

		// The parent check runs before anything is written, so a missing theme produces a log line
		// and false rather than an exception. Otherwise the values bind in column order: own id,
		// name, then idtematica.
		if (this.existeTematica(idtematica))
		{
			String consultaSQL = "";
			consultaSQL += "INSERT INTO " + TABLA_TEMATICA_EN;
			consultaSQL += " VALUES (?,?,?)";
		
			basedatos.execSQL(consultaSQL, new Object[]{id, nombre, idtematica});
		}
		else
		{
			Log.e("Base de datos","No existe la temática al insertar una temática en inglés.");
			ok = false;
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * crearTematicaEn
	 * ---------------------------
	 */
	public long crearTematicaEn(String nombre, long idtematica) 
	{
		// -1 covers both a missing theme and a failed insert, matching the value insert itself
		// returns on failure.
		long resultado = -1;

		// comprobar que existe la temática
		if (this.existeTematica(idtematica))
		{
			// inserta un registro en la tabla temáticas_en
			ContentValues argumentos = crearArgumentosTematicaEn(nombre, idtematica);

			resultado = basedatos.insert(TABLA_TEMATICA_EN, null, argumentos);
		}
		else
		{
			Log.e("Base de datos","No existe la temática al crear una temática en inglés.");
		}

		return resultado;
	}


	/**
	 * ---------------------------
	 * actualizarTematicaEn
	 * ---------------------------
	 */
	public boolean actualizarTematicaEn(long id, String nombre, long idtematica)
	{
		// Starts false, so both a missing parent theme and an unmatched translation id return
		// false. The update also rewrites idtematica, which lets one call move a translation to
		// another existing theme.
		boolean ok = false;

		// comprobar que existe la temática
		if (this.existeTematica(idtematica))
		{
			// actualiza el registro de una temática identificada con su id en la tabla
			ContentValues updateValues = crearArgumentosTematicaEn(nombre, idtematica);

			if (basedatos.update(TABLA_TEMATICA_EN, updateValues, ID + "=" + id, null) > 0)
			{
		    	ok = true;
			}
		}
		else
		{
			Log.e("Base de datos","No existe la temática al actualizar una temática en inglés.");
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * borraTodasLasTematicasEn
	 * ---------------------------
	 */
	public boolean borraTodasLasTematicasEn()
	{
		// borra todos los registros de la tabla de temáticas
		return basedatos.delete(TABLA_TEMATICA_EN, null, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraTematicaEn
	 * ---------------------------
	 */
	public boolean borraTematicaEn(long id)
	{
		// borra un registro identificado por su id de la tabla de temáticas
		return basedatos.delete(TABLA_TEMATICA_EN, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * getNumTematicasEn
	 * ---------------------------
	 */
	public long getNumTematicasEn() 
	{
		// Same one-row COUNT pattern as getNumTematicas, applied to the English theme table.
		String consultaSQL = "";
		consultaSQL += "SELECT COUNT(*) FROM " + TABLA_TEMATICA_EN;

		Cursor c = basedatos.rawQuery(consultaSQL, new String[] {});
		c.moveToFirst();

		// obtiene el número total de temáticas registradas en la tabla
		long count = c.getLong(0);
		c.close();

		return count;
	}


	/**
	 * ---------------------------
	 * obtenerTematicasEn
	 * ---------------------------
	 */
	public Cursor obtenerTematicasEn() 
	{
		// obtiene el id y el nombre de todas las temáticas en la tabla
		String consultaSQL = "";
		// NOMBRE_TEMATICA_EN is the same nombre column, so this cursor has the same _id and nombre
		// shape as obtenerTematicas. The _id here is the translation's id, not the theme's.
		consultaSQL += "SELECT " + ID + ", " + NOMBRE_TEMATICA_EN;
		consultaSQL += " FROM " + TABLA_TEMATICA_EN;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener las temáticas en inglés.");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener las temáticas en inglés.");
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * obtenerTematicaEn
	 * ---------------------------
	 */
	public Cursor obtenerTematicaEn(long idtematica) throws SQLException 
	{
		// obtiene la traducción a inglés de la temática identificada con su id
		String consultaSQL = "";
		// Matches idtematica, the parent theme's id, not the translation's own _id. This is how
		// borraTematica finds the translation to remove. The result is null when the theme has
		// none.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_TEMATICA_EN;
		consultaSQL += " WHERE " + ID_TEMATICA + "=" + idtematica;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * getTematicaEn
	 * ---------------------------
	 */
	public Cursor getTematicaEn(long id) throws SQLException 
	{
		// obtiene toda la información de la temática identificada con su id y traducida a inglés
		String consultaSQL = "";
		// In contrast to obtenerTematicaEn, this lookup matches the translation row's own _id.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_TEMATICA_EN;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * getTematicaEn
	 * ---------------------------
	 */
	public long getTematicaEn(String nombre) throws SQLException 
	{
		// obtiene la información de la temática identificada con un nombre
		String consultaSQL = "";
		// Returns the idtematica of the translation with this name, that is, the Spanish theme's
		// id. An English name therefore resolves directly to the id used by the theme and question
		// methods. For example, a row (7, name, 3) yields 3, not 7. The result is -1 when no
		// English name matches.
		consultaSQL += "SELECT " +  ID_TEMATICA;
		consultaSQL += " FROM " + TABLA_TEMATICA_EN;
		consultaSQL += " WHERE " + NOMBRE_TEMATICA_EN + "=?";

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {String.valueOf(nombre)});

		long id = -1;

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor != null) && mCursor.moveToFirst())
		{
			id = mCursor.getLong(mCursor.getColumnIndexOrThrow(ID_TEMATICA)); 
		}

		if (mCursor != null)
			mCursor.close();

		return id;
	}


	/**
	 * ---------------------------
	 * crearArgumentosTematicaEn
	 * ---------------------------
	 */
	private ContentValues crearArgumentosTematicaEn(String nombre, long idtematica)
	{
		// crea los argumentos de una nueva temática en inglés con dos campos (NOMBRE_TEMATICA_EN y ID_TEMATICA)
		ContentValues values = new ContentValues();
		// Both the name and the parent link are set, so an update through these values rewrites
		// the link as well.
		values.put(NOMBRE_TEMATICA_EN, nombre);
		values.put(ID_TEMATICA, idtematica);

		return values;
	}


	/////////////////////////////////////////////////
	//	Tabla pregunta
	////////////////////////////////////////////////


	/**
	 * ---------------------------
	 * insertaPregunta
	 * ---------------------------
	 */
	public boolean insertaPregunta(long id, String texto, int tipo_respuesta, long idtematica, long idpaquete)
	{
		// Both parents are checked, the theme first. A missing theme logs and returns false
		// without checking the pack. Values bind in column order: id, texto, tipo_respuesta,
		// idtematica, idpaquete.
		boolean ok = true;

		// comprobar que existe la temática
		if (this.existeTematica(idtematica))
		{
			// comprobar que el paquete existe
			if (existePaquete(idpaquete))
			{
				String consultaSQL = "";
				consultaSQL += "INSERT INTO " + TABLA_PREGUNTA;
				consultaSQL += " VALUES (?,?,?,?,?)";

				basedatos.execSQL(consultaSQL, new Object[]{id, texto, tipo_respuesta, idtematica, idpaquete});
			}
			else
			{
				Log.e("Base de datos","No existe el paquete al insertar una pregunta.");
				ok = false;			
			}
		}	
		else
		{
			Log.e("Base de datos","No existe la temática al insertar una pregunta.");
			ok = false;
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * crearPregunta
	 * ---------------------------
	 */
	public long crearPregunta(String texto, int tipo_respuesta, long idtematica, long idpaquete)
	{
		// Returns -1 when either parent is missing, which is also what insert returns on failure.
		// The two log lines are the only way to tell these cases apart.
		long resultado = -1;

		// comprobar que existe la temática
		if (this.existeTematica(idtematica))
		{
			// comprobar que el paquete existe
			if (this.existePaquete(idpaquete))
			{
				// inserta un registro en la tabla de preguntas
				ContentValues argumentos = crearArgumentosPregunta(texto, tipo_respuesta, idtematica, idpaquete);

				resultado = basedatos.insert(TABLA_PREGUNTA, null, argumentos);
			} 
			else
			{
				Log.e("Base de datos","No existe el paquete al insertar una pregunta.");
			}
		}
		else
		{
			Log.e("Base de datos","No existe la temática al crear una pregunta.");
		}

		return resultado;
	}


	/**
	 * ---------------------------
	 * actualizarPregunta
	 * ---------------------------
	 */
	public boolean actualizarPregunta(long id, String texto, int tipo_respuesta, long idtematica, long idpaquete)
	{
		// ok has no initial value. Every branch assigns it, which Java requires before the return,
		// so a new branch must set it too.
		boolean ok;

		// comprobar que existe la temática
		if (this.existeTematica(idtematica))
		{
			// comprobar que el paquete existe
			if (existePaquete(idpaquete))
			{
				// actualiza el registro de la pregunta identificada con su id en la tabla
				ContentValues updateValues = crearArgumentosPregunta(texto, tipo_respuesta, idtematica, idpaquete);

				// All four columns are rewritten, so an update can move a question to another
				// existing theme or pack.
				ok =  (basedatos.update(TABLA_PREGUNTA, updateValues, ID + "=" + id, null) > 0);
			}
			else
			{
				Log.e("Base de datos","No existe el paquete al insertar una pregunta.");
				ok = false;
			}
		}
		else
		{
			Log.e("Base de datos","No existe la temática al actualizar una pregunta.");
			ok = false;
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * borraTodasLasPreguntas
	 * ---------------------------
	 */
	public boolean borraTodasLasPreguntas()
	{
		// borra todos los registros de la tabla de preguntas
		return basedatos.delete(TABLA_PREGUNTA, null, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraPregunta
	 * ---------------------------
	 */
	public boolean borraPregunta(long id)
	{
		// Same cascade as borraTematica, one level down. First the translation found by idpregunta
		// is removed, using its own _id. Then each answer goes through borraRespuesta so that
		// answer translations go too. The question row is deleted last.
		Cursor c = obtenerPreguntaEn(id);

		if (c != null)
		{
			borraPreguntaEn(c.getLong(c.getColumnIndexOrThrow(ID)));
			c.close();
		}

		c = obtenerRespuestasPregunta(id);

		// With no answers, the cursor is already past the end, so the loop body never runs.
		while (!c.isAfterLast())
		{
			borraRespuesta(c.getLong(c.getColumnIndexOrThrow(ID)));
			c.moveToNext();
		}

		c.close();

		// borra un registro identificado por su id de la tabla de preguntas
		return basedatos.delete(TABLA_PREGUNTA, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * getNumPreguntas
	 * ---------------------------
	 */
	public long getNumPreguntas() 
	{
		// One-row COUNT over the question table; 0 when empty.
		String consultaSQL = "";
		consultaSQL += "SELECT COUNT(*) FROM " + TABLA_PREGUNTA;

		Cursor c = basedatos.rawQuery(consultaSQL, new String[] {});
		c.moveToFirst();

		// obtiene el número total de preguntas registradas en la tabla
		long count = c.getLong(0);
		c.close();

		return count;
	}


	/**
	 * ---------------------------
	 * obtenerRespuestasPregunta
	 * ---------------------------
	 */
	public Cursor obtenerRespuestasPregunta(long idPregunta) 
	{
		// obtiene el id, el texto y el resultado de las respuestas de la pregunta identificada con su id
		String consultaSQL = "";
		// The columns are _id, texto and resultado, and borraPregunta reads _id from them. An
		// empty result is still returned open and past the end, with an error logged.
		consultaSQL += "SELECT " + ID + ", " + TEXTO_RESP + "," + RESULTADO;
		consultaSQL += " FROM " + TABLA_RESPUESTA;
		consultaSQL += " WHERE " + ID_PREGUNTA + "=" + idPregunta;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener las respuestas de la pregunta " + idPregunta);
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener las respuestas de la pregunta " + idPregunta);
		}

		return mCursor;
	}

	
	/**
	 * ---------------------------
	 * obtenerPreguntasTematica
	 * ---------------------------
	 */
	public Cursor obtenerPreguntasTematica(long idTematica) 
	{
		// obtiene el id, el texto y el tipo de respuesta de las preguntas de la temática identificada con su id
		String consultaSQL = "";
		// Filters by the idtematica column; borraTematica walks this cursor's _id values. An empty
		// theme returns an open cursor positioned past the end.
		consultaSQL += "SELECT " + ID + ", " + TEXTO_PREG + ", " + TIPO_RESPUESTA;
		consultaSQL += " FROM " + TABLA_PREGUNTA;
		consultaSQL += " WHERE " + ID_TEMATICA + "=" + idTematica;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener las preguntas de la temática " + idTematica);
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener las preguntas de la temática " + idTematica);
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * obtenerPregunta
	 * ---------------------------
	 */
	public Cursor obtenerPregunta() 
	{
		// obtiene el id, el texto y el tipo de respuesta de todas las preguntas en la tabla de preguntas
		String consultaSQL = "";
		// Has no WHERE clause: the cursor covers all questions, with _id, texto and
		// tipo_respuesta.
		consultaSQL += "SELECT " + ID + ", " + TEXTO_PREG + ", " + TIPO_RESPUESTA;
		consultaSQL += " FROM " + TABLA_PREGUNTA;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener las preguntas");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener las preguntas");
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * existePregunta
	 * ---------------------------
	 */
	public boolean existePregunta(long id) 
	{
		// Parent check for question translations and answers. The cursor is closed before
		// returning.
		String consultaSQL = "";
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_PREGUNTA;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor resultado = basedatos.rawQuery(consultaSQL, new String[] {});

		boolean existe = ((resultado == null) || (resultado.moveToFirst()));
		if (resultado != null)
			resultado.close();
		return existe;
	}


	/**
	 * ---------------------------
	 * getPregunta
	 * ---------------------------
	 */
	public Cursor getPregunta(long id) throws SQLException 
	{
		// obtiene toda la información de la pregunta identificada con su id en la tabla de preguntas
		String consultaSQL = "";
		// Returns every column of the question, or null after closing the empty cursor when the id
		// is absent.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_PREGUNTA;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * crearArgumentosPregunta
	 * ---------------------------
	 */
	private ContentValues crearArgumentosPregunta(String texto, int tipo_respuesta, long idtematica, long idpaquete)
	{
		// crea los argumentos de una nueva pregunta con cuatro campos (TEXTO_PREG, TIPO_RESPUESTA, ID_TEMATICA y ID_PAQUETE)
		ContentValues values = new ContentValues();
		// The id is left out, so insert assigns one and update keeps the existing one.
		values.put(TEXTO_PREG, texto);
		values.put(TIPO_RESPUESTA, tipo_respuesta);
		values.put(ID_TEMATICA, idtematica);
		values.put(ID_PAQUETE, idpaquete);

		return values;
	}


	/////////////////////////////////////////////////
	//	Tabla preguntaEn
	////////////////////////////////////////////////


	/**
	 * ---------------------------
	 * insertaPreguntaEn
	 * ---------------------------
	 */
	public boolean insertaPreguntaEn(long id, String texto, long idpregunta)
	{
		// Writes the translation only when the Spanish question exists. Values bind as id, texto,
		// idpregunta.
		boolean ok = true;

		// comprobar que existe la pregunta
		if (this.existePregunta(idpregunta))
		{
			String consultaSQL = "";
			consultaSQL += "INSERT INTO " + TABLA_PREGUNTA_EN;
			consultaSQL += " VALUES (?,?,?)";

			basedatos.execSQL(consultaSQL, new Object[]{id, texto, idpregunta});
		}
		else
		{
			Log.e("Base de datos","No existe la pregunta al insertar una pregunta en inglés.");
			ok = false;
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * crearPreguntaEn
	 * ---------------------------
	 */
	public long crearPreguntaEn(String texto, long idpregunta) 
	{
		// -1 means either a missing question or a failed insert.
		long resultado = -1;

		// comprobar que existe la pregunta
		if (this.existePregunta(idpregunta))
		{
			// inserta un registro en la tabla preguntas_en
			ContentValues argumentos = crearArgumentosPreguntaEn(texto, idpregunta);

			resultado = basedatos.insert(TABLA_PREGUNTA_EN, null, argumentos);
		}
		else
		{
			Log.e("Base de datos","No existe la pregunta al insertar una pregunta en inglés.");
		}

		return resultado;
	}


	/**
	 * ---------------------------
	 * actualizarPreguntaEn
	 * ---------------------------
	 */
	public boolean actualizarPreguntaEn(long id, String texto, long idpregunta)
	{
		// False both when the question is missing and when no translation has this id. The update
		// also rewrites the idpregunta link.
		boolean ok = false;

		// comprobar que existe la pregunta
		if (this.existePregunta(idpregunta))
		{
			// actualiza el registro de una pregunta identificada con su id en la tabla
			ContentValues updateValues = crearArgumentosPreguntaEn(texto, idpregunta);

			if (basedatos.update(TABLA_PREGUNTA_EN, updateValues, ID + "=" + id, null) > 0)
			{
		    	ok = true;
			}
		}
		else
		{
			Log.e("Base de datos","No existe la pregunta al actualizar una pregunta en inglés.");
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * borraTodasLasPreguntasEn
	 * ---------------------------
	 */
	public boolean borraTodasLasPreguntasEn()
	{
		// borra todos los registros de la tabla de preguntas
		return basedatos.delete(TABLA_PREGUNTA_EN, null, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraPreguntaEn
	 * ---------------------------
	 */
	public boolean borraPreguntaEn(long id)
	{
		// borra un registro identificado por su id de la tabla de preguntas
		return basedatos.delete(TABLA_PREGUNTA_EN, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * getNumPreguntasEn
	 * ---------------------------
	 */
	public long getNumPreguntasEn() 
	{
		// One-row COUNT over the English question table.
		String consultaSQL = "";
		consultaSQL += "SELECT COUNT(*) FROM " + TABLA_PREGUNTA_EN;

		Cursor c = basedatos.rawQuery(consultaSQL, new String[] {});
		c.moveToFirst();

		// obtiene el número total de preguntas registradas en la tabla
		long count = c.getLong(0);
		c.close();

		return count;
	}


	/**
	 * ---------------------------
	 * obtenerPreguntaEn
	 * ---------------------------
	 */
	public Cursor obtenerPreguntaEn() 
	{
		// obtiene el id y el texto de todas las preguntas en la tabla de preguntas
		String consultaSQL = "";
		// TEXTO_PREG resolves to the same texto column that the English table uses, so this reads
		// the English text of every translation.
		consultaSQL += "SELECT " + ID + ", " + TEXTO_PREG;
		consultaSQL += " FROM " + TABLA_PREGUNTA_EN;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener las preguntas en inglés");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener las preguntas en inglés");
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * obtenerPreguntaEn
	 * ---------------------------
	 */
	public Cursor obtenerPreguntaEn(long idpregunta) throws SQLException 
	{
		// obtiene la traducción a inglés de la pregunta identificada con su id
		String consultaSQL = "";
		// Matches idpregunta, the Spanish question's id. borraPregunta uses it to find the
		// translation whose own _id it then deletes. The result is null when the question has no
		// translation.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_PREGUNTA_EN;
		consultaSQL += " WHERE " + ID_PREGUNTA + "=" + idpregunta;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * obtenerRespuestasPreguntaEn
	 * ---------------------------
	 */
	public Cursor obtenerRespuestasPreguntaEn(long idPregunta) 
	{
		// obtiene el id, el texto en inglés y el resultado de las respuestas de la pregunta identificada con su id
		String consultaSQL = "";
		// English answers have no resultado of their own, so the join takes it from the Spanish
		// answer each one points to through idrespuesta, and filters by that answer's idpregunta.
		// For example, respuesta (10, text, 1, 4) with respuesta_en (20, text, 10) gives (20,
		// English text, 1) for question 4. Because this is an inner join, untranslated answers are
		// left out.
		consultaSQL += "SELECT e." + ID + ", e." + TEXTO_RESP + ", r." + RESULTADO;
		consultaSQL += " FROM " + TABLA_RESPUESTA_EN + " e";
		consultaSQL += " JOIN " + TABLA_RESPUESTA + " r";
		consultaSQL += " ON e." + ID_RESPUESTA + "=r." + ID;
		consultaSQL += " WHERE r." + ID_PREGUNTA + "=" + idPregunta;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener las respuestas en inglés de la pregunta " + idPregunta);
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener las respuestas en inglés de la pregunta " + idPregunta);
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * getPreguntaEn
	 * ---------------------------
	 */
	public Cursor getPreguntaEn(long id) throws SQLException 
	{
		// obtiene toda la información de la pregunta identificada con su id en la tabla de preguntas
		String consultaSQL = "";
		// Matches the translation's own _id. Returns null when the id is absent.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_PREGUNTA_EN;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * crearArgumentosPreguntaEn
	 * ---------------------------
	 */
	private ContentValues crearArgumentosPreguntaEn(String texto, long idpregunta)
	{
		// crea los argumentos de una nueva pregunta en inglés con dos campos (TEXTO_PREG e ID_PREGUNTA)
		ContentValues values = new ContentValues();
		// TEXTO_PREG names the same texto column as TEXTO_PREG_EN, so this fills the English text
		// column. The parent link is set as well.
		values.put(TEXTO_PREG, texto);
		values.put(ID_PREGUNTA, idpregunta);

		return values;
	}


	/////////////////////////////////////////////////
	//	Tabla respuesta
	////////////////////////////////////////////////


	/**
	 * ---------------------------
	 * insertaRespuesta
	 * ---------------------------
	 */
	public boolean insertaRespuesta(long id, String texto, boolean resultado, long idpregunta)
	{
		// resultado is bound from a Boolean, which Android binds as 1 or 0. Values bind in column
		// order: id, texto, resultado, idpregunta.
		boolean ok = true;

		// comprobar que existe la pregunta
		if (this.existePregunta(idpregunta))
		{
			String consultaSQL = "";
			consultaSQL += "INSERT INTO " + TABLA_RESPUESTA;
			consultaSQL += " VALUES (?,?,?,?)";

			basedatos.execSQL(consultaSQL, new Object[]{id, texto, resultado, idpregunta});
		}
		else
		{
			Log.e("Base de datos","No existe la pregunta al insertar una respuesta.");
			ok = false;
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * crearRespuesta
	 * ---------------------------
	 */
	public long crearRespuesta(String texto, boolean resultado, long idpregunta)
	{
		// re is -1 both when the question is missing and when insert fails. Otherwise it holds the
		// new row id.
		long re = -1;

		// comprobar que existe la pregunta
		if (this.existePregunta(idpregunta))
		{
			// inserta un registro en la tabla de respuestas
			ContentValues argumentos = crearArgumentosRespuesta(texto, resultado, idpregunta);

			re = basedatos.insert(TABLA_RESPUESTA, null, argumentos);
		}
		else
		{
			Log.e("Base de datos","No existe la pregunta al crear una respuesta.");
		}

		return re;
	}


	/**
	 * ---------------------------
	 * actualizarRespuesta
	 * ---------------------------
	 */
	public boolean actualizarRespuesta(long id, String texto, boolean resultado, long idpregunta)
	{
		// False when the question is missing or no answer has this id. The update can also move
		// the answer to another existing question.
		boolean ok = false;

		// comprobar que existe la pregunta
		if (this.existePregunta(idpregunta))
		{
			// actualiza el registro de una respuesta identificada con su id en la tabla
			ContentValues updateValues = crearArgumentosRespuesta(texto, resultado, idpregunta);

			if (basedatos.update(TABLA_RESPUESTA, updateValues, ID + "=" + id, null) > 0)
			{
		    	ok = true;
			}
		}
		else
		{
			Log.e("Base de datos","No existe la pregunta al actualizar una respuesta.");
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * borraTodasLasRespuestas
	 * ---------------------------
	 */
	public boolean borraTodasLasRespuestas()
	{
		// borra todos los registros de la tabla de respuestas
		return basedatos.delete(TABLA_RESPUESTA, null, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraRespuesta
	 * ---------------------------
	 */
	public boolean borraRespuesta(long id)
	{
		// The answer's translation, found by idrespuesta, is deleted first and then the answer
		// itself. No other table shown here points to answers.
		Cursor c = obtenerRespuestaEn(id);

		if (c != null)
		{
			borraRespuestaEn(c.getLong(c.getColumnIndexOrThrow(ID)));
			c.close();
		}

		// borra un registro identificado por su id de la tabla de respuestas
		return basedatos.delete(TABLA_RESPUESTA, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * getNumRespuestas
	 * ---------------------------
	 */
	public long getNumRespuestas() 
	{
		// One-row COUNT over the answer table.
		String consultaSQL = "";
		consultaSQL += "SELECT COUNT(*) FROM " + TABLA_RESPUESTA;

		Cursor c = basedatos.rawQuery(consultaSQL, new String[] {});
		c.moveToFirst();

		// obtiene el número total de respuestas registradas en la tabla
		long count = c.getLong(0);
		c.close();

		return count;
	}


	/**
	 * ---------------------------
	 * existeRespuesta
	 * ---------------------------
	 */
	public boolean existeRespuesta(long id) 
	{
		// Parent check for answer translations. The cursor is closed before returning.
		String consultaSQL = "";
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_RESPUESTA;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor resultado = basedatos.rawQuery(consultaSQL, new String[] {});

		boolean existe = ((resultado == null) || (resultado.moveToFirst()));
		if (resultado != null)
			resultado.close();
		return existe;
	}


	/**
	 * ---------------------------
	 * obtenerRespuestas
	 * ---------------------------
	 */
	public Cursor obtenerRespuestas() 
	{
		// obtiene el id y el texto de las respuestas en la tabla
		String consultaSQL = "";
		// Returns only _id and texto, without resultado or idpregunta, for every answer in the
		// table.
		consultaSQL += "SELECT " + ID + ", " + TEXTO_RESP;
		consultaSQL += " FROM " + TABLA_RESPUESTA;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener las respuestas");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener las respuestas");
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * getRespuesta
	 * ---------------------------
	 */
	public Cursor getRespuesta(long id) throws SQLException 
	{
		// obtiene toda la información de la respuesta identificada con su id en la tabla de respuestas
		String consultaSQL = "";
		// Returns every column of the answer, or null after closing the empty cursor.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_RESPUESTA;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * crearArgumentosRespuesta
	 * ---------------------------
	 */
	private ContentValues crearArgumentosRespuesta(String texto, boolean resultado, long idpregunta)
	{
		// crea los argumentos de una nueva respuesta con tres campos (TEXTO_RESP, RESULTADO y ID_PREGUNTA)
		ContentValues values = new ContentValues();
		// ContentValues stores resultado as a Boolean, which SQLite receives as 1 or 0.
		values.put(TEXTO_RESP, texto);
		values.put(RESULTADO, resultado);
		values.put(ID_PREGUNTA, idpregunta);

		return values;
	}


	/////////////////////////////////////////////////
	//	Tabla respuesta_en
	////////////////////////////////////////////////


	/**
	 * ---------------------------
	 * insertaRespuestaEn
	 * ---------------------------
	 */
	public boolean insertaRespuestaEn(long id, String texto, long idrespuesta)
	{
		// Writes only when the Spanish answer exists. Values bind as id, texto, idrespuesta.
		boolean ok = true;

		// comprobar que existe la respuesta
		if (this.existeRespuesta(idrespuesta))
		{
			String consultaSQL = "";
			consultaSQL += "INSERT INTO " + TABLA_RESPUESTA_EN;
			consultaSQL += " VALUES (?,?,?)";

			basedatos.execSQL(consultaSQL, new Object[]{id, texto, idrespuesta});
		}
		else
		{
			Log.e("Base de datos","No existe la respuesta al insertar una respuesta en inglés.");
			ok = false;
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * crearRespuestaEn
	 * ---------------------------
	 */
	public long crearRespuestaEn(String texto, long idrespuesta) 
	{
		// -1 means either a missing answer or a failed insert.
		long resultado = -1;

		// comprobar que existe la respuesta
		if (this.existeRespuesta(idrespuesta))
		{
			// inserta un registro en la tabla respuestas_en
			ContentValues argumentos = crearArgumentosRespuestaEn(texto, idrespuesta);

			resultado = basedatos.insert(TABLA_RESPUESTA_EN, null, argumentos);
		}
		else
		{
			Log.e("Base de datos","No existe la respuesta al crear una respuesta en inglés.");
		}

		return resultado;
	}


	/**
	 * ---------------------------
	 * actualizarRespuestaEn
	 * ---------------------------
	 */
	public boolean actualizarRespuestaEn(long id, String texto, long idrespuesta)
	{
		// False when the answer is missing or no translation has this id. The idrespuesta link is
		// rewritten too.
		boolean ok = false;

		// comprobar que existe la respuesta
		if (this.existeRespuesta(idrespuesta))
		{
			// actualiza el registro de una respuesta identificada con su id en la tabla
			ContentValues updateValues = crearArgumentosRespuestaEn(texto, idrespuesta);

			if (basedatos.update(TABLA_RESPUESTA_EN, updateValues, ID + "=" + id, null) > 0)
			{
		    	ok = true;
			}
		}
		else
		{
			Log.e("Base de datos","No existe la respuesta al actualizar una respuesta en inglés.");
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * borraTodasLasRespuestasEn
	 * ---------------------------
	 */
	public boolean borraTodasLasRespuestasEn()
	{
		// borra todos los registros de la tabla de respuestas
		return basedatos.delete(TABLA_RESPUESTA_EN, null, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraRespuestaEn
	 * ---------------------------
	 */
	public boolean borraRespuestaEn(long id)
	{
		// borra un registro identificado por su id de la tabla de respuestas
		return basedatos.delete(TABLA_RESPUESTA_EN, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * getNumRespuestasEn
	 * ---------------------------
	 */
	public long getNumRespuestasEn() 
	{
		// One-row COUNT over the English answer table.
		String consultaSQL = "";
		consultaSQL += "SELECT COUNT(*) FROM " + TABLA_RESPUESTA_EN;

		Cursor c = basedatos.rawQuery(consultaSQL, new String[] {});
		c.moveToFirst();

		// obtiene el número total de respuestas registradas en la tabla
		long count = c.getLong(0);
		c.close();

		return count;
	}


	/**
	 * ---------------------------
	 * obtenerRespuestaEn
	 * ---------------------------
	 */
	public Cursor obtenerRespuestaEn() 
	{
		// obtiene el id y el texto de todas las respuestas en la tabla de respuestas
		String consultaSQL = "";
		// TEXTO_RESP names the same texto column, so this lists the English text with each
		// translation's own _id.
		consultaSQL += "SELECT " + ID + ", " + TEXTO_RESP;
		consultaSQL += " FROM " + TABLA_RESPUESTA_EN;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener las respuestas en inglés");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener las respuestas en inglés");
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * obtenerRespuestaEn
	 * ---------------------------
	 */
	public Cursor obtenerRespuestaEn(long idrespuesta) throws SQLException 
	{
		// obtiene la traducción a inglés de la respuesta identificada con su id
		String consultaSQL = "";
		// Matches idrespuesta, the Spanish answer's id. borraRespuesta uses it to find the
		// translation to delete. The result is null when there is none.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_RESPUESTA_EN;
		consultaSQL += " WHERE " + ID_RESPUESTA + "=" + idrespuesta;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * getRespuestaEn
	 * ---------------------------
	 */
	public Cursor getRespuestaEn(long id) throws SQLException 
	{
		// obtiene toda la información de la respuesta identificada con su id en la tabla de respuestas
		String consultaSQL = "";
		// Matches the translation's own _id and returns null when it is absent.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_RESPUESTA_EN;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * crearArgumentosRespuestaEn
	 * ---------------------------
	 */
	private ContentValues crearArgumentosRespuestaEn(String texto, long idrespuesta)
	{
		// crea los argumentos de una nueva respuesta en inglés con dos campos (TEXTO_RESP e ID_RESPUESTA)
		ContentValues values = new ContentValues();
		// Sets the English text and the link back to the Spanish answer.
		values.put(TEXTO_RESP, texto);
		values.put(ID_RESPUESTA, idrespuesta);

		return values;
	}
	
	
	
	/////////////////////////////////////////////////
	//	Tabla usuario
	////////////////////////////////////////////////


	/**
	 * ---------------------------
	 * insertaUsuario
	 * ---------------------------
	 */
	public void insertaUsuario(long id, String nick, int nivelHistoria, int mejor_puntuacion, long mejor_tiempo)
	{
		// Writes the values exactly as given. Unlike crearUsuario, a score or time of -1 is stored
		// as -1 rather than as NULL. Values bind in column order: id, nick, nivel_historia,
		// mejor_puntuacion, mejor_tiempo.
		String consultaSQL = "";
		consultaSQL += "INSERT INTO " + TABLA_USUARIO;
		consultaSQL += " VALUES (?,?,?,?,?)";
		
		basedatos.execSQL(consultaSQL, new Object[]{id, nick, nivelHistoria, mejor_puntuacion, mejor_tiempo});
	}

 
	/**
	 * ---------------------------
	 * crearUsuario
	 * ---------------------------
	 */
	public long crearUsuario(String nick, int nivelHistoria, int mejor_puntuacion, long mejor_tiempo) 
	{
		// inserta un registro en la tabla de usuarios
		ContentValues argumentos = crearArgumentosUsuario(nick, nivelHistoria, mejor_puntuacion, mejor_tiempo);

		// crearArgumentosUsuario turns a score or time of -1 into NULL. The result is the new row
		// id, or -1 if insert fails.
		return basedatos.insert(TABLA_USUARIO, MEJOR_PUNTUACION, argumentos);
	}
	

	/**
	 * ---------------------------
	 * actualizarUsuario
	 * ---------------------------
	 */
	public boolean actualizarUsuario(long id, String nick, int nivelHistoria, int mejor_puntuacion, long mejor_tiempo)
	{
		// actualiza el registro de un usuario identificado con su id en la tabla
		ContentValues updateValues = crearArgumentosUsuario(nick, nivelHistoria, mejor_puntuacion, mejor_tiempo);

		// All four fields are rewritten. Passing -1 for the score or time clears the stored value
		// to NULL instead of keeping it.
		return basedatos.update(TABLA_USUARIO, updateValues, ID + "=" + id, null) > 0;
	}

	
	/**
	 * ---------------------------
	 * borraTodosLosUsuarios
	 * ---------------------------
	 */
	public boolean borraTodosLosUsuarios()
	{
		// borra todos los registros de la tabla de usuarios
		return basedatos.delete(TABLA_USUARIO, null, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraUsuario
	 * ---------------------------
	 */
	public boolean borraUsuario(long id)
	{
		// The user's achievement-progress rows are removed first, so none still name the deleted
		// user. That delete's count is ignored, and the result reports only whether the user row
		// itself existed.
		basedatos.delete(TABLA_USUARIO_LOGRO, ID_USUARIO + "=" + id, null);
		
		// borra un registro identificado por su id de la tabla de usuarios
		return basedatos.delete(TABLA_USUARIO, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * getNumUsuarios
	 * ---------------------------
	 */
	public long getNumUsuarios() 
	{
		// One-row COUNT over the user table.
		String consultaSQL = "";
		consultaSQL += "SELECT COUNT(*) FROM " + TABLA_USUARIO;

		Cursor c = basedatos.rawQuery(consultaSQL, new String[] {});
		c.moveToFirst();
		
	    // obtiene el número total de usuarios registrados en la tabla
		long count = c.getLong(0);
		c.close();

		return count;
	}
	

	/**
	 * ---------------------------
	 * existeUsuario
	 * ---------------------------
	 */
	public boolean existeUsuario(long id) 
	{
		// Parent check used by the usuario_logro methods. The cursor is closed before returning.
		String consultaSQL = "";
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_USUARIO;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor resultado = basedatos.rawQuery(consultaSQL, new String[] {});

		boolean existe = ((resultado == null) || (resultado.moveToFirst()));
		if (resultado != null)
			resultado.close();
		return existe;
	}


	/**
	 * ---------------------------
	 * obtenerUsuarios
	 * ---------------------------
	 */
	public Cursor obtenerUsuarios() 
	{
		// obtiene el id y el nick de todos los usuarios en la tabla 
		String consultaSQL = "";
		// Returns only _id and nick for every user. An empty table gives an open cursor positioned
		// past the end.
		consultaSQL += "SELECT " + ID + ", " + NICK;
		consultaSQL += " FROM " + TABLA_USUARIO;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener los usuarios");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener los usuarios");
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * getUsuario
	 * ---------------------------
	 */
	public Cursor getUsuario(long id) throws SQLException 
	{
		// obtiene toda la información del usuario identificado con su id en la tabla 
		String consultaSQL = "";
		// Returns every user column, or null after closing the empty cursor.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_USUARIO;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	
	/**
	 * ---------------------------
	 * getUsuario
	 * ---------------------------
	 */
	public Cursor getUsuario(String nick) throws SQLException 
	{
		// obtiene toda la información del usuario identificado por su nick en la tabla 
		String consultaSQL = "";
		// The nick is bound as an argument. If several users share it, the cursor is left on the
		// first row returned. The result is null when none match.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_USUARIO;
		consultaSQL += " WHERE " + NICK + "=?";

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {String.valueOf(nick)});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el nick
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * crearArgumentosUsuario
	 * ---------------------------
	 */
	private ContentValues crearArgumentosUsuario(String nick, int nivelHistoria, int mejor_puntuacion, long mejor_tiempo)
	{
		// crea los argumentos de un nuevo usuario con cuatro campos (NICK, NIVEL_HISTORIA, MEJOR_PUNTUACION, MEJOR_TIEMPO)
		ContentValues values = new ContentValues();
		// nick and nivel_historia are always written. The two best-result columns use -1 as a
		// marker for no value.
		values.put(NICK, nick);
		values.put(NIVEL_HISTORIA, nivelHistoria);

		// For example, mejor_puntuacion -1 with mejor_tiempo 4500 stores NULL and 4500. Any other
		// number, including 0, is stored as given.
		if (mejor_puntuacion != -1)
		{
			values.put(MEJOR_PUNTUACION, mejor_puntuacion);	
		}
		else
		{
			values.putNull(MEJOR_PUNTUACION);
		}

		if (mejor_tiempo != -1)
		{
			values.put(MEJOR_TIEMPO, mejor_tiempo);
		}
		else
		{
			values.putNull(MEJOR_TIEMPO);
		}
		
		return values;
	}

	
	/////////////////////////////////////////////////
	//	Tabla logro
	////////////////////////////////////////////////

	
	/**
	 * ---------------------------
	 * insertaLogro
	 * ---------------------------
	 */
	public boolean insertaLogro(long id, String nombre, int objetivo, long idpaquete)
	{
		// Only the pack is checked; achievements have no other parent here. Values bind as id,
		// nombre, objetivo, idpaquete.
		boolean ok = true;

		if (existePaquete(idpaquete))
		{
			String consultaSQL = "";
			consultaSQL += "INSERT INTO " + TABLA_LOGRO;
			consultaSQL += " VALUES (?,?,?,?)";
			
			basedatos.execSQL(consultaSQL, new Object[]{id, nombre, objetivo, idpaquete});
		}
		else
		{
			Log.e("Base de datos","No existe el paquete al insertar un logro.");
			ok = false;
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * crearLogro
	 * ---------------------------
	 */
	public long crearLogro(String nombre, int objetivo, long idpaquete) 
	{
		// OBJETIVO is passed as insert's nullColumnHack. The result is -1 when the pack is missing
		// or the insert fails, and the new row id otherwise.
		long resultado = -1;

		// comprobar que el paquete existe
		if (this.existePaquete(idpaquete))
		{
			// inserta un registro en la tabla de logros
			ContentValues argumentos = crearArgumentosLogro(nombre, objetivo, idpaquete);

			resultado = basedatos.insert(TABLA_LOGRO, OBJETIVO, argumentos);
		}
		else
		{
			Log.e("Base de datos","No existe el paquete al insertar un logro.");
		}

		return resultado;
	}


	/**
	 * ---------------------------
	 * actualizarLogro
	 * ---------------------------
	 */
	public boolean actualizarLogro(long id, String nombre, int objetivo, long idpaquete)
	{
		// False when the pack is missing or no achievement has this id. The update also rewrites
		// the pack link.
		boolean ok = false;

		// comprobar que el paquete existe
		if (existePaquete(idpaquete))
		{
			// actualiza el registro de un logro identificado con su id en la tabla
			ContentValues updateValues = crearArgumentosLogro(nombre, objetivo, idpaquete);

			if (basedatos.update(TABLA_LOGRO, updateValues, ID + "=" + id, null) > 0)
			{
		    	ok = true;
			}
		}
		else
		{
			Log.e("Base de datos","No existe el paquete al insertar un logro.");
		}
		
		return ok;
	}


	/**
	 * ---------------------------
	 * borraTodosLosLogros
	 * ---------------------------
	 */
	public boolean borraTodosLosLogros()
	{
		// borra todos los registros de la tabla de logros
		return basedatos.delete(TABLA_LOGRO, null, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraLogro
	 * ---------------------------
	 */
	public boolean borraLogro(long id)
	{
		// User progress and English names for this achievement are removed before the achievement
		// itself, and their counts are ignored. The return value reports only the logro row.
		basedatos.delete(TABLA_USUARIO_LOGRO, ID_LOGRO + "=" + id, null);
		basedatos.delete(TABLA_LOGRO_EN, ID_LOGRO + "=?", new String[] {String.valueOf(id)});
		
		// borra un registro identificado por su id de la tabla de logros
		return basedatos.delete(TABLA_LOGRO, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * getNumLogros
	 * ---------------------------
	 */
	public long getNumLogros() 
	{
		// One-row COUNT over the achievement table.
		String consultaSQL = "";
		consultaSQL += "SELECT COUNT(*) FROM " + TABLA_LOGRO;

		Cursor c = basedatos.rawQuery(consultaSQL, new String[] {});
		c.moveToFirst();
		
	    // obtiene el número total de logros registrados en la tabla
		long count = c.getLong(0);
		c.close();

		return count;
	}
	
	
	/**
	 * ---------------------------
	 * existeLogro
	 * ---------------------------
	 */
	public boolean existeLogro(long id) 
	{
		// Parent check for achievement translations and usuario_logro rows. The cursor is closed
		// before returning.
		String consultaSQL = "";
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_LOGRO;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor resultado = basedatos.rawQuery(consultaSQL, new String[] {});

		boolean existe = ((resultado == null) || (resultado.moveToFirst()));
		if (resultado != null)
			resultado.close();
		return existe;
	}


	/**
	 * ---------------------------
	 * obtenerLogros
	 * ---------------------------
	 */
	public Cursor obtenerLogros() 
	{
		// obtiene el id y el nombre de todos los logros en la tabla 
		String consultaSQL = "";
		// Returns _id and nombre for every achievement.
		consultaSQL += "SELECT " + ID + ", " + NOMBRE_LOGRO;
		consultaSQL += " FROM " + TABLA_LOGRO;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener los logros");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener los logros");
		}

		return mCursor;
	}
	

	/**
	 * ---------------------------
	 * getLogro
	 * ---------------------------
	 */
	public Cursor getLogro(long id) throws SQLException 
	{
		// obtiene toda la información del logro identificado con su id en la tabla 
		String consultaSQL = "";
		// Returns every achievement column, or null after closing the empty cursor.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_LOGRO;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * crearArgumentosLogro
	 * ---------------------------
	 */
	private ContentValues crearArgumentosLogro(String nombre, int objetivo, long idpaquete)
	{
		// crea los argumentos de un nuevo logro con tres campos (NOMBRE_LOGRO, OBJETIVO, ID_PAQUETE)
		ContentValues values = new ContentValues();
		// Sets the name, target and pack. The id is left for SQLite on insert and kept on update.
		values.put(NOMBRE_LOGRO, nombre);
		values.put(OBJETIVO, objetivo);
		values.put(ID_PAQUETE, idpaquete);
		
		return values;
	}
	
	
	/////////////////////////////////////////////////
	//	Tabla logroEn
	////////////////////////////////////////////////


	/**
	 * ---------------------------
	 * insertaLogroEn
	 * ---------------------------
	 */
	public boolean insertaLogroEn(int id, String nombre, long idlogro)
	{
		// The id parameter is an int here, unlike the long ids elsewhere. It is bound together
		// with the name and idlogro in column order.
		boolean ok = true;

		// comprobar que existe el logro
		if (this.existeLogro(idlogro))
		{
			String consultaSQL = "";
			consultaSQL += "INSERT INTO " + TABLA_LOGRO_EN;
			consultaSQL += " VALUES (?,?,?)";
		
			basedatos.execSQL(consultaSQL, new Object[]{id, nombre, idlogro});
		}
		else
		{
			Log.e("Base de datos","No existe el logro al insertar un logro en inglés.");
			ok = false;
		}
		
		return ok;
	}


	/**
	 * ---------------------------
	 * crearLogroEn
	 * ---------------------------
	 */
	public long crearLogroEn(String nombre, long idlogro) 
	{
		// -1 means either a missing achievement or a failed insert.
		long resultado = -1;

		// comprobar que existe el logro
		if (this.existeLogro(idlogro))
		{
			// inserta un registro en la tabla logros_en
			ContentValues argumentos = crearArgumentosLogroEn(nombre, idlogro);

			resultado = basedatos.insert(TABLA_LOGRO_EN, null, argumentos);
		}
		else
		{
			Log.e("Base de datos","No existe el logro al crear un logro en inglés.");
		}

		return resultado;
	}


	/**
	 * ---------------------------
	 * actualizarLogroEn
	 * ---------------------------
	 */
	public boolean actualizarLogroEn(long id, String nombre, long idlogro)
	{
		// False when the achievement is missing or no translation has this id. The idlogro link is
		// rewritten too.
		boolean ok = false;

		// comprobar que existe el logro
		if (this.existeLogro(idlogro))
		{
			// actualiza el registro de un logro identificado con su id en la tabla
			ContentValues updateValues = crearArgumentosLogroEn(nombre, idlogro);

			if (basedatos.update(TABLA_LOGRO_EN, updateValues, ID + "=" + id, null) > 0)
			{
		    	ok = true;
			}
		}
		else
		{
			Log.e("Base de datos","No existe el logro al actualizar un logro en inglés.");
		}

		return ok;
	}


	/**
	 * ---------------------------
	 * borraTodosLosLogrosEn
	 * ---------------------------
	 */
	public boolean borraTodosLosLogrosEn()
	{
		// borra todos los registros de la tabla de logros en inglés
		return basedatos.delete(TABLA_LOGRO_EN, null, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraLogroEn
	 * ---------------------------
	 */
	public boolean borraLogroEn(long id)
	{
		// borra un registro identificado por su id de la tabla de logros en inglés
		return basedatos.delete(TABLA_LOGRO_EN, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * getNumLogrosEn
	 * ---------------------------
	 */
	public long getNumLogrosEn() 
	{
		// One-row COUNT over the English achievement table.
		String consultaSQL = "";
		consultaSQL += "SELECT COUNT(*) FROM " + TABLA_LOGRO_EN;

		Cursor c = basedatos.rawQuery(consultaSQL, new String[] {});
		c.moveToFirst();

		// obtiene el número total de logros registrados en la tabla
		long count = c.getLong(0);
		c.close();

		return count;
	}


	/**
	 * ---------------------------
	 * existeLogroEn
	 * ---------------------------
	 */
	public boolean existeLogroEn(long id) 
	{
		// Checks the translation's own _id, not idlogro, so it says nothing about whether a given
		// achievement is translated.
		String consultaSQL = "";
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_LOGRO_EN;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor resultado = basedatos.rawQuery(consultaSQL, new String[] {});

		boolean existe = ((resultado == null) || (resultado.moveToFirst()));
		if (resultado != null)
			resultado.close();
		return existe;
	}

	
	/**
	 * ---------------------------
	 * obtenerLogrosEn
	 * ---------------------------
	 */
	public Cursor obtenerLogrosEn() 
	{
		// obtiene el id y el nombre de todos los logros en inglés en la tabla 
		String consultaSQL = "";
		// Returns each translation's own _id with its English name.
		consultaSQL += "SELECT " + ID + ", " + NOMBRE_LOGRO_EN;
		consultaSQL += " FROM " + TABLA_LOGRO_EN;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener los logros en inglés.");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener los logros en inglés.");
		}
		
		return mCursor;
	}


	/**
	 * ---------------------------
	 * getLogroEn
	 * ---------------------------
	 */
	public Cursor getLogroEn(long id) throws SQLException 
	{
		// obtiene toda la información del logro identificado con su id en la tabla
		String consultaSQL = "";
		// Matches the translation's own _id and returns null when it is absent.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_LOGRO_EN;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * crearArgumentosLogroEn
	 * ---------------------------
	 */
	private ContentValues crearArgumentosLogroEn(String nombre, long idlogro)
	{
		// crea los argumentos de un nuevo logro en inglés con dos campos (NOMBRE_LOGRO_EN, ID_LOGRO)
		ContentValues values = new ContentValues();
		// Sets the English name and the link back to the Spanish achievement.
		values.put(NOMBRE_LOGRO_EN, nombre);
		values.put(ID_LOGRO, idlogro);

		return values;
	}

	
	/////////////////////////////////////////////////
	//	Tabla usuarioLogro
	////////////////////////////////////////////////


	/**
	 * ---------------------------
	 * insertaUsuarioLogro
	 * ---------------------------
	 */
	public long insertaUsuarioLogro(long id, long idUsuario, long idLogro, boolean completado, int progreso)
	{
		// Returns a status, not a row id. It is 0 after the insert, -1 when the user is missing,
		// and -2 when the achievement is missing. The user is checked first, so a call with both
		// missing returns -1. completado is bound as 1 or 0.
		long r = 0;

		// comprobar que existen el usuario y el logro
		if (!existeUsuario(idUsuario))
		{
			Log.e("Base de datos","No existe el usuario al insertar en UsuarioLogro.");
			r = -1;	
		}
		else if (!existeLogro(idLogro))
		{
			Log.e("Base de datos","No existe el logro al insertar en UsuarioLogro.");
			r = -2;
		}
		else
		{
			String consultaSQL = "";
			consultaSQL += "INSERT INTO " + TABLA_USUARIO_LOGRO;
			consultaSQL += " VALUES (?,?,?,?,?)";
			
			basedatos.execSQL(consultaSQL, new Object[]{id, idUsuario, idLogro, completado, progreso});
		}

		return r;
	}


	/**
	 * ---------------------------
	 * creaUsuarioLogro
	 * ---------------------------
	 */
	public long creaUsuarioLogro(long idUsuario, long idLogro, boolean completado, int progreso)
	{
		// On success the result is the row id from insert. -1 and -2 carry the same missing-parent
		// meanings as in insertaUsuarioLogro. Every branch overwrites the initial 0.
		long resultado = 0;

		// comprobar que existen el usuario y el logro
		if (!existeUsuario(idUsuario))
		{
			Log.e("Base de datos","No existe el usuario al crear en UsuarioLogro.");
			resultado = -1;
		}
		else if (!existeLogro(idLogro))
		{
			Log.e("Base de datos","No existe el logro al crear en UsuarioLogro.");
			resultado = -2;
		}
		else
		{
			// inserta un registro en la tabla usuarios_logros
			ContentValues argumentos = crearArgumentosUsuarioLogro(idUsuario, idLogro, completado, progreso);

			resultado = basedatos.insert(TABLA_USUARIO_LOGRO, null, argumentos);
		}

		return resultado;
	}
		
		
	/**
	 * ---------------------------
	 * actualizarUsuarioLogro
	 * ---------------------------
	 */
	public boolean actualizarUsuarioLogro(long id, long idUsuario, long idLogro, boolean completado, int progreso)
	{
		// Returns false for a missing user, a missing achievement or an unmatched id. Only the log
		// line tells which case occurred.
		boolean ok = false;

		// comprobar que existen el usuario y el logro
		if (!existeUsuario(idUsuario))
		{
			Log.e("Base de datos","No existe el usuario al actualizar en UsuarioLogro.");
		}
		else if (!existeLogro(idLogro))
		{
			Log.e("Base de datos","No existe el logro al actualizar en UsuarioLogro.");
		}
		else
		{
			// actualiza el registro de un UsuarioLogro identificado con su id en la tabla
			ContentValues updateValues = crearArgumentosUsuarioLogro(idUsuario, idLogro, completado, progreso);

			if (basedatos.update(TABLA_USUARIO_LOGRO, updateValues, ID + "=" + id, null) > 0)
			{
		    	ok = true;
			}
		}
		
		return ok;
	}


	
	/**
	 * ---------------------------
	 * borraTodosLosUsuariosLogros
	 * ---------------------------
	 */
	public boolean borraTodosLosUsuariosLogros()
	{
		// borra todos los registros de la tabla usuario_logro
		return basedatos.delete(TABLA_USUARIO_LOGRO, null, null) > 0;
	}

	
	/**
	 * ---------------------------
	 * borraUsuarioLogro
	 * ---------------------------
	 */
	public boolean borraUsuarioLogro(long id)
	{
		// borra un registro identificado por su id de la tabla usuario_logro
		return basedatos.delete(TABLA_USUARIO_LOGRO, ID + "=" + id, null) > 0;
	}
	

	/**
	 * ---------------------------
	 * borraUsuarioLogro
	 * ---------------------------
	 */
	public boolean borraUsuarioLogro(long idUsuario, long idLogro)
	{
		// borra los registros de la tabla usuario_logro identificados por el usuario y el logro
		return basedatos.delete(TABLA_USUARIO_LOGRO, ID_USUARIO + "=" + idUsuario + " AND " + ID_LOGRO + "=" + idLogro, null) > 0;
	}
	

	/**
	 * ---------------------------
	 * getUsuarioLogro
	 * ---------------------------
	 */
	public Cursor getUsuarioLogro(long id) throws SQLException 
	{
		// obtiene toda la información del UsuarioLogro identificado con su id en la tabla UsuarioLogro
		String consultaSQL = "";
		// Unlike the other get methods, an empty result is not turned into null. The cursor comes
		// back open even when nothing matched, so callers must check getCount or isAfterLast and
		// close it.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_USUARIO_LOGRO;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// se posiciona en el primer registro de la consulta
		if (mCursor != null)
		{
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	
	/**
	 * ---------------------------
	 * getUsuarioLogro
	 * ---------------------------
	 */
	public Cursor getUsuarioLogro(long idUsuario, long idLogro) throws SQLException 
	{
		// obtiene toda la información del UsuarioLogro identificado por el usuario y el logro en la tabla UsuarioLogro
		String consultaSQL = "";
		// Looks up by the user and achievement pair. If several rows share the pair, the cursor
		// starts on the first. An empty result is returned open, not as null.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_USUARIO_LOGRO;
		consultaSQL += " WHERE " + ID_USUARIO + "=" + idUsuario;
		consultaSQL += " AND " + ID_LOGRO + "=" + idLogro;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// se posiciona en el primer registro de la consulta
		if (mCursor != null)
		{
			mCursor.moveToFirst();
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * existeUsuarioLogro
	 * ---------------------------
	 */
	public boolean existeUsuarioLogro(long idUsuario, long idLogro) throws SQLException 
	{
		// True when at least one row links this user and achievement.
		String consultaSQL = "";
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_USUARIO_LOGRO;
		consultaSQL += " WHERE " + ID_USUARIO + "=" + idUsuario;
		consultaSQL += " AND " + ID_LOGRO + "=" + idLogro;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que existe este usuarioLogro
		return ((mCursor != null) && mCursor.moveToFirst());
	}


	/**
	 * ---------------------------
	 * crearArgumentosUsuarioLogro
	 * ---------------------------
	 */
	private ContentValues crearArgumentosUsuarioLogro(long idUsuario, long idLogro, boolean completado, int progreso)
	{
		// crea los argumentos de un nuevo UsuarioLogro con cuatro campos (COMPLETADO y PROGRESO, idUsuario, idLogro)
		ContentValues values = new ContentValues();
		// Unlike the other argument builders, this one includes both link columns, so an update
		// can reassign the row to another user or achievement.
		values.put(ID_USUARIO, idUsuario);
		values.put(ID_LOGRO, idLogro);
		values.put(COMPLETADO, completado);

		// A progress of -1 means no value: progreso 3 stores 3, while progreso -1 stores NULL. Any
		// other number is stored as given.
		if (progreso == -1)
		{
			values.putNull(PROGRESO);
		}
		else
		{
			values.put(PROGRESO, progreso);
		}

		return values;
	}
	
	/////////////////////////////////////////////////
	//	Tabla paquete
	////////////////////////////////////////////////


	/**
	 * ---------------------------
	 * insertaPaquete
	 * ---------------------------
	 */
	public void insertaPaquete(long id, String nombre, int tipoPaquete)
	{
		// Packs have no parent here, so unlike most insert methods nothing is checked first.
		// Values bind as id, nombre, tipo_paquete.
		String consultaSQL = "";
		consultaSQL += "INSERT INTO " + TABLA_PAQUETE;
		consultaSQL += " VALUES (?,?,?)";

		
		basedatos.execSQL(consultaSQL, new Object[]{id, nombre, tipoPaquete});
	}


	/**
	 * ---------------------------
	 * crearPaquete
	 * ---------------------------
	 */
	public long crearPaquete(String nombre, int tipoPaquete) 
	{
		// inserta un registro en la tabla de paquetes
		ContentValues argumentos = crearArgumentosPaquete(nombre, tipoPaquete);

		// Returns the new row id, or -1 if insert fails.
		return basedatos.insert(TABLA_PAQUETE, null, argumentos);
	}


	/**
	 * ---------------------------
	 * actualizarPaquete
	 * ---------------------------
	 */
	public boolean actualizarPaquete(long id, String nombre, int tipoPaquete)
	{
		// actualiza el registro de un paquete identificado con su id en la tabla
		ContentValues updateValues = crearArgumentosPaquete(nombre, tipoPaquete);

		// True only when a pack with this id existed and was rewritten.
		return basedatos.update(TABLA_PAQUETE, updateValues, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraTodosLosPaquetes
	 * ---------------------------
	 */
	public boolean borraTodosLosPaquetes()
	{
		// borra todos los registros de la tabla de paquetes
		return basedatos.delete(TABLA_PAQUETE, null, null) > 0;
	}


	/**
	 * ---------------------------
	 * borraPaquete
	 * ---------------------------
	 */
	public boolean borraPaquete(long id)
	{
		// Each achievement of the pack is removed through borraLogro, which also clears its user
		// progress and English names. The pack row is deleted after the loop.
		Cursor c = obtenerLogrosPaquete(id);
		
		// If the pack has no achievements, moveToFirst has failed and isAfterLast is already true,
		// so the loop is skipped.
		while (!c.isAfterLast())
		{
			borraLogro(c.getLong(c.getColumnIndexOrThrow(ID)));
			c.moveToNext();
		}
		
		c.close();

		// borra un registro identificado por su id de la tabla de paquetes
		return basedatos.delete(TABLA_PAQUETE, ID + "=" + id, null) > 0;
	}


	/**
	 * ---------------------------
	 * getNumPaquetes
	 * ---------------------------
	 */
	public long getNumPaquetes() 
	{
		// One-row COUNT over the pack table.
		String consultaSQL = "";
		consultaSQL += "SELECT COUNT(*) FROM " + TABLA_PAQUETE;

		Cursor c = basedatos.rawQuery(consultaSQL, new String[] {});
		c.moveToFirst();

		// obtiene el número total de paquetes registrados en la tabla
		long count = c.getLong(0);
		c.close();

		return count;
	}


	/**
	 * ---------------------------
	 * obtenerLogrosPaquete
	 * ---------------------------
	 */
	public Cursor obtenerLogrosPaquete(long id) 
	{
		// obtiene la información de los logros del paquete identificado con su id en la tabla
		String consultaSQL = "";
		// Selects every logro column, so borraPaquete can read _id, filtered by idpaquete. An
		// empty result is returned open and past the end.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_LOGRO;
		consultaSQL += " WHERE " + ID_PAQUETE + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener los logros del paquete " + id);
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener los logros del paquete " + id);
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * obtenerPaquetes
	 * ---------------------------
	 */
	public Cursor obtenerPaquetes() 
	{
		// obtiene el id y el nombre de los paquetes en la tabla 
		String consultaSQL = "";
		// Returns _id and nombre for every pack.
		consultaSQL += "SELECT " + ID + ", " + NOMBRE_PAQUETE;
		consultaSQL += " FROM " + TABLA_PAQUETE;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener los paquetes.");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener los paquetes.");
		}

		return mCursor;
	}
	
	

	/**
	 * ---------------------------
	 * existePaquete
	 * ---------------------------
	 */
	public boolean existePaquete(long id) 
	{
		// Parent check for questions and achievements. The cursor is closed before returning.
		String consultaSQL = "";
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_PAQUETE;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor resultado = basedatos.rawQuery(consultaSQL, new String[] {});

		boolean existe = ((resultado == null) || (resultado.moveToFirst()));
		if (resultado != null)
			resultado.close();
		return existe;
	}


	/**
	 * ---------------------------
	 * getPaquete
	 * ---------------------------
	 */
	public Cursor getPaquete(long id) throws SQLException 
	{
		// obtiene toda la información del paquete identificado con su id en la tabla
		String consultaSQL = "";
		// Returns every pack column, or null after closing the empty cursor.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_PAQUETE;
		consultaSQL += " WHERE " + ID + "=" + id;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		// comprueba que se ha accedido al primer registro de la consulta
		if ((mCursor == null) || !mCursor.moveToFirst())
		{
			// si no lo ha hecho, no se ha encontrado el id
			if (mCursor != null)
				mCursor.close();
			mCursor = null;
		}

		return mCursor;
	}


	/**
	 * ---------------------------
	 * crearArgumentosPaquete
	 * ---------------------------
	 */
	private ContentValues crearArgumentosPaquete(String nombre, int tipoPaquete)
	{
		// crea los argumentos de un nuevo paquete con dos campos (NOMBRE_PAQUETE y TIPO_PAQUETE)
		ContentValues values = new ContentValues();
		// Sets the name and type; the id is left to SQLite on insert and kept on update.
		values.put(NOMBRE_PAQUETE, nombre);
		values.put(TIPO_PAQUETE, tipoPaquete);

		return values;
	}
	
	
	/**
	 * ---------------------------
	 * obtenerPreguntasPaquete
	 * ---------------------------
	 */
	public Cursor obtenerPreguntasPaquete(long idPaquete) 
	{
		// obtiene toda la información de las preguntas del paquete identificado con su id en la tabla de preguntas
		String consultaSQL = "";
		// Returns every column of the questions whose idpaquete matches, or an open, empty cursor
		// if none do.
		consultaSQL += "SELECT * ";
		consultaSQL += " FROM " + TABLA_PREGUNTA;
		consultaSQL += " WHERE " + ID_PAQUETE + "=" + idPaquete;

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener las preguntas del paquete " + idPaquete);
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener las preguntas del paquete " + idPaquete);
		}

		return mCursor;
	}
	
	
	/**
	 * ---------------------------
	 * obtenerPaquetesDesbloqueados
	 * ---------------------------
	 */
	public Cursor obtenerPaquetesDesbloqueados(long idUsuario) 
	{
		// obtiene los paquetes desbloqueados por un usuario ( Logros completados con idpaquete != NULL )
		String consultaSQL = "";
		// A pack counts as unlocked for a user when one of its achievements has completado 1 in
		// that user's usuario_logro row. Achievements with a NULL idpaquete unlock nothing. Each
		// row carries the achievement id and its idpaquete, so two completed achievements of the
		// same pack list that pack twice. For example, achievement 4 on pack 2 completed and
		// achievement 5 on pack 3 not completed give one row, (4, 2).
		consultaSQL += "SELECT l." + ID + ", l.idpaquete";
		consultaSQL += " FROM usuario_logro ul";
		consultaSQL += " JOIN logro l";
		consultaSQL += " ON ul.idlogro=l." + ID;
		consultaSQL += " WHERE ul.idusuario=" + idUsuario;
		consultaSQL += " AND ul.completado=1";
		consultaSQL += " AND l.idpaquete IS NOT NULL";

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener los paquetes desbloqueados del usuario " + idUsuario);
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener los paquetes desbloqueados del usuario " + idUsuario);
		}

		return mCursor;
	}
	
	
	/**
	 * ---------------------------
	 * obtenerPaquetesDeathmatch
	 * ---------------------------
	 */
	public Cursor obtenerPaquetesDeathmatch( ArrayList<Long> idPaquetesDesbloqueados) 
	{
		// obtiene los paquetes gratuitos ( tipo_paquete = 0 ) y los desbloqueados en el modo Historia
		String consultaSQL = "";
		// Starts from every pack with tipo_paquete 0 and ORs in each listed id. For example, [3,
		// 5] builds SELECT p._id FROM paquete p WHERE p.tipo_paquete=0 OR p._id=3 OR p._id=5. An
		// empty list leaves only the type filter. A repeated id adds a redundant OR but does not
		// produce a duplicate row.
		consultaSQL += "SELECT p._id";
		consultaSQL += " FROM paquete p";
		consultaSQL += " WHERE p.tipo_paquete=0";
		
		for (int i = 0; i < idPaquetesDesbloqueados.size(); i++)
		{
			// Each Long is turned into text by string concatenation, so the ids become numeric
			// literals in the SQL.
			consultaSQL += " OR p._id=" + idPaquetesDesbloqueados.get(i);
		}
		
		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener los paquetes para Deathmatch");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener los paquetes para Deathmatch");
		}

		return mCursor;
	}
	

	/**
	 * ---------------------------
	 * obtenerPreguntasDeathmatch
	 * ---------------------------
	 */
	public Cursor obtenerPreguntasDeathmatch( ArrayList<Long> idPaquetes) 
	{
		// obtiene las preguntas de los paquetes indicados
		String consultaSQL = "";
		// Joins each question to its pack and keeps those whose pack id is listed, returning only
		// the question columns (pr.*).
		consultaSQL += "SELECT pr.*";
		consultaSQL += " FROM pregunta pr";
		consultaSQL += " JOIN paquete pa";
		consultaSQL += " ON pr.idpaquete=pa._id";
		consultaSQL += " WHERE ";
		
		// OR is written after every id except the last, so the clause is a single chain of
		// comparisons. For example, [2, 4] appends " pa._id=2 OR pa._id=4" after WHERE.
		for (int i=0; i < idPaquetes.size(); i++)
		{
			if (i < idPaquetes.size()-1)
			{
				consultaSQL += " pa._id=" + idPaquetes.get(i) + " OR";
			}
			else
			{
				consultaSQL += " pa._id=" + idPaquetes.get(i);
			}
		}
		

		Cursor mCursor = basedatos.rawQuery(consultaSQL, new String[] {});

		if (mCursor != null)
		{
			// comprueba que se ha accedido al primer registro de la consulta
			if (!mCursor.moveToFirst())
			{
				Log.e("Base de datos","No se puede posicionar al obtener los preguntas para Deathmatch");
			}
		}
		else
		{
			Log.e("Base de datos","No se pueden obtener los preguntas para Deathmatch");
		}

		return mCursor;
	}
	
}
