/* Stand-in for OpenIAB's listener interfaces: see org.onepf.oms.OpenIabHelper. */
package org.onepf.oms.appstore.googleUtils;

/**
 * Only the listener types are here; OpenIAB's IabHelper also runs billing.
 */
public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
