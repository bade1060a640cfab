/*
 * Tests two helpers of the utils package: xorDecrypt, on a ciphertext built in the test, and
 * AutoResizeTextButton, which must shrink its text for a long label and grow back for a short one.
 */
package com.melnelio.apps.hobbitquiz.utils;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void xorDecryptCyclesOverThePasswordButItsLastCharacter() {
		// Each byte of "clave" is XORed with 'a' and 'b' in turn, so byte 2 becomes 'a'^'a' = 0;
		// decrypting with "ab!" gives "clave" back only if the key's last character, '!', is left
		// out of the cycle.
		byte[] plano = "clave".getBytes();
		byte[] cifrado = new byte[plano.length];
		for (int i = 0; i < plano.length; i++) {
			cifrado[i] = (byte) (plano[i] ^ "ab".charAt(i % 2));
		}
		assertEquals("clave", Utils.xorDecrypt(Base64.getEncoder().encodeToString(cifrado), "ab!"));
		// Input that is not Base64 decrypts to the empty string instead of throwing.
		assertEquals("", Utils.xorDecrypt("no es base64!", "ab!"));
	}

	@Test
	public void aLongAnswerGetsASmallerTextThanAShortOne() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		AutoResizeTextButton boton = new AutoResizeTextButton(act);
		act.setContentView(boton, new ViewGroup.LayoutParams(300, 120));
		boton.setTextSize(40);
		boton.setText("Sí");
		// Runs the main looper's pending work so the button lays out and resizes before its size
		// is read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		float corto = boton.getTextSize();
		// four lines, whether or not the host's text measuring wraps words
		boton.setText("Las provisiones que la gente\nde la Ciudad del Lago\nles dio antes de partir\nhacia la montaña");
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(corto + " > " + boton.getTextSize(), boton.getTextSize() < corto);
		boton.setText("Sí");
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Going back to the short label must restore the first size, so the shrinking is not
		// one-way.
		assertEquals(corto, boton.getTextSize(), 0.01f);
	}
}
