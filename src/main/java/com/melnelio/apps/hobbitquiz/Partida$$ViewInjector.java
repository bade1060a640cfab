/*
 * Looks up each view that Partida uses in the layout by its id, stores it in the matching field,
 * and wires the click handlers. Clicks on respuesta1-4 and aceptar go to gestionarResultados, and
 * clicks on marca1-4 go to cambiarFondoConmutador. reset undoes the field assignments. inject has
 * to run before Partida touches any of these fields.
 */
package com.melnelio.apps.hobbitquiz;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.melnelio.apps.hobbitquiz.utils.AutoResizeTextButton;

public class Partida$$ViewInjector {
  /**
   * source is where the views are looked up, so the layout must already be set when this runs.
   * findRequiredView fails, using the description string, if an id is absent, so every id named
   * here must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final Partida target, Object source) {
    View view;
    // Each listener captures target, so a click always reaches the same Partida instance. p0 is
    // the clicked view, which gestionarResultados tells apart by its id.
    view = finder.findRequiredView(source, R.id.respuesta4, "field 'r4' and method 'gestionarResultados'");
    target.r4 = (AutoResizeTextButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gestionarResultados(p0);
        }
      });
    target.numPregunta = (TextView) finder.findRequiredView(source, R.id.numPregunta, "field 'numPregunta'");
    view = finder.findRequiredView(source, R.id.aceptar, "field 'aceptar' and method 'gestionarResultados'");
    target.aceptar = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gestionarResultados(p0);
        }
      });
    // The four toggles share cambiarFondoConmutador, which picks the toggle to recolor by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.marca4, "field 'marca4' and method 'cambiarFondoConmutador'");
    target.marca4 = (ToggleButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cambiarFondoConmutador(p0);
        }
      });
    target.etiqueta1 = (TextView) finder.findRequiredView(source, R.id.etiqueta1, "field 'etiqueta1'");
    view = finder.findRequiredView(source, R.id.respuesta1, "field 'r1' and method 'gestionarResultados'");
    target.r1 = (AutoResizeTextButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gestionarResultados(p0);
        }
      });
    target.pregunta = (TextView) finder.findRequiredView(source, R.id.pregunta, "field 'pregunta'");
    view = finder.findRequiredView(source, R.id.respuesta2, "field 'r2' and method 'gestionarResultados'");
    target.r2 = (AutoResizeTextButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gestionarResultados(p0);
        }
      });
    target.etiqueta2 = (TextView) finder.findRequiredView(source, R.id.etiqueta2, "field 'etiqueta2'");
    // respuestaEscrita gets no listener; its text is read when aceptar is clicked.
    view = finder.findRequiredView(source, R.id.respuestaEscrita, "field 'respuestaEscrita'");
    target.respuestaEscrita = (EditText) view;
    view = finder.findRequiredView(source, R.id.marca1, "field 'marca1' and method 'cambiarFondoConmutador'");
    target.marca1 = (ToggleButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cambiarFondoConmutador(p0);
        }
      });
    target.barra = (ProgressBar) finder.findRequiredView(source, R.id.barra, "field 'barra'");
    view = finder.findRequiredView(source, R.id.respuesta3, "field 'r3' and method 'gestionarResultados'");
    target.r3 = (AutoResizeTextButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gestionarResultados(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.marca2, "field 'marca2' and method 'cambiarFondoConmutador'");
    target.marca2 = (ToggleButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cambiarFondoConmutador(p0);
        }
      });
    target.puntos = (TextView) finder.findRequiredView(source, R.id.puntos, "field 'puntos'");
    view = finder.findRequiredView(source, R.id.marca3, "field 'marca3' and method 'cambiarFondoConmutador'");
    target.marca3 = (ToggleButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cambiarFondoConmutador(p0);
        }
      });
  }

  /**
   * Clears all sixteen view fields, the same sixteen that inject sets, so Partida stops holding
   * references to the views.
   */
  public static void reset(Partida target) {
    target.r4 = null;
    target.numPregunta = null;
    target.aceptar = null;
    target.marca4 = null;
    target.etiqueta1 = null;
    target.r1 = null;
    target.pregunta = null;
    target.r2 = null;
    target.etiqueta2 = null;
    target.respuestaEscrita = null;
    target.marca1 = null;
    target.barra = null;
    target.r3 = null;
    target.marca2 = null;
    target.puntos = null;
    target.marca3 = null;
  }
}
