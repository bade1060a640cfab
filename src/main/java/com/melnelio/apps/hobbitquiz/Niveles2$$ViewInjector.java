/*
 * Binds the four level buttons of a Niveles2 page. Each button is looked up by id in the source,
 * cast to Button and stored in the target's field. Each also gets a click listener that passes the
 * tapped view to crearActividad, which decides the level from the view id. reset clears all four
 * fields.
 */
package com.melnelio.apps.hobbitquiz;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class Niveles2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnelio.apps.hobbitquiz.Niveles2 target, Object source) {
    View view;
    // The text names the field and method that need this id, and findRequiredView uses it in the
    // error it raises when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.nivel8, "field 'nivel8' and method 'crearActividad'");
    target.nivel8 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivel7, "field 'nivel7' and method 'crearActividad'");
    target.nivel7 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivel6, "field 'nivel6' and method 'crearActividad'");
    target.nivel6 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivel5, "field 'nivel5' and method 'crearActividad'");
    target.nivel5 = (Button) view;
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
  public static void reset(com.melnelio.apps.hobbitquiz.Niveles2 target) {
    target.nivel8 = null;
    target.nivel7 = null;
    target.nivel6 = null;
    target.nivel5 = null;
  }
}
