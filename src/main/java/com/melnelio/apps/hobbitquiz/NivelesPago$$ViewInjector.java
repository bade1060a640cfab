/*
 * Binds the three paid-level buttons of a NivelesPago page and routes their clicks. inject finds
 * each id in source, stores the view in the matching field as a Button and attaches a listener
 * that passes the clicked view to crearActividad. reset sets the three fields back to null.
 */
package com.melnelio.apps.hobbitquiz;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class NivelesPago$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NivelesPago target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and its message
    // names the field and method from this text.
    view = finder.findRequiredView(source, R.id.nivelPago3, "field 'nivelPago3' and method 'crearActividad'");
    target.nivelPago3 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivelPago2, "field 'nivelPago2' and method 'crearActividad'");
    target.nivelPago2 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivelPago1, "field 'nivelPago1' and method 'crearActividad'");
    target.nivelPago1 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
  }

  public static void reset(NivelesPago target) {
    target.nivelPago3 = null;
    target.nivelPago2 = null;
    target.nivelPago1 = null;
  }
}
