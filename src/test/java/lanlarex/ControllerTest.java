/*
 * Drives the main window through the Controller as a user would, using the Utente helpers. Each
 * test starts a Controller on a fresh temporary folder, so the first start() finds no key file and
 * sets a password. Before each button press, a daemon thread is started to answer the dialogs that
 * press opens, in order, with null closing a dialog. Results are read back from the status field
 * (stato), the ID list (ids) and the recorded dialog messages. Windows are disposed after each
 * test, so finestra() finds only that test's main window.
 */
package lanlarex;

import static lanlarex.Utente.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Collauda i lavori della finestra principale attraverso
 * il controller, come li usa un utente.
 * 
 */

public class ControllerTest {

	/**
	 * premi matches these strings exactly against the text or tooltip of the main window's buttons
	 * and menu items, so they must equal those labels.
	 */
	private static final String AGGIUNGI="Aggiungi una nuova coppia username-password";
	private static final String MOSTRA="Mostra username e password della riga selezionata";
	private static final String MODIFICA="Modifica la riga selezionata";
	private static final String RIMUOVI="Cancella la riga selezionata";
	private static final String PASSWORD="Cambia la password del lanlarex";

	/**
	 * The folder is new and empty for each test, so key, data and export files never carry over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder cartella=new TemporaryFolder();

	/**
	 * A dialog left unanswered blocks the test thread inside start() or a click; the timeout ends
	 * such a test instead of letting it hang.
	 */
	@Rule
	public Timeout timeout=Timeout.seconds(60);

	/**
	 * Chiude tutte le finestre dopo ogni prova.
	 */
	@After
	public void chiudiTutto() throws Exception {
		// Without this, a frame from an earlier test could still be showing and be picked up by
		// finestra().
		chiudi();
	}

	/**
	 * Prende gli ID mostrati nella lista.
	 */
	private static List<String> ids() {
		// Reads the model rather than the selection, so the result is the order printEntryList
		// set, which is the TreeMap's ID order.
		ListModel<String> model=lista().getModel();
		String[] ids=new String[model.getSize()];
		for (int i=0; i < ids.length; i++)
			ids[i]=model.getElementAt(i);
		return Arrays.asList(ids);
	}

	/**
	 * Aggiunge una entry con il pulsante della barra degli strumenti.
	 */
	private static String aggiungi(String... risposte) throws Exception {
		// The answering thread must run before the press, because premi blocks in invokeAndWait
		// until the modal dialogs close.
		Utente utente=risponde(risposte);
		premi(AGGIUNGI);
		utente.fine();
		return stato();
	}

	/**
	 * Preme un pulsante e risponde alle finestre che apre.
	 * 
	 * @return i messaggi delle finestre.
	 */
	private static List<String> premiERispondi(String nome, String... risposte) throws Exception {
		Utente utente=risponde(risposte);
		premi(nome);
		return utente.fine();
	}

	/**
	 * Al primo avvio si imposta la password, poi si accede con essa; "Informazioni" mostra la finestra.
	 */
	@Test
	public void primoAvvioImpostaLaPasswordEPoiAccede() throws Exception {
		File dir=cartella.getRoot();
		// "segreta" fills the new-password dialog; "OK" dismisses the confirmation message.
		Utente utente=risponde("segreta", "OK");
		assertTrue(new Controller(dir).start());
		assertEquals(Arrays.asList("Nuova password", "Password del lanlarex impostata."), utente.fine());
		assertNotNull(finestra());
		assertTrue(premiERispondi("Informazioni", "OK").get(0).startsWith("Lanlarex 1.4 beta"));
		// ISO-8859-1 maps every byte to one char, so the search covers the raw salt and ciphertext
		// bytes.
		assertFalse(new String(Files.readAllBytes(new File(dir, "lanlarex.key").toPath()), "ISO-8859-1").contains("segreta"));
		chiudi();
		// The key file now exists, so start() shows only the Log-in dialog.
		utente=risponde("segreta");
		assertTrue(new Controller(dir).start());
		assertEquals(Collections.singletonList("Log-in"), utente.fine());
		assertNotNull(finestra());
	}

	/**
	 * Una password errata o non inserita non apre la finestra principale.
	 */
	@Test
	public void passwordErrataONonInseritaTerminaSenzaFinestra() throws Exception {
		File dir=cartella.getRoot();
		// Closing the dialog gives a null password, so saveKey throws before writing and key stays
		// null.
		Utente utente=risponde(null, "OK");
		assertFalse(new Controller(dir).start());
		assertTrue(utente.fine().get(1).contains("Nessuna password inserita."));
		assertFalse(new File(dir, "lanlarex.key").exists());
		accedi(dir, "segreta");
		chiudi();
		// The wrong password derives a different AES key, so the GCM tag check in loadKey fails.
		utente=risponde("sbagliata", "OK");
		assertFalse(new Controller(dir).start());
		assertTrue(utente.fine().get(1).startsWith("Password errata"));
		utente=risponde(null, "OK");
		assertFalse(new Controller(dir).start());
		assertTrue(utente.fine().get(1).startsWith("Nessuna password inserita."));
		assertNull(finestra());
	}

	/**
	 * Dopo il cambio di password vale solo la nuova, e il lanlarex salvato prima si apre ancora.
	 */
	@Test
	public void cambioPasswordValeAlProssimoAvvioEIlLanlarexSiApreAncora() throws Exception {
		File dir=cartella.getRoot();
		accedi(dir, "vecchia");
		aggiungi("posta", "mario", "m4r10");
		premi("Salva il lanlarex su disco");
		// setFirstPassword reuses the existing key and stores it under a new salt and the new
		// password, so lanlarex.dat saved earlier still decrypts.
		premiERispondi(PASSWORD, "nuova", "OK");
		chiudi();
		Utente utente=risponde("vecchia", "OK");
		assertFalse(new Controller(dir).start());
		utente.fine();
		accedi(dir, "nuova");
		premi("Carica il lanlarex da disco");
		assertEquals("Lanlarex caricato correttamente.", stato());
		assertEquals(Arrays.asList("posta"), ids());
	}

