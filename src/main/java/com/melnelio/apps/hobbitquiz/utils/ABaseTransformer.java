/*
 * Keeps every pager page in place and lets a subclass's onTransform alone decide how it moves.
 */
package com.melnelio.apps.hobbitquiz.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers: transformPage hands each page to onTransform. Unless paging is
 * enabled, the page is held in place against the pager's own sliding, so onTransform alone moves it.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

	protected abstract void onTransform(View view, float position);

	@Override
	public void transformPage(View view, float position) {
		// A page at position 1 on a 400-pixel pager is shifted by -400, cancelling the pager's own
		// offset; a subclass returning true from isPagingEnabled leaves the offset at 0.
		view.setTranslationX(isPagingEnabled() ? 0f : -view.getWidth() * position);
		onTransform(view, position);
	}

	public boolean isPagingEnabled() {
		return false;
	}
}
