/*
 * Holds one question: text, answer type, answer texts and their correctness values, matched by
 * index.
 */
package com.melnelio.apps.hobbitquiz;

import java.util.ArrayList;

public class Pregunta {
	 public String texto = new String();
	 public ArrayList<String> respTexto = new ArrayList<String>();
	 public ArrayList<Integer> respCorrecta = new ArrayList<Integer>();
	 public int tipo_respuesta;
}
