package lanlarex;

/**
 * Questa interfaccia descrive le operazioni che la
 * finestra principale chiede al controller.
 * 
 */

public interface IController {

	/**
	 * Chiede ID, username e password di una nuova entry
	 * e la aggiunge al lanlarex.
	 * 
	 * @return true se l'entry &egrave; stata aggiunta, false altrimenti.
	 */
	public boolean addEntry();

	/**
	 * Esce dal programma.
	 */
	public void exit();

	/**
	 * Scrive tutte le entry in chiaro su un file di testo.
	 * 
	 * @return true se il lanlarex &egrave; stato esportato, false altrimenti.
	 */
	public boolean export2TextFile();

	/**
	 * Carica il lanlarex da disco, decifrandolo con la chiave.
	 * 
	 * @return true se il lanlarex &egrave; stato caricato, false altrimenti.
	 */
	public boolean loadLanlarex();

	/**
	 * Chiede nuovi username e password per l'entry selezionata.
	 * 
	 * @return true se l'entry &egrave; stata modificata, false altrimenti.
	 */
	public boolean modificaEntry();

	/**
	 * Mostra nella lista gli ID di tutte le entry.
	 */
	public void printEntryList();

	/**
	 * Elimina l'entry selezionata.
	 * 
	 * @return true se l'entry &egrave; stata eliminata, false altrimenti.
	 */
	public boolean removeEntry();

	/**
	 * Salva su disco il lanlarex, cifrato con la chiave.
	 * 
	 * @return true se il lanlarex &egrave; stato salvato, false altrimenti.
	 */
	public boolean saveLanlarex();

	/**
	 * Mostra username e password dell'entry selezionata.
	 * 
	 * @return true se l'entry &egrave; stata trovata, false altrimenti.
	 */
	public boolean searchEntry();

	/**
	 * Chiede la nuova password del lanlarex e salva
	 * la chiave cifrata con essa.
	 */
	public void setFirstPassword();
}
