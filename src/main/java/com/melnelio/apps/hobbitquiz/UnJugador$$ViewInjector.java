/*
 * Wires the three game-mode buttons of an UnJugador dialog. Each required view is looked up by id,
 * cast to Button and stored in the target field, and its click is passed to target.crearActividad,
 * which picks the mode from the view id. reset sets the three fields back to null.
 */
package com.melnelio.apps.hobbitquiz;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class UnJugador$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnJugador target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deathmatch, "field 'deathmatch' and method 'crearActividad'");
    target.deathmatch = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.crearActividad(v);
      }
    });
    view = finder.findRequiredView(source, R.id.historia, "field 'historia' and method 'crearActividad'");
    target.historia = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.crearActividad(v);
      }
    });
    view = finder.findRequiredView(source, R.id.arcade, "field 'arcade' and method 'crearActividad'");
    target.arcade = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.crearActividad(v);
      }
    });
  }

  public static void reset(UnJugador target) {
    target.deathmatch = null;
    target.historia = null;
    target.arcade = null;
  }
}
