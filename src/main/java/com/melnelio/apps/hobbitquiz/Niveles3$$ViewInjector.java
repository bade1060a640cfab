/*
 * Binds the four level buttons of a Niveles3 page and routes their clicks. inject looks up each
 * view by id in source and stores it in the matching field as a Button. It then attaches a
 * listener that passes the clicked view to crearActividad, which tells the levels apart by id.
 * reset sets the same four fields back to null.
 */
package com.melnelio.apps.hobbitquiz;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class Niveles3$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Niveles3 target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and this text names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.nivel11, "field 'nivel11' and method 'crearActividad'");
    target.nivel11 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivel12, "field 'nivel12' and method 'crearActividad'");
    target.nivel12 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivel10, "field 'nivel10' and method 'crearActividad'");
    target.nivel10 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivel9, "field 'nivel9' and method 'crearActividad'");
    target.nivel9 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
  }

  public static void reset(Niveles3 target) {
    target.nivel11 = null;
    target.nivel12 = null;
    target.nivel10 = null;
    target.nivel9 = null;
  }
}
