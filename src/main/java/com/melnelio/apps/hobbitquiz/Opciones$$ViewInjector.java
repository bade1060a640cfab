/*
 * Wires the three option controls of an Opciones dialog. For each id it looks up the required view
 * in source, casts it into the matching target field and sets a click listener that passes the
 * clicked view to target.gestionarVista, which tells the controls apart by id. reset sets the same
 * three fields back to null.
 */
package com.melnelio.apps.hobbitquiz;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.melnelio.apps.hobbitquiz.utils.AutoResizeTextButton;

public class Opciones$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Opciones target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.premium, "field 'premium' and method 'gestionarVista'");
    // The cast throws ClassCastException if the layout's view at this id is not of the field's
    // type.
    target.premium = (AutoResizeTextButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.gestionarVista(v);
      }
    });
    view = finder.findRequiredView(source, R.id.musica, "field 'musica' and method 'gestionarVista'");
    target.musica = (ToggleButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.gestionarVista(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comprarNiveles, "field 'comprarNiveles' and method 'gestionarVista'");
    target.comprarNiveles = (AutoResizeTextButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.gestionarVista(v);
      }
    });
  }

  public static void reset(Opciones target) {
    target.premium = null;
    target.musica = null;
    target.comprarNiveles = null;
  }
}
