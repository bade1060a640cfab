/* Stand-in for the payment library's page action. */
package mp.lib.model;

public class a {
	private final String nombre;

	public a(String nombre) {
		this.nombre = nombre;
	}

	public String b() {
		return nombre;
	}
}
