/* Stand-in for the payment library's logger: it hands on to android.util.Log. */
package mp.lib;

import android.util.Log;

public class bf {
	public static final bf a = new bf();
	private static final String TAG = "mp";

	public void a(String message) {
		Log.d(TAG, message);
	}

	public void b(String message) {
		Log.w(TAG, message);
	}

	public void b(String message, Throwable error) {
		Log.e(TAG, message, error);
	}

	public void c(String message) {
		Log.w(TAG, message);
	}
}
