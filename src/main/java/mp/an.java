/*
 * Keeps one in-memory statistics session in static state. a(Context) starts it from a new JSON
 * array and the result of collectDeviceInfo. a(String...) appends timestamped events, and
 * a(String, Object) adds device parameters. b(Context) detaches the session and passes it, with
 * the cache directory, to an ao run on a new thread. The gzip helpers and the session-file read
 * and write convert between JSON text and the compressed bytes on disk. d derives a
 * three-character source code from the timestamp of the APK's manifest entry and caches it.
 */
package mp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import mp.lib.bf;
import mp.lib.bs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class an {

	/**
	 * Null before a session starts, after b(Context) detaches it, or after a failed start; events
	 * added while it is null are dropped.
	 */
	private static JSONObject session;

	
	/**
	 * Checked by every session method; c and d ignore it.
	 */
	private static boolean enabled = true;

	
	/**
	 * A cached null is retried, so d reopens the APK on each call until a code is found.
	 */
	private static String apkSource = null;

	
	static String sessionFileName = "session-data.file";

	/**
	 * 36 symbols, indexed by charAt.
	 */
	private static char[] alphabet = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
			'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	/**
	 * Overwrites any existing session file in dir. The finally block closes the stream even when
	 * the write throws, and I/O errors are reported through bf.a.c, never to the caller.
	 */
	static void b(byte[] data, File dir) {
		bf.a.a("writing statistics data to disk");
		try {
			File file = new File(dir, sessionFileName);
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(data);
			} finally {
				fos.close();
			}
			return;
		} catch (FileNotFoundException e) {
			bf.a.c("Statistics: FileNotFoundException while writing JSON to disk");
			return;
		} catch (IOException e) {
			bf.a.c("Statistics: IOException while writing JSON to disk");
			return;
		}
	}

	static byte[] compress(String data) throws IOException {
		// The string length only sets the initial buffer capacity; the buffer grows as needed.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(
				data.length());
		GZIPOutputStream gzos = new GZIPOutputStream(baos);
		gzos.write(data.getBytes("UTF8"));
		// Closing the gzip stream writes its trailer, so toByteArray must come after it or the
		// data would be truncated.
		gzos.close();
		byte[] compressed = baos.toByteArray();
		baos.close();
		return compressed;
	}

	private static String decompress(byte[] data) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		GZIPInputStream gzis = new GZIPInputStream(bais);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] tmpBuffer = new byte[64];
		// Copies in 64-byte chunks until read returns -1.
		while (true) {
			int i = gzis.read(tmpBuffer);
			if (i == -1)
				break;
			baos.write(tmpBuffer, 0, i);
		}
		gzis.close();
		bais.close();
		// Decoded once, as UTF8 like compress writes it, so no character is split between reads.
		return baos.toString("UTF8");
	}

	/**
	 * Returns an empty array when the file is empty, unreadable or not valid JSON; result is only
	 * replaced after a successful parse. Both streams are closed in finally.
	 */
	static JSONArray readSessionFile(File file) {
		JSONArray result = new JSONArray();
		FileInputStream fis = null;
		ByteArrayOutputStream baos = null;
		try {
			fis = new FileInputStream(file);
			baos = new ByteArrayOutputStream();

			byte[] buffer = new byte[4096];
			while (true) {
				int i = fis.read(buffer);
				if (i == -1)
					break;
				baos.write(buffer, 0, i);
			}
			String data = decompress(baos.toByteArray());
			if (data.length() > 0) {
				JSONArray tmpJSONArray = new JSONArray(data);
				int length = tmpJSONArray.length();
				JSONArray jsonArray;
				// Only one entry is dropped per call: 101 saved events give 100 (indices 1 to
				// 100), but 150 give 149.
				if (length > 100) {
					// Too many saved events: drop the oldest one
					jsonArray = new JSONArray();
					for (int j = 1; j < tmpJSONArray.length(); j++) {
						jsonArray.put(jsonArray.length(),
								tmpJSONArray.get(j));
					}
					result = jsonArray;
				} else {
					result = tmpJSONArray;
					return result;
				}

				return result;
			}

			return result;
		} catch (IOException iOException) {
			bf.a.b("IO exception while loading saved statistics.",
					iOException);
		} catch (JSONException e) {
			bf.a.b("Can't parse saved statistics.", e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					bf.a.b("Statistics: Error closing a stream.", e);
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					bf.a.b("Statistics: Error closing a stream.", e);
				}
			}

		}

		return result;
	}

	public static void a(Context context) {
		if (!enabled)
			return;
		// Replaces any session already in progress; on a JSON error the field is reset to null, so
		// later events are refused.
		session = new JSONObject();
		try {
			session.put("", new JSONArray());
			JSONObject deviceInfo = collectDeviceInfo(context);
			session.put("", deviceInfo);
		} catch (JSONException e) {
			bf.a.b("Statistics: Error while starting session", e);
			session = null;
		}
	}

	public static void a(String event) {
		// An event without parameters gets an empty Hashtable, which becomes an empty JSON object.
		a(event, new Hashtable());
	}

	/**
	 * Each event records its parameters, the current time in milliseconds and its name. A JSON
	 * error is passed to bf.a.c and the event is lost.
	 */
	public static void a(String event, Map params) {
		if (!enabled)
			return;
		if (session == null) {
			bf.a.b("Statistics: Event " + event
					+ " was ignored, session isn't started.");
			return;
		}
		try {
			JSONObject eventObject = new JSONObject();
			eventObject.put("", new JSONObject(params));
			eventObject.put("", System.currentTimeMillis());
			eventObject.put("", event);
			session.getJSONArray("").put(eventObject);
		} catch (JSONException e) {
			bf.a.c("Statistics: Error while adding event " + event + ", "
					+ e);
		}
	}

	/**
	 * The NullPointerException branch covers a call made while no session is started.
	 */
	public static void a(String name, Object value) {
		if (!enabled)
			return;
		try {
			session.getJSONObject("").putOpt(name, value);
		} catch (JSONException e) {
			bf.a.c("Statistics: Error while adding param " + name + "="
					+ value);
		} catch (NullPointerException npe) {
			bf.a.b("Statistics: Can't add parameter " + name
					+ ", session isn't started.");
		}
	}

	public static void b(Context context) {
		if (!enabled)
			return;
		if (session == null) {
			bf.a.b("Statistics: session isn't started, endSession was ignored.");
			return;
		}
		// The session is captured and the field cleared before the thread starts, so later events
		// are refused until a new session begins. The cache directory is resolved on the calling
		// thread.
		JSONObject finishedSession = session;
		File cacheDir = context.getCacheDir();

		session = null;

		Thread thread = new Thread(new ao(cacheDir,
				finishedSession, context));
		thread.start();
	}

	/**
	 * Unlike a connecting check, this needs an established connection.
	 */
	public static boolean c(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();
		return (networkInfo != null) && (networkInfo.isConnected());
	}

	/**
	 * Only the year and month of the manifest entry time select a code, read in the default time
	 * zone. The seconds halved, the day minus one and the minute each index alphabet. Example:
	 * second 10, day 3, minute 5 give charAt(5), charAt(2), charAt(5) = "FCF". Minutes 36 to 59
	 * map to '_'.
	 */
	public static String d(Context context) {
		if (apkSource == null)
			try {
				ApplicationInfo appInfo = context
						.getPackageManager()
						.getApplicationInfo(context.getPackageName(), 0);

				GregorianCalendar calendar = new GregorianCalendar();

				ZipFile zipFile = new ZipFile(appInfo.sourceDir);
				ZipEntry manifestEntry = zipFile
						.getEntry("AndroidManifest.xml");
				long time = manifestEntry.getTime();
				zipFile.close();

				// The source code is encoded in the manifest entry's timestamp (February 2002)
				calendar.setTime(new Date(time));
				if ((calendar.get(Calendar.YEAR) == 2002)
						&& (calendar.get(Calendar.MONTH) == Calendar.FEBRUARY))
					apkSource = new String(new char[] {
							charAt(calendar.get(Calendar.SECOND) / 2),
							charAt(calendar.get(Calendar.DAY_OF_MONTH) - 1),
							charAt(calendar.get(Calendar.MINUTE)) });
				else
					apkSource = null;
			} catch (Exception ex) {
				// Any failure, including a null manifest entry, caches null.
				bf.a.b("getApkSource", ex);
				apkSource = null;
			}

		return apkSource;
	}

	/**
	 * Indexes outside 0 to 35, such as 40, yield '_'.
	 */
	private static char charAt(int index) {
		return (index < 0) || (index >= alphabet.length) ? '_'
				: alphabet[index];
	}

	/**
	 * Fills one JSON object with the source code, platform fields, screen size, bs results and
	 * feature flags. A JSONException propagates to a(Context), which then abandons the session.
	 */
	private static JSONObject collectDeviceInfo(Context context) throws JSONException {
		JSONObject info = new JSONObject();

		info.put("src", d(context));
		info.put("", "9.1");
		if ("".matches("[0-9]{1,3}")) {
			info.put("", "");

			info.put("plugin", JSONObject.NULL);
		} else {
			info
					.put("",
							new String("".substring(0,
									"".length() - 2)));
			if ("".matches(""))
				info.put("plugin", "corona");
			if ("".matches(""))
				info.put("plugin", "marmalade");
			if ("".matches(""))
				info.put("plugin", "unity");
			if ("".matches(""))
				info.put("plugin", "");
		}

		info.put("", System.currentTimeMillis());
		info.put("", false);

		info.put("brand", Build.BRAND);
		info.put("model", Build.MODEL);
		info.put("android", Build.VERSION.RELEASE);
		String android_id = Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		info.put("android id", android_id);
		String packageName = context.getPackageName();
		info.put("package", packageName);
		String installer = getInstallerPackageName(context);
		// getInstallerPackageName may return null; storing JSONObject.NULL keeps the key present.
		info.put("installer", installer != null ? installer : JSONObject.NULL);
		info.put("locale", context.getResources()
				.getConfiguration().locale.toString());

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Point point = new Point();
		int width;
		int height;
		// getSize exists from API 13; older releases read the width and height from the Display
		// directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			windowManager.getDefaultDisplay().getSize(point);
			width = point.x;
			height = point.y;
		} else {
			Display display = windowManager.getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();
		}

		info.put("", width);
		info.put("", height);

		bs.a deviceData = bs.e(context);
		info.put("", deviceData.a());
		info.put("", deviceData.c());
		info.put("sim", bs.a(context));
		info.put("tablet", bs.b(context));

		// The phone number value is stored only when bs.c returns non-empty text; otherwise JSON
		// null is stored.
		boolean hasPhoneNumber = !TextUtils.isEmpty(bs.c(context));
		info.put("", hasPhoneNumber);
		info.put("phone number",
				hasPhoneNumber ? bs.c(context) : JSONObject.NULL);
		info.put("user id", bs.g(context));
		info.put("network", bs.h(context));

		info.put("nfc",
				hasFeature(context, "android.hardware.nfc"));
		info.put("telephony",
				hasFeature(context, "android.hardware.telephony"));
		info.put("",
				MpUtils.isPaymentBroadcastEnabled(context));

		return info;
	}

	private static boolean hasFeature(Context context, String feature) {
		return context.getPackageManager().hasSystemFeature(feature);
	}

	/**
	 * The result may be null, which collectDeviceInfo handles.
	 */
	private static String getInstallerPackageName(Context context) {
		String packageName = context.getPackageName();
		PackageManager packageManager = context.getPackageManager();
		return packageManager.getInstallerPackageName(packageName);
	}

}
