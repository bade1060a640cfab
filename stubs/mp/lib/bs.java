/* Stand-in for the payment library's device facts, read from the Android APIs. */
package mp.lib;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class bs {

	/** The mobile operator: its code and its name. */
	public static class a {
		private final String codigo;
		private final String nombre;

		a(String codigo, String nombre) {
			this.codigo = codigo;
			this.nombre = nombre;
		}

		public String a() {
			return codigo;
		}

		public String c() {
			return nombre;
		}
	}

	private static TelephonyManager telefono(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static a e(Context context) {
		TelephonyManager tm = telefono(context);
		return new a(tm.getNetworkOperator(), tm.getNetworkOperatorName());
	}

	/** True when a SIM card is ready. */
	public static boolean a(Context context) {
		return telefono(context).getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** True on a large or extra-large screen. */
	public static boolean b(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** The phone number, or null when it can't be read. */
	public static String c(Context context) {
		try {
			return telefono(context).getLine1Number();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String g(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The type of the active network, or null offline. */
	public static String h(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null ? info.getTypeName() : null;
	}
}
