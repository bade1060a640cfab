/* Stand-in for the Google Play services client: it carries the signed-in account name. */
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private final String accountName;

	public GoogleApiClient(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountName() {
		return accountName;
	}
}
