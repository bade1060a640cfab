/* Stand-in for OpenIAB's inventory: the store stand-in owns no purchase, so it stays empty. */
package org.onepf.oms.appstore.googleUtils;

public class Inventory {
	public Purchase getPurchase(String sku) {
		return null;
	}
}
