/* Stand-in for OpenIAB's decoding error. */
package org.onepf.oms.appstore.googleUtils;

public class Base64DecoderException extends Exception {
	public Base64DecoderException(String message) {
		super(message);
	}
}
