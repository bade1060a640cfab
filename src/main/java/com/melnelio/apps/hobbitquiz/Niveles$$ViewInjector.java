/*
 * Finds the required ViewPager with id niveles in the source and stores it in the target's mPager;
 * reset sets mPager back to null.
 */
package com.melnelio.apps.hobbitquiz;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class Niveles$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnelio.apps.hobbitquiz.Niveles target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.niveles, "field 'mPager'");
    target.mPager = (ViewPager) view;
  }

  public static void reset(com.melnelio.apps.hobbitquiz.Niveles target) {
    target.mPager = null;
  }
}