	/**
	 * Aggiunge, elenca, mostra, modifica e rimuove le entry.
	 */
	@Test
	public void aggiungiElencaMostraModificaRimuovi() throws Exception {
		accedi(cartella.getRoot(), "segreta");
		assertEquals("Entry aggiunta correttamente.", aggiungi("zeta", "uz", "pz"));
		assertEquals("Entry aggiunta correttamente.", aggiungi("alfa", "ua", "pa"));
		assertEquals(Arrays.asList("alfa", "zeta"), ids());
		// Emptying the list directly proves that the next press rebuilds it from the Lanlarex.
		lista().setListData(new String[0]);
		premi("Mostra gli ID di tutte le coppie username/password");
		assertEquals(Arrays.asList("alfa", "zeta"), ids());

		seleziona("alfa");
		assertEquals(Arrays.asList("Username: ua\nPassword: pa"), premiERispondi(MOSTRA, "OK"));
		assertEquals("Entry trovata.", stato());

		premiERispondi(MODIFICA, "ua2", "pa2");
		assertEquals("Modifica avvenuta correttamente.", stato());
		assertEquals(Arrays.asList("Username: ua2\nPassword: pa2"), premiERispondi(MOSTRA, "OK"));

		premi(RIMUOVI);
		assertEquals("Rimozione della entry completata.", stato());
		assertEquals(Arrays.asList("zeta"), ids());
	}

	/**
	 * Un ID vuoto, annullato o gi&agrave; presente, o una finestra annullata, non aggiungono niente.
	 */
	@Test
	public void entryNonAggiunteSenzaIdOConIdDoppioOAnnullate() throws Exception {
		accedi(cartella.getRoot(), "segreta");
		aggiungi("alfa", "ua", "pa");
		assertEquals("Entry non aggiunta.", aggiungi(""));
		// The cast makes the varargs array hold one null answer instead of being a null array.
		assertEquals("Entry non aggiunta.", aggiungi((String) null));
		assertEquals("Entry non aggiunta.", aggiungi("alfa"));
		// Cancelling the username skips the password dialog, so only two dialogs are expected.
		assertEquals("Entry non aggiunta.", aggiungi("beta", null));
		assertEquals("Entry non aggiunta.", aggiungi("beta", "ub", null));
		assertEquals(Arrays.asList("alfa"), ids());
		seleziona("alfa");
		assertEquals(Arrays.asList("Username: ua\nPassword: pa"), premiERispondi(MOSTRA, "OK"));
	}

	/**
	 * Senza riga selezionata, o annullando la modifica, le entry non cambiano.
	 */
	@Test
	public void senzaSelezioneOAnnullandoNienteCambia() throws Exception {
		accedi(cartella.getRoot(), "segreta");
		aggiungi("alfa", "ua", "pa");
		// With nothing selected, getSelectedValue is null and getEntry throws, so all three
		// actions report failure.
		seleziona(null);
		premi(MOSTRA);
		assertEquals("Entry non trovata.", stato());
		premi(MODIFICA);
		assertEquals("Modifica non avvenuta.", stato());
		premi(RIMUOVI);
		assertEquals("Entry non rimossa.", stato());
		seleziona("alfa");
		// The setters run only after both answers, so cancelling the password leaves the username
		// unchanged too.
		premiERispondi(MODIFICA, "ua2", null);
		assertEquals("Modifica non avvenuta.", stato());
		assertEquals(Arrays.asList("Username: ua\nPassword: pa"), premiERispondi(MOSTRA, "OK"));
		assertEquals(Arrays.asList("alfa"), ids());
	}

	/**
	 * Salva, riapre dopo un nuovo avvio ed esporta il lanlarex; senza file non carica niente.
	 */
	@Test
	public void salvaRiapriEdEsporta() throws Exception {
		File dir=cartella.getRoot();
		accedi(dir, "segreta");
		// No lanlarex.dat exists yet, so reading it throws and loadLanlarex returns false.
		premi("Carica il lanlarex da disco");
		assertEquals("Lanlarex non caricato.", stato());
		aggiungi("posta", "mario", "m4r10");
		aggiungi("banca", "rossi", "b4nc4");
		premi("Salva il lanlarex su disco");
		assertEquals("Lanlarex salvato correttamente.", stato());
		assertFalse(new String(Files.readAllBytes(new File(dir, "lanlarex.dat").toPath()), "ISO-8859-1").contains("m4r10"));

		premi("Esporta il lanlarex su un file di testo");
		assertEquals("Lanlarex esportato correttamente.", stato());
		// "banca" comes first although it was added second, because the export walks the TreeMap
		// in ID order.
		assertEquals(Arrays.asList("ID: banca\tUsername: rossi\tPassword: b4nc4", "ID: posta\tUsername: mario\tPassword: m4r10"),
				Files.readAllLines(new File(dir, "lanlarex.txt").toPath()));

		chiudi();
		accedi(dir, "segreta");
		// A new Controller starts with an empty Lanlarex until the file is loaded.
		assertEquals(Collections.emptyList(), ids());
		premi("Carica il lanlarex da disco");
		assertEquals(Arrays.asList("banca", "posta"), ids());
		seleziona("posta");
		assertEquals(Arrays.asList("Username: mario\nPassword: m4r10"), premiERispondi(MOSTRA, "OK"));
	}
}
