/* Stand-in for OpenIAB's Base64 decoder: it hands on to java.util.Base64. */
package org.onepf.oms.appstore.googleUtils;

public class Base64 {
	public static byte[] decode(String s) throws Base64DecoderException {
		try {
			// Whitespace such as line breaks in a key fails here, unlike OpenIAB's decoder, which
			// skips it.
			return java.util.Base64.getDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			throw new Base64DecoderException(e.getMessage());
		}
	}
}
