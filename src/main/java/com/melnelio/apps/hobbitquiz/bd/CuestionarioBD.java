/*
 * Provides the quiz's SQLite database, which ships prebuilt in the app's assets and is not built
 * by SQL statements. On the first construction, when no file exists in the app's databases
 * directory, the helper lets SQLiteOpenHelper create an empty file, closes it and then overwrites
 * it byte for byte with the asset. Changes between schema versions happen in onUpgrade. It edits
 * Spanish and English question and answer rows in place and adds a new level of questions through
 * the insert helpers at the bottom. Every helper writes through the SQLiteDatabase handed to it,
 * so all changes of one upgrade run on the same connection.
 */
package com.melnelio.apps.hobbitquiz.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melnelio.apps.hobbitquiz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CuestionarioBD extends SQLiteOpenHelper {
	
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on any install whose stored
	 * version is lower. The blocks there compare the old version against 2, 3 and 4.
	 */
	private static final int BD_VERSION = 4;
	/**
	 * One name serves as both the asset file name and the database file name. The source and
	 * destination in copiarBD and the check in existeBD all depend on it.
	 */
	private static final String BD_NOMBRE = "bdcuestionario.bd";
	
	/**
	 * Kept so copiarBD can reach the assets and the constructor can read string resources.
	 */
	private Context contexto;
	/**
	 * Static, and reassigned on every constructor call. It must end in a slash because the file
	 * name is appended directly. existeBD and copiarBD read it, so they only work after the
	 * constructor has set it.
	 */
	private static String BD_DIR = "";

	/**
	 * Package-private, so instances are created from inside this package. The directory is
	 * resolved first because existeBD needs it. A missing file triggers the one-time copy. A
	 * failed copy is raised as an Error carrying the localized errorCopiandoBD text and the
	 * IOException, rather than as a checked exception.
	 */
	CuestionarioBD(Context contexto) {
		
		super(contexto, BD_NOMBRE, null, BD_VERSION);
		this.contexto = contexto;
		
		// From JELLY_BEAN_MR1 on, the path is built from the application's data directory. Older
		// releases fall back to the fixed /data/data/<package>/databases/ layout.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
		    BD_DIR = contexto.getApplicationInfo().dataDir + "/databases/";
		}
		else {
		    BD_DIR = "/data/data/" + contexto.getPackageName() + "/databases/";
		}
		// Log.e is used for ordinary progress messages throughout this class, not only for errors.
		Log.e("BD", "Constructor 4");
		if (!existeBD())  {
			//La primera vez la BD no existirá. En este caso se crea la BD y se copia la BD incluida en
			//la carpeta assets sobreescribiéndola
			getReadableDatabase();
			// Opening through the helper creates the databases directory and an empty database
			// file, so FileOutputStream has a directory to write into. Closing right away releases
			// that handle, so the copy overwrites a file nobody holds open.
			close();
      	  	try {
      	  		copiarBD();
      	  		Log.e("BD", "Base de datos creada");
      	  	} catch (IOException mIOException) {
      	  		throw new Error(contexto.getResources()
      	  				.getString(R.string.errorCopiandoBD) + " " + mIOException);
      	  	}			
		}
	}
	
	/**
	 * Checks only whether a file exists at BD_DIR plus BD_NOMBRE. Contents and version are not
	 * inspected, so any file at that path counts as present and suppresses the copy.
	 */
	private boolean existeBD() {
		
		String dbfile = BD_DIR + BD_NOMBRE;
		File archivo = new File (dbfile);
		return archivo.exists();
		
	}
	
	/**
	 * Streams the asset into BD_DIR in 1024-byte chunks, replacing whatever file is already at
	 * that path. Any IOException propagates to the constructor, which turns it into an Error.
	 */
	private void copiarBD() throws IOException  {
		InputStream mInput = contexto.getAssets().open(BD_NOMBRE);
		String outFileName = BD_DIR + BD_NOMBRE;
		OutputStream mOutput = null;
		// Both streams are closed in finally, also when opening, reading or writing fails.
		try {
			mOutput = new FileOutputStream(outFileName);
			byte[] mBuffer = new byte[1024];
			int mLength;
			// read returns -1 at the end of the stream, which ends the loop. Only the first
			// mLength bytes are written, so a final shorter chunk, say 300 bytes, adds no stale
			// bytes from the previous pass.
			while ((mLength = mInput.read(mBuffer))>0) {
				mOutput.write(mBuffer, 0, mLength);
			}
			mOutput.flush();
		} finally {
			if (mOutput != null)
				mOutput.close();
			mInput.close();
		}
	}	

	/**
	 * Runs when the constructor's getReadableDatabase opens a brand-new, empty file. The real
	 * tables arrive only with the asset copy that follows.
	 */
	@Override
	public void onCreate(SQLiteDatabase bd) {
		//no hacemos nada pues la bd ya esta creada y viene incluida en la aplicacion.
		Log.e("BD", "OnCreate");				
	}

	/**
	 * The blocks are cumulative, not exclusive. An install at version 2 runs all three, and one at
	 * version 3 runs the last two. SQLiteOpenHelper calls this only when the stored version is
	 * below BD_VERSION, so the block testing <= 4 runs on every upgrade. The helper wraps the call
	 * in a transaction, so an exception from any update or insert rolls back the whole upgrade and
	 * leaves the old version number stored.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase bd, int viejaVersion, int nuevaVersion) {
		
		//Actualiza en la tabla respuesta los registros 41 y 42 a los valores correctos
		if (viejaVersion <= 2) { 
			Log.e("BD", "Actualizando BD Versión" + viejaVersion);
			// Rows 41 and 42 both stay attached to question 15, and only row 42 is marked as the
			// correct answer.
			ContentValues argumentos = crearArgumentosRespuesta("Si", false, 15L);
			// update matches on the where clause alone. If no row has that _id, nothing changes,
			// and the returned row count is ignored.
			bd.update("respuesta", argumentos, "_id=41", null);

			argumentos = crearArgumentosRespuesta("No", true, 15L);
			bd.update("respuesta", argumentos, "_id=42", null);
		}
		
		if (viejaVersion <= 3) {
			Log.e("BD", "Actualizando BD Versión " + viejaVersion);
			// The idpregunta written equals the row's own _id, the pattern every pregunta_en
			// change in this method follows.
			ContentValues argumentos = crearArgumentosPreguntaEn("Whom do Bilbo meet in The Misty Mountains?", 136L);
			bd.update("pregunta_en",argumentos, "_id=136", null);
		}
		
		if (viejaVersion <= 4) {
			Log.e("BD", "Actualizando BD Versión " + viejaVersion);
			ContentValues argumentos; 
			
			// English questions
			argumentos = crearArgumentosPreguntaEn("Which dwarf was the first one to arrive at Bilbo's house?", 8L);
			// These English rows are rewritten whole, with both texto and idpregunta replaced. The
			// matching Spanish pregunta rows are not touched by these calls.
			bd.update("pregunta_en", argumentos, "_id=8", null);
			
        	argumentos = crearArgumentosPreguntaEn("How many dishes did the dwarves break in Bilbo's house?", 11L);
			bd.update("pregunta_en", argumentos, "_id=11", null);

        	argumentos = crearArgumentosPreguntaEn("How many trolls did the dwarves encounter?", 18L);
			bd.update("pregunta_en", argumentos, "_id=18", null);

        	argumentos = crearArgumentosPreguntaEn("What were the trolls doing?", 19L);
			bd.update("pregunta_en", argumentos, "_id=19", null);

        	argumentos = crearArgumentosPreguntaEn("Where did the trolls live?", 21L);
			bd.update("pregunta_en", argumentos, "_id=21", null);

        	argumentos = crearArgumentosPreguntaEn("Who had forged the weapons that the trolls had?", 23L);
			bd.update("pregunta_en", argumentos, "_id=23", null);
			
        	argumentos = crearArgumentosPreguntaEn("Who helped The Company to escape at High Pass?", 34L);
			bd.update("pregunta_en", argumentos, "_id=34", null);
			
        	argumentos = crearArgumentosPreguntaEn("What is the forest's name that The Company has to go through?", 49L);
			bd.update("pregunta_en", argumentos, "_id=49", null);

        	argumentos = crearArgumentosPreguntaEn("Does Gandalf enter in Mirkwood with The Company?", 50L );
			bd.update("pregunta_en", argumentos, "_id=50", null);
			
        	argumentos = crearArgumentosPreguntaEn("What place do the dwarves use to enter in Bard's house?", 61L );
			bd.update("pregunta_en", argumentos, "_id=61", null);
			
        	argumentos = crearArgumentosPreguntaEn("Who cuts the rope for dropping stones on Smaug?", 78L );
			bd.update("pregunta_en", argumentos, "_id=78", null);
			
        	argumentos = crearArgumentosPreguntaEn("What food do the dwarves eat inside the Lonely Mountain?", 91L);
			bd.update("pregunta_en", argumentos, "_id=91", null);
			
        	argumentos = crearArgumentosPreguntaEn("Select to whom Bilbo gives the Arkenstone", 93L);
			bd.update("pregunta_en", argumentos, "_id=93", null);
			
        	
			// Pregunta
        	argumentos = crearArgumentosPregunta("Según el libro, ¿quiénes interceptaron a Bilbo tras salir de la montaña?", 2, 3L, 10L);
			// Spanish question rows get texto, tipo_respuesta, idtematica and idpaquete reset
			// together. Each one is followed by the English row with the same _id, so the two
			// languages stay aligned.
			bd.update("pregunta", argumentos, "_id=94", null);
			// English
        	argumentos = crearArgumentosPreguntaEn("According to the book, who intercepted Bilbo after leaving the mountain?", 94L);
			bd.update("pregunta_en", argumentos, "_id=94", null);

			// Pregunta
        	argumentos = crearArgumentosPregunta("Según el libro, ¿a quién se encontró Bilbo al volver a la montaña?", 1, 3L, 10L);
			bd.update("pregunta", argumentos, "_id=95", null);
			// English
        	argumentos = crearArgumentosPreguntaEn("According to the book, whom did Bilbo meet upon returning to the mountain?", 95L);
			bd.update("pregunta_en", argumentos, "_id=95", null);

			// Pregunta
        	argumentos = crearArgumentosPregunta("Según el libro, ¿qué parte del tesoro negoció Thorin por la Piedra del Arca?", 4, 3L, 10L);
			bd.update("pregunta", argumentos, "_id=97", null);
			// English
        	argumentos = crearArgumentosPreguntaEn("According to the book, what part of the treasure did Thorin negotiate for the Arkenstone?", 97L);
			bd.update("pregunta_en", argumentos, "_id=97", null);			

			// Pregunta
        	argumentos = crearArgumentosPregunta("Según el libro, ¿estaba la parte del tesoro de Bilbo dentro de la negociación?", 2, 3L, 10L);
			bd.update("pregunta", argumentos, "_id=98", null);
			// English
        	argumentos = crearArgumentosPreguntaEn("According to the book, did the agreement for the Arkenstone include the part of the treasure of Bilbo?", 98L );
			bd.update("pregunta_en", argumentos, "_id=98", null);			
			
        	argumentos = crearArgumentosPreguntaEn("How many armies fight in the great battle?", 102L );
			bd.update("pregunta_en", argumentos, "_id=102", null);

			// Pregunta
        	argumentos = crearArgumentosPregunta("Según el libro, ¿qué hizo Bilbo durante la batalla?", 2, 3L, 11L);
			// Question 110 moves to idpaquete 11 and questions 112 to 115 move to 12, while 94 to
			// 98 stay under 10. All of them keep idtematica 3.
			bd.update("pregunta", argumentos, "_id=110", null);
			// English
        	argumentos = crearArgumentosPreguntaEn("According to the book, what did Bilbo do during the battle?", 110L );
			bd.update("pregunta_en", argumentos, "_id=110", null);			
			
			// Pregunta
        	argumentos = crearArgumentosPregunta("Según el libro, ¿quién anunció la llegada de las águilas en la batalla?", 3, 3L, 12L);
			bd.update("pregunta", argumentos, "_id=112", null);
			// English
        	argumentos = crearArgumentosPreguntaEn("According to the book, who announced the arrival of the eagles in the battle?", 112L );
			bd.update("pregunta_en", argumentos, "_id=112", null);			
			
			// Pregunta
        	argumentos = crearArgumentosPregunta("Según el libro, ¿cuándo despertó Bilbo tras ser golpeado?", 3, 3L, 12L);
			bd.update("pregunta", argumentos, "_id=113", null);
			// English
        	argumentos = crearArgumentosPreguntaEn("According to the book, when did Bilbo wake up after being hit?", 113L);
			bd.update("pregunta_en", argumentos, "_id=113", null);			

			// Pregunta
        	argumentos = crearArgumentosPregunta("Según el libro, ¿quién encontró a Bilbo tras ser golpeado?", 3, 3L, 12L);
			bd.update("pregunta", argumentos, "_id=114", null);
			// English
        	argumentos = crearArgumentosPreguntaEn("According to the book, who found Bilbo after being hit?", 114L);
			bd.update("pregunta_en", argumentos, "_id=114", null);	

			// Pregunta
        	argumentos = crearArgumentosPregunta("Según el libro, ¿quién rescató a Thorin antes de morir?", 4, 3L, 12L);
			bd.update("pregunta", argumentos, "_id=115", null);
			// English
        	argumentos = crearArgumentosPreguntaEn("According to the book, who rescued Thorin before die?", 115L);
			bd.update("pregunta_en", argumentos, "_id=115", null);	        	
        	
        	
        	argumentos = crearArgumentosPreguntaEn("How many dwarves make the journey?", 125L);
			bd.update("pregunta_en", argumentos, "_id=125", null);
			
        	argumentos = crearArgumentosPreguntaEn("Select who Gandalf meets with at Rivendell", 134L);
			bd.update("pregunta_en", argumentos, "_id=134", null);
        	
        	argumentos = crearArgumentosPreguntaEn("What material is the armor that Thorin gave Bilbo?", 161L);
			bd.update("pregunta_en", argumentos, "_id=161", null);			
			
        	argumentos = crearArgumentosPreguntaEn("Who tells Bard where he must shoot Smaug?", 163L);
			bd.update("pregunta_en", argumentos, "_id=163", null);
			
        	argumentos = crearArgumentosPreguntaEn("Who was guarding when Bilbo came out of the mountain?", 166L);
			bd.update("pregunta_en", argumentos, "_id=166", null);
        	
        	argumentos = crearArgumentosPreguntaEn("How many families of dwarves are there?", 192L);
			bd.update("pregunta_en", argumentos, "_id=192", null);
			
			// Bulk insert de paquete 21
			String consulta;
			consulta = "INSERT INTO paquete";
			consulta += " VALUES (?,?,?)";
			// The level row is inserted before the questions that reference it as idpaquete 21.
			// The statement names no columns, so the three values fill the table's columns in
			// their declared order.
			bd.execSQL(consulta , new Object[]{21, "Level 21", 2}); 

			// Each question is inserted first, followed by its Spanish answers, and then its
			// English question and answers. The ids are fixed literals: 201 to 210 for questions
			// and 557 to 580 for answers, 24 answers in all. Each English row reuses the id of the
			// Spanish row it translates.
			insertaPregunta (bd, 201, "En la película, ¿cuántas flechas normales dispara Bardo a Smaug?", 4, 3, 21);
			insertaRespuesta (bd, 557, "2", false, 201);
			insertaRespuesta (bd, 558, "3", false, 201);
			insertaRespuesta (bd, 559, "4", true, 201);
			insertaRespuesta (bd, 560, "5", false, 201);
			// English
			insertaPreguntaEn (bd, 201, "In the film, how many normal arrows does Bard shoot to Smaug?", 201);
			insertaRespuestaEn (bd, 557, "2", 557);
			insertaRespuestaEn (bd, 558, "3", 558);
			insertaRespuestaEn (bd, 559, "4", 559);
			insertaRespuestaEn (bd, 560, "5", 560);			
			
			insertaPregunta (bd, 202, "¿Dónde van Legolas y Tauriel tras la derrota de Smaug?", 2, 3, 21);
			insertaRespuesta (bd, 561, "Monte Gundabad", true, 202);
			insertaRespuesta (bd, 562, "Colinas de hierro", false, 202);
			// English
			insertaPreguntaEn (bd, 202, "Where do Legolas and Tauriel go after the defeat of Smaug?", 202);
			insertaRespuestaEn (bd, 561, "Mount Gundabad", 561);
			insertaRespuestaEn (bd, 562, "Iron Hills", 562);			
						
			insertaPregunta (bd, 203, "Selecciona quiénes ayudan a rescatar a Gandalf en Dol Guldur", 5, 3, 21);
			// Question 203 marks three of its four answers as correct, unlike the earlier
			// questions in this batch, each of which has one correct answer.
			insertaRespuesta (bd, 563, "Saruman", true, 203);
			insertaRespuesta (bd, 564, "Galadriel", true, 203);
			insertaRespuesta (bd, 565, "Thranduil", false, 203);
			insertaRespuesta (bd, 566, "Radagast", true, 203);
			// English
			insertaPreguntaEn (bd, 203, "Select who help to rescue Gandalf in Dol Guldur", 203);
			insertaRespuestaEn (bd, 563, "Saruman", 563);
			insertaRespuestaEn (bd, 564, "Galadriel", 564);
			insertaRespuestaEn (bd, 565, "Thranduil", 565);
			insertaRespuestaEn (bd, 566, "Radagast", 566);						

			insertaPregunta (bd, 204, "¿Dónde lleva Elrond a Galadriel tras rescatar a Gandalf?", 3, 3, 21);
			insertaRespuesta (bd, 567, "Rivendel", false, 204);
			insertaRespuesta (bd, 568, "Fangorn", false, 204);
			insertaRespuesta (bd, 569, "Lothlórien", true, 204);
			// English
			insertaPreguntaEn (bd, 204, "Where does Elrond carry Galadriel after they rescued Gandalf?", 204);
			insertaRespuestaEn (bd, 567, "Rivendell", 567);
			insertaRespuestaEn (bd, 568, "Fangorn", 568);
			insertaRespuestaEn (bd, 569, "Lothlórien", 569);
			
			insertaPregunta (bd, 205, "En la película, ¿aconseja Gandalf a Bilbo que vuelva a Erebor tras entregar la Piedra del Arca?", 2, 3, 21);
			insertaRespuesta (bd, 570, "Si", false, 205);
			insertaRespuesta (bd, 571, "No", true, 205);
			// English
			insertaPreguntaEn (bd, 205, "In the film, does Gandalf advise Bilbo to return to Erebor after he deliver the Arkenstone?", 205);
			// English answer texts need not mirror the Spanish ones word for word. Here Si and No
			// become full phrases.
			insertaRespuestaEn (bd, 570, "Yes, he does", 570);
			insertaRespuestaEn (bd, 571, "No, he does not", 571);
			
			insertaPregunta (bd, 206, "Según la película, ¿qué criaturas aparecen del suelo durante la batalla?", 2, 3, 21);
			insertaRespuesta (bd, 572, "Gusanos rompe-piedras", false, 206);
			insertaRespuesta (bd, 573, "Gusanos come-tierra", true, 206);
			// English
			insertaPreguntaEn (bd, 206, "According the film, what creatures come up from the ground at the beginning the battle?", 206);
			insertaRespuestaEn (bd, 572, "Long-worms", 572);
			insertaRespuestaEn (bd, 573, "Were-worms", 573);
			
			insertaPregunta (bd, 207, "En la película, ¿qué intenta Alfrid para evitar luchar en la batalla?", 2, 3, 21);
			insertaRespuesta (bd, 574, "Disfrazarse de mujer", true, 207);
			insertaRespuesta (bd, 575, "Esconderse", false, 207);
			// English
			insertaPreguntaEn (bd, 207, "In the film, what does Alfrid try to avoid fighting in the battle?", 207);
			insertaRespuestaEn (bd, 574, "Dressing up as a woman", 574);
			insertaRespuestaEn (bd, 575, "Hide himself", 575);
			
			insertaPregunta (bd, 208, "En la película, ¿desde qué lugar gobierna a sus tropas Azog?", 1, 3, 21);
			// Question 208 gets a single answer row, and that row is the correct one.
			insertaRespuesta (bd, 576, "Ravenhill", true, 208);
			// English
			insertaPreguntaEn (bd, 208, "In the film, from what place does Azog command his troops?", 208);
			insertaRespuestaEn (bd, 576, "Ravenhill", 576);
			
			insertaPregunta (bd, 209, "En la película, ¿a qué enano lanza Azog por el precipicio?", 2, 3, 21);
			insertaRespuesta (bd, 577, "Fíli", true, 209);
			insertaRespuesta (bd, 578, "Kíli", false, 209);
			// English
			insertaPreguntaEn (bd, 209, "In the film, which dwarf does Azog throw away off the cliff?", 209);
			insertaRespuestaEn (bd, 577, "Fíli", 577);
			insertaRespuestaEn (bd, 578, "Kíli", 578);
			
			insertaPregunta (bd, 210, "En la película, ¿vuelve Legolas a casa junto a su padre después de la batalla?", 2, 3, 21);
			insertaRespuesta (bd, 579, "Si", false, 210);
			insertaRespuesta (bd, 580, "No", true, 210);
			// English
			insertaPreguntaEn (bd, 210, "In the film, does Legolas come home with his father after the battle?", 210);
			insertaRespuestaEn (bd, 579, "Yes, he does", 579);
			insertaRespuestaEn (bd, 580, "No, he does not", 580);			
			
		}		
	}

	/**
	 * Builds the column values for a respuesta update. The boolean resultado is stored by Android
	 * as 1 or 0.
	 */
	private ContentValues crearArgumentosRespuesta (String texto, boolean resultado, long idpregunta) {
		ContentValues argumentos = new ContentValues();
		argumentos.put("texto", texto);
		argumentos.put("resultado", resultado);
		argumentos.put("idpregunta", idpregunta);
		return argumentos;
	}
	
	/**
	 * Holds all four non-id columns of a pregunta row, so an update using it overwrites texto,
	 * tipo_respuesta, idtematica and idpaquete together.
	 */
	private ContentValues crearArgumentosPregunta (String texto, int tipoRespuesta, long idtematica, long idpaquete) {
		ContentValues argumentos = new ContentValues();
		argumentos.put("texto", texto);
		argumentos.put("tipo_respuesta", tipoRespuesta);
		argumentos.put("idtematica", idtematica);
		argumentos.put("idpaquete", idpaquete);
		return argumentos;
	}

	/**
	 * Used for every pregunta_en update, where callers pass the row's own _id as idpregunta.
	 */
	private ContentValues crearArgumentosPreguntaEn (String texto, long idpregunta) {
		ContentValues argumentos = new ContentValues();
		argumentos.put("texto", texto);
		argumentos.put("idpregunta", idpregunta);
		return argumentos;
	}	
	
	/**
	 * The insert helpers take the database from onUpgrade instead of opening one. Asking the
	 * helper for a database from inside onUpgrade would re-enter the open that is still in
	 * progress. The statement lists no columns, so its five arguments must follow the table's
	 * declared column order.
	 */
	public void insertaPregunta (SQLiteDatabase bd, long id, String texto, int tipoRespuesta, long idtematica, long idpaquete) {
		String consulta = "";
		consulta += "INSERT INTO pregunta";
		consulta += " VALUES (?,?,?,?,?)";
		bd.execSQL(consulta , new Object[]{id, texto, tipoRespuesta, idtematica, idpaquete}); 
	}

	/**
	 * Three positional values: the row id, the English text, and the pregunta row it translates.
	 */
	public void insertaPreguntaEn (SQLiteDatabase bd, long id, String texto, long idpregunta) {
		String consulta = "";
		consulta += "INSERT INTO pregunta_en";
		consulta += " VALUES (?,?,?)";
		bd.execSQL(consulta , new Object[]{id, texto, idpregunta}); 
	}	
	
	/**
	 * resultado is bound as 1 or 0, and idpregunta ties the answer to its question. The four
	 * values follow the table's column order.
	 */
	public void insertaRespuesta (SQLiteDatabase bd, long id, String texto, boolean resultado, long idpregunta) {
		String consulta = "";
		consulta += "INSERT INTO respuesta";
		consulta += " VALUES (?,?,?,?)";
		bd.execSQL(consulta , new Object[]{id, texto, resultado, idpregunta}); 
	}
	
	/**
	 * idrespuesta points at the Spanish respuesta row. In every call in this file it equals id.
	 */
	public void insertaRespuestaEn (SQLiteDatabase bd, long id, String texto, long idrespuesta) {
		String consulta = "";
		consulta += "INSERT INTO respuesta_en";
		consulta += " VALUES (?,?,?)";
		bd.execSQL(consulta , new Object[]{id, texto, idrespuesta}); 
	}	
	
}
