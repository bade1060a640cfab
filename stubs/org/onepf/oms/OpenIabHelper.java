/*
 * Stand-in for the OpenIAB store helper. There is no store here: setup succeeds, the inventory
 * holds no purchase and every purchase answers unpaid with a failure. Only a test's own call to
 * allowNextPurchase() lets one purchase through. Results arrive later on the main thread.
 */
package org.onepf.oms;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

public class OpenIabHelper {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;

	private static boolean nextPurchaseAllowed;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public OpenIabHelper(Context context, Options options) {
	}

	/** For tests only: the next purchase flow succeeds. */
	public static void allowNextPurchase() {
		nextPurchaseAllowed = true;
	}

	public void startSetup(final IabHelper.OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(new IabResult(RESULT_OK, "Setup successful"));
			}
		});
	}

	public void queryInventoryAsync(final IabHelper.QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refreshed"), inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final IabHelper.OnIabPurchaseFinishedListener listener, final String payload) {
		// The outcome is fixed at launch, not asked of a store as OpenIAB does: the flag is read
		// and cleared before posting, so one allowNextPurchase() pays for exactly one launch.
		final boolean paid = nextPurchaseAllowed;
		nextPurchaseAllowed = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.onIabPurchaseFinished(new IabResult(RESULT_OK, "Success"), new Purchase(sku, payload));
				} else {
					listener.onIabPurchaseFinished(new IabResult(RESULT_USER_CANCELED, "Not paid"), null);
				}
			}
		});
	}

	/** The store keys have no store to go to here, so the options carry nothing. */
	public static class Options {
		public static class Builder {
			public Builder addStoreKey(String storeName, String publicKey) {
				return this;
			}

			public Options build() {
				return new Options();
			}
		}
	}
}
