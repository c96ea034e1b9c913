package lanlarex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import lanlarex.gui.LanlarexFrame;

/**
 * Un utente che usa la finestra principale e risponde
 * alle finestre di dialogo come farebbe una persona.
 * 
 */

public class Utente extends Thread {

	/**
	 * Answers are used in order, one per dialog. Null closes the dialog.
	 */
	private final String[] risposte;
	private final List<String> messaggi=new ArrayList<String>();

	/**
	 * Crea l'utente con le risposte da dare, in ordine.
	 * 
	 * @param risposte il testo da scrivere in ogni finestra, null per chiuderla.
	 */
	private Utente(String[] risposte) {
		this.risposte=risposte;
		// Daemon, so a helper stuck waiting does not keep the JVM alive.
		setDaemon(true);
	}

	/**
	 * Fa rispondere un nuovo utente alle prossime finestre di dialogo.
	 * 
	 * @param risposte il testo da scrivere in ogni finestra, null per chiuderla.
	 * @return un oggetto lanlarex.Utente
	 */
	public static Utente risponde(String... risposte) {
		Utente utente=new Utente(risposte);
		// Started before the action because JOptionPane dialogs block the calling thread until
		// answered.
		utente.start();
		return utente;
	}

	/**
	 * Aspetta che l'utente abbia risposto a tutte le finestre.
	 * 
	 * @return il messaggio o il titolo di ogni finestra.
	 */
	public List<String> fine() throws InterruptedException {
		// Still alive after 10 s means fewer dialogs opened than there were answers.
		join(10000);
		assertFalse("finestre di dialogo mancanti: " + messaggi, isAlive());
		return messaggi;
	}

	/**
	 * Per ogni risposta aspetta una finestra di dialogo, ne legge il
	 * messaggio, scrive la risposta e preme il primo pulsante.
	 */
	public void run() {
		try {
			for (final String risposta : risposte) {
				JDialog dialog=null;
				// Polls every 50 ms and keeps the last showing dialog.
				while (dialog == null) {
					Thread.sleep(50);
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing())
							dialog=(JDialog) w;
				}
				final JDialog d=dialog;
				// Components are read and changed only on the event thread.
				SwingUtilities.invokeAndWait(() -> {
					JOptionPane pane=trova(d, JOptionPane.class, null);
					// Without a JOptionPane, as in PasswordDialog, the title is recorded, as in
					// "Log-in".
					messaggi.add(pane == null ? d.getTitle() : String.valueOf(pane.getMessage()));
					if (risposta == null) {
						// Acts like the user closing the window, which the code under test sees as
						// a cancel.
						d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
						return;
					}
					JTextField campo=trova(d, JTextField.class, null);
					if (campo != null)
						campo.setText(risposta);
					// The first button found is pressed as the confirm button.
					trova(d, JButton.class, null).doClick();
				});
				// Waits until it is hidden, so the next answer does not reuse the same dialog.
				while (d.isShowing())
					Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Avvia un controller per la cartella e fa il log-in con la
	 * password; al primo avvio la password viene impostata.
	 * 
	 * @return un oggetto lanlarex.Controller
	 */
	public static Controller accedi(File cartella, String password) throws Exception {
		Controller controller=new Controller(cartella);
		// First run needs an extra "OK" for the confirmation message.
		Utente utente=new File(cartella, "lanlarex.key").exists() ? risponde(password) : risponde(password, "OK");
		assertTrue(controller.start());
		utente.fine();
		return controller;
	}

	/**
	 * Chiude tutte le finestre.
	 */
	public static void chiudi() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/**
	 * Prende l'ultima finestra principale aperta.
	 * 
	 * @return un oggetto lanlarex.gui.LanlarexFrame
	 */
	public static LanlarexFrame finestra() {
		LanlarexFrame finestra=null;
		for (Frame f : Frame.getFrames())
			if (f instanceof LanlarexFrame && f.isShowing())
				finestra=(LanlarexFrame) f;
		return finestra;
	}

	/**
	 * Prende la lista degli ID della finestra principale.
	 * 
	 * @return un oggetto javax.swing.JList
	 */
	@SuppressWarnings("unchecked")
	public static JList<String> lista() {
		return trova(finestra(), JList.class, null);
	}

	/**
	 * Preme il pulsante o la voce di menu della finestra principale
	 * che ha il testo o il suggerimento indicato.
	 */
	public static void premi(String nome) throws Exception {
		AbstractButton pulsante=trova(finestra(), AbstractButton.class, nome);
		SwingUtilities.invokeAndWait(pulsante::doClick);
	}

	/**
	 * Seleziona una riga della lista, null per nessuna.
	 */
	public static void seleziona(String id) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			lista().clearSelection();
			lista().setSelectedValue(id, false);
		});
	}

	/**
	 * Prende il testo della barra di stato.
	 * 
	 * @return un oggetto java.lang.String
	 */
	public static String stato() {
		return trova(finestra(), JTextField.class, null).getText();
	}

	/**
	 * Cerca in un contenitore, e nei suoi menu, il primo componente del tipo
	 * indicato, con il testo o il suggerimento indicato se non &egrave; null.
	 * 
	 * @return il componente, null se non c'&egrave;.
	 */
	private static <T> T trova(Container contenitore, Class<T> tipo, String nome) {
		// Menu items are not normal children, so getMenuComponents is used to reach them.
		Component[] figli=contenitore instanceof JMenu ? ((JMenu) contenitore).getMenuComponents() : contenitore.getComponents();
		for (Component figlio : figli) {
			// Depth-first, first match wins. With a non-null name, the type must be a button type,
			// or the cast fails.
			if (tipo.isInstance(figlio) && (nome == null || nome.equals(((AbstractButton) figlio).getText())
					|| nome.equals(((AbstractButton) figlio).getToolTipText())))
				return tipo.cast(figlio);
			T trovato=figlio instanceof Container ? trova((Container) figlio, tipo, nome) : null;
			if (trovato != null)
				return trovato;
		}
		return null;
	}
}
