package lanlarex.exception;

/**
 * Questa exception viene sollevata quando
 * non &egrave; possibile salvare la chiave nella
 * memoria di massa.
 * 
 */

public class KeySavingException extends Exception {

	/*
	 * Numero di versione per la serializzazione.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una nuova KeySavingException
	 * senza messaggio.
	 */
	public KeySavingException() {
		// The no-argument form leaves the message null, so getMessage() returns null. Use the
		// String constructor when a message is needed.
		super();
	}

	/**
	 * Crea una nuova KeySavingException
	 * con un messaggio personalizzabile
	 * tramite il metodo {@link Exception#getMessage()}.
	 * 
	 * @param s il messaggio da visualizzare quando si utilizza
	 * il metodo {@link Exception#getMessage()}.
	 */
	public KeySavingException(String s) {
		super(s);
	}

}
