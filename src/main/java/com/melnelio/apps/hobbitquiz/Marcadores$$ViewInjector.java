/*
 * Binds the three leaderboard buttons of a Marcadores dialog. Each button is looked up by id in
 * the source, cast to Button and stored in the target's field. Each also gets a click listener
 * that passes the tapped view to crearActividad, which switches on its id. reset clears the same
 * three fields.
 */
package com.melnelio.apps.hobbitquiz;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class Marcadores$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnelio.apps.hobbitquiz.Marcadores target, Object source) {
    View view;
    // The text names the field and method that need this id, and findRequiredView uses it in the
    // error it raises when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.historiaTiempo, "field 'historiaTiempo' and method 'crearActividad'");
    target.historiaTiempo = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.deathmatch, "field 'deathmatch' and method 'crearActividad'");
    target.deathmatch = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.historiaPuntos, "field 'historiaPuntos' and method 'crearActividad'");
    target.historiaPuntos = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.crearActividad(p0);
        }
      });
  }

  /**
   * Only the button references are dropped; the listeners set in inject stay on the views.
   */
  public static void reset(com.melnelio.apps.hobbitquiz.Marcadores target) {
    target.historiaTiempo = null;
    target.deathmatch = null;
    target.historiaPuntos = null;
  }
}
