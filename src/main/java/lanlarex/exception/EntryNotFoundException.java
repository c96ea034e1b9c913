package lanlarex.exception;

/**
 * Questa exception avvisa che
 * l'entry cercata non &egrave; stata
 * trovata.
 * 
 */

public class EntryNotFoundException extends Exception {

	/*
	 * Numero di versione per la serializzazione.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una nuova EntryNotFoundException
	 * senza messaggio.
	 */
	public EntryNotFoundException() {
		// The no-argument form leaves the message null, so getMessage() returns null. Use the
		// String constructor when a message is needed.
		super();
	}
	
	/**
	 * Crea una nuova EntryNotFoundException
	 * con un messaggio personalizzabile
	 * tramite il metodo {@link Exception#getMessage()}.
	 * 
	 * @param s il messaggio da visualizzare quando si utilizza
	 * il metodo {@link Exception#getMessage()}.
	 */
	public EntryNotFoundException(String s) {
		super(s);
	}
}
