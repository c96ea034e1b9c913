package lanlarex.exception;

/**
 * Questa exception viene sollevata quando
 * non &egrave; possibile caricare la chiave dalla
 * memoria di massa.
 * 
 */

public class KeyLoadingException extends Exception {

	/*
	 * Numero di versione per la serializzazione.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Crea una nuova KeyLoadingException
	 * senza messaggio.
	 */
	public KeyLoadingException() {
		// The no-argument form leaves the message null, so getMessage() returns null. Use the
		// String constructor when a message is needed.
		super();
	}

	/**
	 * Crea una nuova KeyLoadingException
	 * con un messaggio personalizzabile
	 * tramite il metodo {@link Exception#getMessage()}.
	 * 
	 * @param s il messaggio da visualizzare quando si utilizza
	 * il metodo {@link Exception#getMessage()}.
	 */
	public KeyLoadingException(String s) {
		super(s);
	}

}
