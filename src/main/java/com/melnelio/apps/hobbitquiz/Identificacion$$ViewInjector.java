/*
 * Binds the views of the Identificacion layout to that activity's eight annotated fields and
 * attaches click listeners to six of its buttons. Identificacion calls the inject step right after
 * setContentView in cargarElementosIdentificacion, so the lookups run against the freshly inflated
 * layout. Each lookup is optional, and reset clears every field that inject fills.
 */
package com.melnelio.apps.hobbitquiz;

import android.view.View;

import butterknife.ButterKnife;

public class Identificacion$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnelio.apps.hobbitquiz.Identificacion target, Object source) {
    View view;
    // When the layout has no view with this id, the field is left null rather than failing.
    view = finder.findOptionalView(source, R.id.titulo);
    target.titulo = (android.widget.ImageView) view;
    view = finder.findOptionalView(source, R.id.online);
    target.online = (android.widget.ImageButton) view;
    // A listener is attached only when the lookup found a view, so a layout without this button is
    // still bound without error.
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View p0
          ) {
            // All six listeners forward to the same crearActividad, which tells the buttons apart
            // by p0's id. Adding a button here therefore also needs a matching case there.
            target.crearActividad(p0);
          }
        }
      );
    }
    // The shared view variable is overwritten by each lookup, so every cast and null check applies
    // only to the view found just before it.
    view = finder.findOptionalView(source, R.id.opciones);
    target.opciones = (android.widget.Button) view;
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View p0
          ) {
            target.crearActividad(p0);
          }
        }
      );
    }
    view = finder.findOptionalView(source, R.id.unJugador);
    target.unJugador = (android.widget.Button) view;
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View p0
          ) {
            target.crearActividad(p0);
          }
        }
      );
    }
    view = finder.findOptionalView(source, R.id.acercade);
    target.acercade = (android.widget.Button) view;
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View p0
          ) {
            target.crearActividad(p0);
          }
        }
      );
    }
    view = finder.findOptionalView(source, R.id.marcadores);
    target.marcadores = (android.widget.Button) view;
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View p0
          ) {
            target.crearActividad(p0);
          }
        }
      );
    }
    view = finder.findOptionalView(source, R.id.logros);
    target.logros = (android.widget.Button) view;
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View p0
          ) {
            target.crearActividad(p0);
          }
        }
      );
    }
    view = finder.findOptionalView(source, R.id.fondo);
    target.fondo = (android.widget.ImageView) view;
  }
  /**
   * Nulls each field set by inject, including the two image views that get no listener.
   */
  public static void reset(com.melnelio.apps.hobbitquiz.Identificacion target) {
    target.titulo = null;
    target.online = null;
    target.opciones = null;
    target.unJugador = null;
    target.acercade = null;
    target.marcadores = null;
    target.logros = null;
    target.fondo = null;
  }
}
