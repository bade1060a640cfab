/*
 * Fits a button's text by trying sizes downward from the requested one. Text, size and bounds
 * changes set a flag, and the next layout pass runs the fit before the button lays out its text.
 */
package com.melnelio.apps.hobbitquiz.utils;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Button that shrinks its text size, from the size it was given, until its text fits inside it.
 */
public class AutoResizeTextButton extends Button {

	// Tamaño mínimo del texto en píxeles
	private static final float TAMANO_MINIMO = 12f;
	private static final float PASO = 2f;

	// Tamaño de texto pedido, el máximo que se usa
	private float tamanoMaximo;
	/**
	 * Set by every change that can alter the fit and cleared once a fit runs; it starts true, so
	 * the first layout fits.
	 */
	private boolean redimensionar = true;

	public AutoResizeTextButton(Context context) {
		super(context);
		tamanoMaximo = getTextSize();
	}

	public AutoResizeTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		tamanoMaximo = getTextSize();
	}

	public AutoResizeTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		tamanoMaximo = getTextSize();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		redimensionar = true;
		// New text may leave the bounds unchanged, so a layout is requested to make onLayout run
		// the fit.
		requestLayout();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		redimensionar = true;
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// Records the new request as the ceiling; ajustarTexto calls super.setTextSize, so its own
		// shrinking never replaces this ceiling.
		tamanoMaximo = getTextSize();
		redimensionar = true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (changed || redimensionar) {
			// Width and height exclude compound padding, so the fit is measured against the text
			// area alone.
			ajustarTexto(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
					bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Reduce el tamaño del texto hasta que quepa en el ancho y alto dados
	 */
	private void ajustarTexto(int ancho, int alto) {
		CharSequence texto = getText();
		// Empty text or zero bounds return before the flag is cleared, so the fit is tried again
		// on the next layout.
		if (texto == null || texto.length() == 0 || ancho <= 0 || alto <= 0) {
			return;
		}
		TextPaint pincel = new TextPaint(getPaint());
		float tamano = tamanoMaximo;
		// From 30 px the sizes tried are 30, 28, 26 and so on, down to 12; a start of 13 jumps
		// straight to 12. The loop stops at 12 even if the text still overflows, and a request
		// under 12 is never changed.
		while (tamano > TAMANO_MINIMO && altoTexto(texto, pincel, ancho, tamano) > alto) {
			tamano = Math.max(tamano - PASO, TAMANO_MINIMO);
		}
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamano);
		redimensionar = false;
	}

	private int altoTexto(CharSequence texto, TextPaint pincel, int ancho, float tamano) {
		pincel.setTextSize(tamano);
		// StaticLayout wraps the text at the given width, so its height grows as words spill onto
		// more lines.
		return new StaticLayout(texto, pincel, ancho, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true).getHeight();
	}
}
