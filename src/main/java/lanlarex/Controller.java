package lanlarex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JList;
import javax.swing.JOptionPane;

import lanlarex.exception.EntryNotFoundException;
import lanlarex.exception.KeyLoadingException;
import lanlarex.exception.KeySavingException;
import lanlarex.gui.LanlarexFrame;
import lanlarex.gui.PasswordDialog;

/**
 * Questa classe gestisce il lanlarex, la chiave
 * che lo cifra e i file nella cartella di lavoro.
 * 
 */

public class Controller implements IController {

	/**
	 * All three files are resolved inside the working folder. The data file can only be read with
	 * the key stored in the key file beside it.
	 */
	private static final String EXPORT_FILE = "lanlarex.txt";
	private static final String KEY_FILE = "lanlarex.key";
	private static final String LANLAREX_FILE = "lanlarex.dat";
	private File folder;
	/**
	 * Stays null until a first password is set or a log-in succeeds. While it is null, crypt
	 * throws, so saveLanlarex and loadLanlarex return false.
	 */
	private Key key = null;
	private Lanlarex lanlarex = new Lanlarex();
	private JList<String> listViewer = new JList<String>();

	/**
	 * Crea il controller per la cartella di lavoro indicata.
	 * 
	 * @param folder la cartella dove stanno i file del lanlarex.
	 */
	public Controller(File folder) {
		this.folder=folder;
	}

	/**
	 * Chiede ID, username e password e aggiunge la nuova entry.
	 * 
	 * @return true se l'entry &egrave; stata aggiunta, false altrimenti.
	 */
	public boolean addEntry() {
		String id=ask("ID della nuova entry:", "");
		// An empty, cancelled or existing ID is rejected here. So addEntry never replaces an
		// entry, even though Lanlarex.addEntry would.
		if (id == null || id.isEmpty() || lanlarex.getIDs().contains(id))
			return false;
		String username=ask("Username:", "");
		// Cancelling the username skips the password dialog, so this one null check covers both
		// cancels.
		String password=username == null ? null : ask("Password:", "");
		if (password == null)
			return false;
		lanlarex.addEntry(new Entry(id, username, password));
		printEntryList();
		return true;
	}

	/**
	 * Mostra una finestra che chiede un testo.
	 * 
	 * @param message la domanda.
	 * @param value il testo iniziale.
	 * @return il testo inserito, null se la finestra &egrave; annullata.
	 */
	private String ask(String message, String value) {
		return (String) JOptionPane.showInputDialog(null, message, "Lanlarex",
				JOptionPane.QUESTION_MESSAGE, null, null, value);
	}

	/**
	 * Chiede una password con il PasswordDialog.
	 * 
	 * @param title il titolo della finestra.
	 * @return la password inserita, null se la finestra &egrave; chiusa.
	 */
	private char[] askPassword(String title) {
		PasswordDialog dialog=new PasswordDialog();
		dialog.setTitle(title);
		dialog.setVisible(true);
		dialog.dispose();
		return dialog.getPassword();
	}

	/**
	 * Cifra o decifra dei dati con AES/GCM. I dati
	 * cifrati iniziano con il vettore di inizializzazione.
	 * 
	 * @param mode Cipher.ENCRYPT_MODE o Cipher.DECRYPT_MODE.
	 * @param key la chiave.
	 * @param data i dati.
	 * @return i dati cifrati o decifrati.
	 * @throws GeneralSecurityException se i dati o la chiave non sono validi.
	 */
	private static byte[] crypt(int mode, Key key, byte[] data) throws GeneralSecurityException {
		Cipher cipher=Cipher.getInstance("AES/GCM/NoPadding");
		if (mode == Cipher.DECRYPT_MODE) {
			// Input layout: 12-byte IV, then ciphertext with a 16-byte tag. Input shorter than 12
			// bytes throws. A wrong key or altered data fails the tag check and throws.
			cipher.init(mode, key, new GCMParameterSpec(128, data, 0, 12));
			return cipher.doFinal(data, 12, data.length - 12);
		}
		// Each encryption gets a fresh random IV, because GCM must never reuse an IV with the same
		// key.
		byte[] iv=random(12);
		cipher.init(mode, key, new GCMParameterSpec(128, iv));
		// The copy puts the IV first and leaves room for the output, which includes the tag.
		// Example: 100 bytes in gives 12 + 100 + 16 = 128 bytes out.
		byte[] result=Arrays.copyOf(iv, 12 + cipher.getOutputSize(data.length));
		cipher.doFinal(data, 0, data.length, result, 12);
		return result;
	}

