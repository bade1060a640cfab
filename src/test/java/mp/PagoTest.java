package mp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.io.File;
import java.util.Collections;

import mp.lib.model.p;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PagoTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void pageEventsAreRoutedToTheActivity() {
		MpActivity act = Robolectric.buildActivity(MpActivity.class).setup().get();
		ab eventos = new ab(act);

		// An https link is handed on as an ACTION_VIEW intent carrying the same URL.
		eventos.a("https://pagos.example/ayuda");
		Intent web = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://pagos.example/ayuda", web.getDataString());

		// A fortumo:dialog URL shows a dialog instead of starting an activity.
		eventos.a("fortumo:dialog/terms");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// An ftp URL starts nothing.
		eventos.a("ftp://pagos.example");
		assertNull(shadowOf(act).getNextStartedActivity());

		p pago = new p("pago", "clave");
		// A payment action goes to the activity's action runner; a() gives null until the activity
		// holds a payment in e, then a non-null Braintree.
		eventos.a(pago);
		assertSame(pago, act.t.ultima);
		assertNull(eventos.a());
		act.e = pago;
		assertNotNull(eventos.a());

		// fortumo:finish ends the activity with RESULT_OK.
		eventos.a("fortumo:finish");
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
	}

	@Test
	public void callsWithoutASessionAreIgnored() {
		an.a("compra");
		an.a("pantalla", "pago");
		an.b(app);
		// With no session, b writes no session file and d returns null, while c still reports
		// connectivity: true on the default network, false once no network is active.
		assertFalse(new File(app.getCacheDir(), an.sessionFileName).exists());
		assertNull(an.d(app));
		assertTrue(an.c(app));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(an.c(app));
	}

	@Test
	public void finishedSessionsAreAppendedToTheSavedOnes() throws Exception {
		File dir = app.getCacheDir();
		// Each ao run appends its session to the file, so two runs leave an array of two with the
		// second run's session last.
		new ao(dir, new JSONObject(Collections.singletonMap("n", 1)), app).run();
		new ao(dir, new JSONObject(Collections.singletonMap("n", 2)), app).run();
		org.json.JSONArray guardadas = an.readSessionFile(new File(dir, an.sessionFileName));
		assertEquals(2, guardadas.length());
		assertEquals(2, guardadas.getJSONObject(1).getInt("n"));
	}
}
