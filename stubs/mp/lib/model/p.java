/* Stand-in for the payment library's payment action, with its card encryption key. */
package mp.lib.model;

public class p extends a {
	private final String clave;

	public p(String nombre, String clave) {
		super(nombre);
		this.clave = clave;
	}

	public String p() {
		return clave;
	}
}
