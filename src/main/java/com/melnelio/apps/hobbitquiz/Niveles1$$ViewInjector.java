/*
 * Binds the four level buttons of a Niveles1 page. Each button is looked up by id in the source,
 * cast to Button and stored in the target's field. Each also gets a click listener that passes the
 * tapped view to crearActividad, which decides the level from the view id. reset clears all four
 * fields.
 */
package com.melnelio.apps.hobbitquiz;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class Niveles1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnelio.apps.hobbitquiz.Niveles1 target, Object source) {
    View view;
    // The text names the field and method that need this id, and findRequiredView uses it in the
    // error it raises when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.nivel2, "field 'nivel2' and method 'crearActividad'");
    target.nivel2 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivel4, "field 'nivel4' and method 'crearActividad'");
    target.nivel4 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivel1, "field 'nivel1' and method 'crearActividad'");
    target.nivel1 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivel3, "field 'nivel3' and method 'crearActividad'");
    target.nivel3 = (Button) view;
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
  public static void reset(com.melnelio.apps.hobbitquiz.Niveles1 target) {
    target.nivel2 = null;
    target.nivel4 = null;
    target.nivel1 = null;
    target.nivel3 = null;
  }
}
