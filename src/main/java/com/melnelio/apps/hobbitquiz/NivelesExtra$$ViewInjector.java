/*
 * Binds the six extra-level buttons of a NivelesExtra page and routes their clicks. inject looks
 * up each id in source, stores the view in the matching field as a Button and adds a listener that
 * hands the clicked view to crearActividad, where the level is chosen by id. The lookup order here
 * differs from the level order, which has no effect because every button gets the same handler.
 * reset sets all six fields back to null.
 */
package com.melnelio.apps.hobbitquiz;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class NivelesExtra$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NivelesExtra target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails instead of returning null, and this text names
    // the field and method in the message.
    view = finder.findRequiredView(source, R.id.nivelExtra5, "field 'nivelExtra5' and method 'crearActividad'");
    target.nivelExtra5 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivelExtra1, "field 'nivelExtra1' and method 'crearActividad'");
    target.nivelExtra1 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivelExtra3, "field 'nivelExtra3' and method 'crearActividad'");
    target.nivelExtra3 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivelExtra2, "field 'nivelExtra2' and method 'crearActividad'");
    target.nivelExtra2 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivelExtra4, "field 'nivelExtra4' and method 'crearActividad'");
    target.nivelExtra4 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nivelExtra6, "field 'nivelExtra6' and method 'crearActividad'");
    target.nivelExtra6 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.crearActividad(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  public static void reset(NivelesExtra target) {
    target.nivelExtra5 = null;
    target.nivelExtra1 = null;
    target.nivelExtra3 = null;
    target.nivelExtra2 = null;
    target.nivelExtra4 = null;
    target.nivelExtra6 = null;
  }
}
