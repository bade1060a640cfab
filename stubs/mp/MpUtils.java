/* Stand-in for the payment library's utilities. */
package mp;

import android.content.Context;
import android.content.pm.PackageManager;

public class MpUtils {
	/** True when the app holds its own payment broadcast permission. */
	public static boolean isPaymentBroadcastEnabled(Context context) {
		String permission = context.getPackageName() + ".PAYMENT_BROADCAST_PERMISSION";
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