	/**
	 * Esce dal programma.
	 */
	public void exit() {
		System.exit(0);
	}

	/**
	 * Scrive tutte le entry in chiaro sul file di testo.
	 * 
	 * @return true se il lanlarex &egrave; stato esportato, false altrimenti.
	 */
	public boolean export2TextFile() {
		try {
			PrintWriter out=new PrintWriter(new File(folder, EXPORT_FILE), "UTF-8");
			for (Entry entry : lanlarex.getEntries())
				out.println("ID: " + entry.getId() + "\tUsername: " + entry.getUsername()
						+ "\tPassword: " + entry.getPassword());
			out.close();
			// PrintWriter does not throw on write errors. checkError is the only way they show up.
			return !out.checkError();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Carica e decifra il lanlarex da disco, e mostra i suoi ID.
	 * 
	 * @return true se il lanlarex &egrave; stato caricato, false altrimenti.
	 */
	public boolean loadLanlarex() {
		try {
			// Any failure returns before the assignment, so the entries already in memory stay as
			// they were.
			byte[] data=crypt(Cipher.DECRYPT_MODE, key, Files.readAllBytes(new File(folder, LANLAREX_FILE).toPath()));
			lanlarex=(Lanlarex) new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
		} catch (Exception e) {
			return false;
		}
		printEntryList();
		return true;
	}

	/**
	 * Carica la chiave da disco, decifrandola con la password.
	 * 
	 * @param password la password del lanlarex.
	 * @throws KeyLoadingException se la password &egrave; errata o
	 * il file della chiave non si pu&ograve; leggere.
	 */
	private void loadKey(char[] password) throws KeyLoadingException {
		if (password == null)
			throw new KeyLoadingException("Nessuna password inserita.");
		try {
			byte[] data=Files.readAllBytes(new File(folder, KEY_FILE).toPath());
			// Key file layout: 16-byte salt, then the crypt output. Example: a 16-byte key gives a
			// 16 + 12 + 16 + 16 = 60 byte file.
			byte[] encoded=crypt(Cipher.DECRYPT_MODE, passwordKey(password, Arrays.copyOf(data, 16)),
					Arrays.copyOfRange(data, 16, data.length));
			// Set only after decryption succeeds, so a wrong password leaves key null.
			key=new SecretKeySpec(encoded, "AES");
		} catch (Exception e) {
			throw new KeyLoadingException("Password errata o chiave illeggibile.");
		}
	}

	/**
	 * Chiede nuovi username e password per l'entry selezionata.
	 * 
	 * @return true se l'entry &egrave; stata modificata, false altrimenti.
	 */
	public boolean modificaEntry() {
		try {
			// With no row selected the value is null, and getEntry throws, so this returns false.
			Entry entry=lanlarex.getEntry(listViewer.getSelectedValue());
			String username=ask("Nuovo username per " + entry.getId() + ":", entry.getUsername());
			String password=username == null ? null : ask("Nuova password per " + entry.getId() + ":", entry.getPassword());
			if (password == null)
				return false;
			// Both fields are set only after both answers arrive, so a cancel changes nothing. The
			// entry is changed in place and reaches disk only with saveLanlarex.
			entry.setUsername(username);
			entry.setPassword(password);
			return true;
		} catch (EntryNotFoundException e) {
			return false;
		}
	}

	/**
	 * Ricava dalla password e dal sale la chiave AES
	 * che cifra la chiave del lanlarex (PBKDF2).
	 * 
	 * @param password la password del lanlarex.
	 * @param salt il sale.
	 * @return un oggetto java.security.Key
	 * @throws GeneralSecurityException se PBKDF2 non &egrave; disponibile.
	 */
	private static Key passwordKey(char[] password, byte[] salt) throws GeneralSecurityException {
		SecretKeyFactory factory=SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
		// 65536 iterations and 128 bits give an AES-128 key. Changing either value makes existing
		// key files unreadable.
		byte[] encoded=factory.generateSecret(new PBEKeySpec(password, salt, 65536, 128)).getEncoded();
		return new SecretKeySpec(encoded, "AES");
	}

	/**
	 * Mostra nella lista gli ID di tutte le entry, in ordine.
	 */
	public void printEntryList() {
		// The IDs come from a TreeMap, so the list is always sorted.
		listViewer.setListData(new Vector<String>(lanlarex.getIDs()));
	}

	/**
	 * Prende dei byte casuali.
	 * 
	 * @param length quanti byte.
	 * @return un array di byte casuali.
	 */
	private static byte[] random(int length) {
		byte[] bytes=new byte[length];
		new SecureRandom().nextBytes(bytes);
		return bytes;
	}

	/**
	 * Elimina l'entry selezionata dal lanlarex e dalla lista.
	 * 
	 * @return true se l'entry &egrave; stata eliminata, false altrimenti.
	 */
	public boolean removeEntry() {
		try {
			lanlarex.removeEntry(listViewer.getSelectedValue());
		} catch (EntryNotFoundException e) {
			return false;
		}
		printEntryList();
		return true;
	}

	/**
	 * Cifra con la chiave e salva su disco il lanlarex.
	 * 
	 * @return true se il lanlarex &egrave; stato salvato, false altrimenti.
	 */
	public boolean saveLanlarex() {
		try {
			ByteArrayOutputStream bytes=new ByteArrayOutputStream();
			ObjectOutputStream out=new ObjectOutputStream(bytes);
			out.writeObject(lanlarex);
			out.close();
			Files.write(new File(folder, LANLAREX_FILE).toPath(), crypt(Cipher.ENCRYPT_MODE, key, bytes.toByteArray()));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Salva su disco la chiave, cifrata con la password.
	 * Il file contiene il sale seguito dalla chiave cifrata.
	 * 
	 * @param newKey la chiave da salvare.
	 * @param password la password del lanlarex.
	 * @throws KeySavingException se la password manca o
	 * il file della chiave non si pu&ograve; scrivere.
	 */
	private void saveKey(Key newKey, char[] password) throws KeySavingException {
		if (password == null)
			throw new KeySavingException("Nessuna password inserita.");
		try {
			// A new salt on each save, so the same password gives a different key file every time.
			byte[] salt=random(16);
			byte[] data=crypt(Cipher.ENCRYPT_MODE, passwordKey(password, salt), newKey.getEncoded());
			// Overwrites the key file but not the lanlarex key itself, so lanlarex.dat still opens
			// after a password change.
			FileOutputStream out=new FileOutputStream(new File(folder, KEY_FILE));
			out.write(salt);
			out.write(data);
			out.close();
		} catch (Exception e) {
			throw new KeySavingException("Impossibile salvare la chiave.");
		}
	}

	/**
	 * Mostra username e password dell'entry selezionata.
	 * 
	 * @return true se l'entry &egrave; stata trovata, false altrimenti.
	 */
	public boolean searchEntry() {
		try {
			Entry entry=lanlarex.getEntry(listViewer.getSelectedValue());
			JOptionPane.showMessageDialog(null, "Username: " + entry.getUsername()
					+ "\nPassword: " + entry.getPassword(), entry.getId(), JOptionPane.INFORMATION_MESSAGE);
			return true;
		} catch (EntryNotFoundException e) {
			return false;
		}
	}

	/**
	 * Chiede la nuova password del lanlarex e salva la chiave
	 * cifrata con essa. Se la chiave non c'&egrave; ancora, la crea.
	 */
	public void setFirstPassword() {
		// An existing key is reused so saved data stays readable. A new random 128-bit key is made
		// only on first run.
		Key newKey=key != null ? key : new SecretKeySpec(random(16), "AES");
		try {
			saveKey(newKey, askPassword("Nuova password"));
			// Assigned only after the file is written. A failed first save leaves key null, and
			// start then returns false.
			key=newKey;
			JOptionPane.showMessageDialog(null, "Password del lanlarex impostata.");
		} catch (KeySavingException e) {
			JOptionPane.showMessageDialog(null, "Password non impostata. " + e.getMessage(),
					"Lanlarex", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Avvia il programma. Al primo avvio chiede la nuova password e crea
	 * la chiave, poi chiede la password e carica la chiave. Se riesce
	 * mostra la finestra principale.
	 * 
	 * @return true se il log-in &egrave; riuscito, false altrimenti.
	 */
	public boolean start() {
		// A missing key file is what marks the first run.
		if (!new File(folder, KEY_FILE).exists())
			setFirstPassword();
		else try {
			loadKey(askPassword("Log-in"));
		} catch (KeyLoadingException e) {
			JOptionPane.showMessageDialog(null, e.getMessage() + " Il programma termina.",
					"Log-in", JOptionPane.ERROR_MESSAGE);
		}
		// Null here means the first password or the log-in failed.
		if (key == null)
			return false;
		new LanlarexFrame(this, listViewer).setVisible(true);
		return true;
	}
}
