/* Stand-in for the payment library's page listener, which mp/ab.java implements. */
package mp.lib;

import com.braintreegateway.encryption.Braintree;

public interface bw {
	void a(mp.lib.model.a action);

	void a(String eventUrl);

	Braintree a();
}
