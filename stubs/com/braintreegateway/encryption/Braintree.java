/* Stand-in for the Braintree client-side encryption: it keeps the public key it is given. */
package com.braintreegateway.encryption;

public class Braintree {
	private final String publicKey;

	public Braintree(String publicKey) {
		this.publicKey = publicKey;
	}
}
