package lanlarex;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;
import java.util.TreeMap;

import lanlarex.exception.EntryNotFoundException;

/**
 * Questa classe contiene le entry del lanlarex,
 * ordinate per ID.
 * 
 */

public class Lanlarex implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The sorted map gives ID order to the list and the export. Putting an existing ID replaces
	 * that entry.
	 */
	private TreeMap<String, Entry> entries = new TreeMap<String, Entry>();

	/**
	 * Aggiunge una entry, o sostituisce quella
	 * con lo stesso ID.
	 * 
	 * @param entry la entry da aggiungere.
	 */
	public void addEntry(Entry entry) {
		entries.put(entry.getId(), entry);
	}

	/**
	 * Prende tutte le entry, in ordine di ID.
	 * 
	 * @return un oggetto java.util.Collection
	 */
	public Collection<Entry> getEntries() {
		// Returns the map's live view, not a copy.
		return entries.values();
	}

	/**
	 * Prende la entry con l'ID indicato.
	 * 
	 * @param id l'ID della entry.
	 * @return un oggetto lanlarex.Entry
	 * @throws EntryNotFoundException se l'ID non &egrave; nel lanlarex.
	 */
	public Entry getEntry(String id) throws EntryNotFoundException {
		if (id == null || !entries.containsKey(id))
			throw new EntryNotFoundException("Entry non trovata: " + id);
		return entries.get(id);
	}

	/**
	 * Prende gli ID di tutte le entry, in ordine.
	 * 
	 * @return un oggetto java.util.Set
	 */
	public Set<String> getIDs() {
		// Returns the map's live view, not a copy, so it reflects later additions and removals.
		return entries.keySet();
	}

	/**
	 * Elimina la entry con l'ID indicato.
	 * 
	 * @param id l'ID della entry.
	 * @throws EntryNotFoundException se l'ID non &egrave; nel lanlarex.
	 */
	public void removeEntry(String id) throws EntryNotFoundException {
		// Going through getEntry means a null or missing ID throws instead of being ignored.
		entries.remove(getEntry(id).getId());
	}
}
