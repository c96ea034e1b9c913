package lanlarex;

import java.io.Serializable;

/**
 * Questa classe rappresenta una entry del lanlarex:
 * un ID con il suo username e la sua password.
 * 
 */

public class Entry implements Serializable {

	/**
	 * Entries are saved through Java serialization. Changing this value or the fields makes
	 * existing data files fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The ID is also the map key in Lanlarex. It has no setter, so the two cannot drift apart.
	 */
	private String id;
	private String password;
	private String username;

	/**
	 * Crea una nuova entry.
	 * 
	 * @param id l'ID della entry.
	 * @param username lo username.
	 * @param password la password.
	 */
	public Entry(String id, String username, String password) {
		this.id=id;
		this.username=username;
		this.password=password;
	}

	/**
	 * Prende l'ID della entry.
	 * 
	 * @return un oggetto java.lang.String
	 */
	public String getId() {
		return id;
	}

	/**
	 * Prende la password della entry.
	 * 
	 * @return un oggetto java.lang.String
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Prende lo username della entry.
	 * 
	 * @return un oggetto java.lang.String
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Imposta la password della entry.
	 * 
	 * @param password la nuova password.
	 */
	public void setPassword(String password) {
		this.password=password;
	}

	/**
	 * Imposta lo username della entry.
	 * 
	 * @param username il nuovo username.
	 */
	public void setUsername(String username) {
		this.username=username;
	}
}
