package lanlarex.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import lanlarex.IController;

/** 
 * Questa classe gestisce la finestra principale.
 * 
 */

public class LanlarexFrame extends JFrame {

	/**
	 * Every component field below starts null and is built on the first call to its getter. Always
	 * reach components through the getters, not the fields.
	 */
	private static final long serialVersionUID = 1L;
	private JMenuItem aboutMenuItem = null;
	private JButton addButton;
	private JMenuItem addMenuItem = null;
	private IController controller;
	private JMenu entryMenu = null;
	private JMenuItem exitMenuItem = null;
	private JMenuItem exportMenuItem = null;
	private JMenu infoMenu = null;
	private JPanel jContentPane = null;
	private JMenuBar jJMenuBar = null;
	private JLabel jLabel = null;
	private JMenuItem listMenuItem = null;
	private JList listViewer = null;
	private JMenuItem modifyMenuItem = null;
	private JMenuItem openMenuItem = null;
	private JMenuItem passwordMenuItem = null;
	private JMenu lanlarexMenu = null;
	private JButton removeButton;
	private JMenuItem removeMenuItem = null;
	private JButton saveButton;
	private JMenuItem saveMenuItem = null;
	private JButton showButton;
	private JMenuItem showMenuItem = null;
	private JTextField statusBar = null;
	private JToolBar toolBar;
	private JButton modifyButton;
	private JButton openButton;

	/**
	 * Crea la finestra principale con il controller
	 * e la lista delle entry indicati.
	 * 
	 */
	public LanlarexFrame(IController controller, JList listViewer) {
		super();
		// Both must be set before initialize(). It registers a mouse listener on listViewer, which
		// therefore must not be null, and every listener calls controller.
		this.controller=controller;
		this.listViewer=listViewer;
		initialize();
	}
	
	/**
	 * Chiama il controller e stampa sulla statusBar
	 * il risultato dell'evento.
	 * 
	 */
	private void addEntry(){
		// The controller reports only success or failure, and the status bar is the sole feedback.
		// The toolbar button and the menu item both route here, so they show the same text.
		if(controller.addEntry())
			getStatusBar().setText("Entry aggiunta correttamente.");
		else getStatusBar().setText("Entry non aggiunta.");
	}

	/**
	 * Prende la voce di menu "Informazioni".
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getAboutMenuItem() {
		// The listener is attached only inside this null check, so repeated calls never stack
		// extra listeners. Every getter in this class follows the same pattern.
		if (aboutMenuItem == null) {
			aboutMenuItem = new JMenuItem();
			aboutMenuItem.setText("Informazioni");
			// getResource returns null when /data/info.png is not on the classpath, and the
			// ImageIcon URL constructor then throws. Every icon path here must exist among the
			// packaged resources.
			aboutMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/info.png")));
			aboutMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					showAboutPanel();
				}
			});
		}
		return aboutMenuItem;
	}

	/**
	 * Prende il pulsante per l'aggiunta di 
	 * una nuova entry.
	 * Attiva il listener per l'evento di premuta
	 * del pulsante.
	 * 
	 * @return un oggetto javax.swing.JButton
	 */
	private JButton getAddButton() {
		if (addButton == null) {
			addButton = new JButton();
			addButton.setIcon(new ImageIcon(getClass().getResource("/data/add.png")));
			addButton.setToolTipText("Aggiungi una nuova coppia username-password");
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					addEntry();
				}
			});
		}
		return addButton;
	}

	/**
	 * Prende la voce di menu per l'aggiunta di 
	 * una nuova entry.
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getAddMenuItem() {
		if (addMenuItem == null) {
			addMenuItem = new JMenuItem();
			addMenuItem.setText("Aggiungi una coppia username/password");
			addMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/add.png")));
			addMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					addEntry();
				}
			});
		}
		return addMenuItem;
	}

	/**
	 * Prende il menu "Entry".
	 * Contiene i metodi per la gestione delle entry.
	 * 
	 * @return un oggetto javax.swing.JMenu
	 */
	private JMenu getEntryMenu() {
		if (entryMenu == null) {
			entryMenu = new JMenu();
			entryMenu.setText("Entry");
			entryMenu.add(getAddMenuItem());
			entryMenu.add(getRemoveMenuItem());
			entryMenu.add(getShowMenuItem());
			entryMenu.add(getModifyMenuItem());
			entryMenu.add(getListMenuItem());
		}
		return entryMenu;
	}

	/**
	 * Prende la voce di menu "Esci dal programma".
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getExitMenuItem() {
		if (exitMenuItem == null) {
			exitMenuItem = new JMenuItem();
			exitMenuItem.setText("Esci dal programma");
			exitMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/exit.png")));
			exitMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					controller.exit();
				}
			});
		}
		return exitMenuItem;
	}

	/**
	 * Prende la voce di menu "Esporta il lanlarex su un file di testo".
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getExportMenuItem() {
		if (exportMenuItem == null) {
			exportMenuItem = new JMenuItem();
			exportMenuItem.setText("Esporta il lanlarex su un file di testo");
			exportMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/export.png")));
			exportMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					// Export reports its result inline, with no helper method, because only this
					// menu item triggers it.
					if(controller.export2TextFile())
						getStatusBar().setText("Lanlarex esportato correttamente.");
					else getStatusBar().setText("Lanlarex non esportato.");
				}
			});
		}
		return exportMenuItem;
	}
	
	/**
	 * Prende il menu "?".
	 * Contiene la voce "Informazioni".
	 * 
	 * @return un oggetto javax.swing.JMenu
	 */
	private JMenu getInfoMenu() {
		if (infoMenu == null) {
			infoMenu = new JMenu();
			infoMenu.setText("?");
			infoMenu.add(getAboutMenuItem());
		}
		return infoMenu;
	}

	/**
	 * Prende il pannello contenente la barra degli
	 * strumenti, l'etichetta, la lista delle entry,
	 * la barra di stato.
	 * 
	 * @return un oggetto javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// Under BorderLayout the list in CENTER takes all remaining space. The status bar and
			// label keep their preferred height across the full width, and the toolbar keeps its
			// preferred width on the right.
			jContentPane.add(getStatusBar(), BorderLayout.SOUTH);
			jContentPane.add(getJLabel(), BorderLayout.NORTH);
			jContentPane.add(getToolBar(), BorderLayout.EAST);
			jContentPane.add(getListViewer(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * Prende la barra dei menu.
	 * 
	 * @return un oggetto javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getLanlarexMenu());
			jJMenuBar.add(getEntryMenu());
			jJMenuBar.add(getInfoMenu());
		}
		return jJMenuBar;
	}

	/**
	 * Prende l'etichetta superiore con la dicitura
	 * "Lista degli ID di tutte le entry nel lanlarex".
	 * 
	 * @return un oggetto javax.swing.JLabel
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText("Lista degli ID di tutte le entry nel lanlarex");
			jLabel.setVerticalTextPosition(SwingConstants.CENTER);
			jLabel.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel.setVerticalAlignment(SwingConstants.BOTTOM);
			// With the label in NORTH only the 30-pixel height counts. BorderLayout stretches the
			// width to the frame, so the 280 has no effect there.
			jLabel.setPreferredSize(new Dimension(280, 30));
		}
		return jLabel;
	}

	/**
	 * Prende la voce di menu "Mostra gli ID di tutte le coppie username/password".
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getListMenuItem() {
		if (listMenuItem == null) {
			listMenuItem = new JMenuItem();
			listMenuItem.setText("Mostra gli ID di tutte le coppie username/password");
			listMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/refresh.png")));
			listMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					controller.printEntryList();
				}
			});
		}
		return listMenuItem;
	}

	/**
	 * Prende la lista delle entry.
	 * 
	 * @return un oggetto javax.swing.JList
	 */
	private JList getListViewer() {
		// This one is not created lazily like the other getters. It returns the list given to the
		// constructor unchanged.
		return listViewer;
	}

	/**
	 * Prende il pulsante per la modifica di
	 * una entry.
	 * Attiva il listener per l'evento di premuta
	 * del pulsante.
	 * 
	 * @return un oggetto javax.swing.JButton
	 */
	private JButton getModifyButton() {
		if (modifyButton == null) {
			modifyButton = new JButton();
			modifyButton.setIcon(new ImageIcon(getClass().getResource("/data/modify.png")));
			modifyButton.setToolTipText("Modifica la riga selezionata");
			modifyButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					modifyEntry();
				}
			});
		}
		return modifyButton;
	}

	/**
	 * Prende la voce di menu per la modifica di
	 * una entry.
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getModifyMenuItem() {
		if (modifyMenuItem == null) {
			modifyMenuItem = new JMenuItem();
			modifyMenuItem.setText("Modifica username e password della riga selezionata");
			// VK_UNDEFINED is zero, which Swing treats as no mnemonic for this item.
			modifyMenuItem.setMnemonic(KeyEvent.VK_UNDEFINED);
			modifyMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/modify.png")));
			modifyMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					modifyEntry();
				}
			});
		}
		return modifyMenuItem;
	}

	/**
	 * Prende il pulsante per l'apertura di un
	 * lanlarex.
	 * Attiva il listener per l'evento di premuta
	 * del pulsante.
	 * 
	 * @return un oggetto javax.swing.JButton
	 */
	private JButton getOpenButton() {
		if (openButton == null) {
			openButton = new JButton();
			openButton.setIcon(new ImageIcon(getClass().getResource("/data/open.png")));
			openButton.setToolTipText("Apri il lanlarex");
			openButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					openList();
				}
			});
		}
		return openButton;
	}

	/**
	 * Prende la voce di menu per il caricamento del
	 * lanlarex.
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getOpenMenuItem() {
		if (openMenuItem == null) {
			openMenuItem = new JMenuItem();
			openMenuItem.setText("Carica il lanlarex da disco");
			// The third argument true makes Ctrl+O fire on key release, not on press. The other
			// accelerators use the same setting.
			openMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK, true));
			openMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/open.png")));
			openMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					openList();
				}
			});
		}
		return openMenuItem;
	}

	/**
	 * Prende la voce di menu "Cambia la password del lanlarex".
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getPasswordMenuItem() {
		if (passwordMenuItem == null) {
			passwordMenuItem = new JMenuItem();
			passwordMenuItem.setText("Cambia la password del lanlarex");
			passwordMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/password.png")));
			passwordMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					// Unlike the other actions, no result is written to the status bar for this
					// one.
					controller.setFirstPassword();
				}
			});
		}
		return passwordMenuItem;
	}

	/**
	 * Prende il menu "Lanlarex".
	 * Contiene i metodi per la gestione del lanlarex.
	 * 
	 * @return un oggetto javax.swing.JMenu
	 */
	private JMenu getLanlarexMenu() {
		if (lanlarexMenu == null) {
			lanlarexMenu = new JMenu();
			lanlarexMenu.setText("Lanlarex");
			lanlarexMenu.add(getOpenMenuItem());
			lanlarexMenu.add(getSaveMenuItem());
			lanlarexMenu.add(getExportMenuItem());
			lanlarexMenu.add(getPasswordMenuItem());
			// The separator sets Exit apart from the file actions above it.
			lanlarexMenu.add(new JSeparator());
			lanlarexMenu.add(getExitMenuItem());
		}
		return lanlarexMenu;
	}

	/**
	 * Prende il pulsante per la rimozione di
	 * una entry.
	 * Attiva il listener per l'evento di premuta
	 * del pulsante.
	 * 
	 * @return un oggetto javax.swing.JButton
	 */
	private JButton getRemoveButton() {
		if (removeButton == null) {
			removeButton = new JButton();
			removeButton.setIcon(new ImageIcon(getClass().getResource("/data/remove.png")));
			removeButton.setToolTipText("Cancella la riga selezionata");
			removeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					removeEntry();
				}
			});
		}
		return removeButton;
	}

	/**
	 * Prende la voce di menu per la rimozione di
	 * una entry.
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getRemoveMenuItem() {
		if (removeMenuItem == null) {
			removeMenuItem = new JMenuItem();
			removeMenuItem.setText("Elimina la riga selezionata");
			// Ctrl+Delete, fired on release like the other accelerators.
			removeMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_MASK, true));
			removeMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/remove.png")));
			removeMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					removeEntry();
				}
			});
		}
		return removeMenuItem;
	}

	/**
	 * Prende il pulsante per il salvataggio del
	 * lanlarex.
	 * Attiva il listener per l'evento di premuta
	 * del pulsante.
	 * 
	 * @return un oggetto javax.swing.JButton
	 */
	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setIcon(new ImageIcon(getClass().getResource("/data/save.png")));
			saveButton.setToolTipText("Salva il lanlarex");
			saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					saveList();
				}
			});
		}
		return saveButton;
	}

	/**
	 * Prende la voce di menu per il salvataggio del
	 * lanlarex.
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getSaveMenuItem() {
		if (saveMenuItem == null) {
			saveMenuItem = new JMenuItem();
			saveMenuItem.setText("Salva il lanlarex su disco");
			saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, true));
			saveMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/save.png")));
			saveMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					saveList();
				}
			});
		}
		return saveMenuItem;
	}

	/**
	 * Prende il pulsante per visualizzare
	 * una coppia username-password.
	 * Attiva il listener per l'evento di premuta
	 * del pulsante.
	 * 
	 * @return un oggetto javax.swing.JButton
	 */
	private JButton getShowButton() {
		if (showButton == null) {
			showButton = new JButton();
			showButton.setIcon(new ImageIcon(getClass().getResource("/data/view.png")));
			showButton.setToolTipText("Mostra username e password della riga selezionata");
			showButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					showEntry();
				}
			});
		}
		return showButton;
	}

	/**
	 * Prende la voce di menu per la visualizzazione di
	 * una coppia username-password.
	 * Attiva il listener per l'evento di attivazione
	 * della voce.
	 * 
	 * @return un oggetto javax.swing.JMenuItem
	 */
	private JMenuItem getShowMenuItem() {
		if (showMenuItem == null) {
			showMenuItem = new JMenuItem();
			showMenuItem.setText("Visualizza username e password della riga selezionata");
			// Ctrl+Enter shows the selected entry. A double click on a list row reaches the same
			// showEntry().
			showMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_MASK, true));
			showMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/view.png")));
			showMenuItem.setActionCommand("");
			showMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					showEntry();
				}
			});
		}
		return showMenuItem;
	}

	/**
	 * Prende la barra di stato, dove vengono
	 * stampati i messaggi di esito delle operazioni.
	 * 
	 * @return un oggetto javax.swing.JTextField
	 */
	private JTextField getStatusBar() {
		if (statusBar == null) {
			statusBar = new JTextField();
			// The field is read-only but left enabled, so its text keeps the normal black colour
			// instead of the greyed disabled look.
			statusBar.setEditable(false);
			statusBar.setForeground(Color.black);
			statusBar.setEnabled(true);
		}
		return statusBar;
	}

	/**
	 * Prende la barra degli strumenti.
	 * 
	 * @return un oggetto javax.swing.JToolBar
	 */
	private JToolBar getToolBar() {
		if (toolBar == null) {
			toolBar = new JToolBar();
			// Vertical orientation matches the toolbar's placement in the EAST region of the
			// content pane.
			toolBar.setOrientation(SwingConstants.VERTICAL);
			toolBar.add(getOpenButton());
			toolBar.add(getSaveButton());
			// The separator splits the open and save buttons from the entry buttons.
			toolBar.addSeparator();
			toolBar.add(getAddButton());
			toolBar.add(getRemoveButton());
			toolBar.add(getShowButton());
			toolBar.add(getModifyButton());
		}
		return toolBar;
	}

	/**
	 * Imposta: la barra dei menu, il contenitore,
	 * il titolo, grandezza finestra, posizione
	 * finestra. Attiva il listener per l'evento
	 * di chiusura della finestra.
	 * 
	 */
	private void initialize() {
		// The menu bar and content must be set before sizing. setSize comes before
		// setLocationRelativeTo(null), so the window is centred on screen using its final 640x480
		// size.
		this.setJMenuBar(getJJMenuBar());
		this.setContentPane(getJContentPane());
		this.setTitle("Lanlarex 1.4 beta");
		this.setSize(640, 480);
		this.setLocationRelativeTo(null);	
		Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/data/app.png"));
		this.setIconImage(icon);
		// Closing the window runs the same controller.exit() as the Exit menu item, so both paths
		// share one shutdown route.
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e) { 
				controller.exit();
			}
		});
		listViewer.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				// Only the second click of a burst opens the entry. A triple click reports counts
				// 1, 2 and 3, so showEntry() fires once.
				if(e.getClickCount()==2) showEntry();
			}
		});
	}
	
	/**
	 * Chiama il controller e stampa sulla statusBar
	 * il risultato dell'operazione.
	 * 
	 */
	private void modifyEntry(){
		if(controller.modificaEntry())
			getStatusBar().setText("Modifica avvenuta correttamente.");
		else getStatusBar().setText("Modifica non avvenuta.");
	}
	
	/**
	 * Chiama il controller e stampa sulla statusBar
	 * il risultato dell'operazione.
	 * 
	 */
	private void openList(){
		if(controller.loadLanlarex())
			getStatusBar().setText("Lanlarex caricato correttamente.");
		else getStatusBar().setText("Lanlarex non caricato.");
	}
	
	/**
	 * Chiama il controller e stampa sulla statusBar
	 * il risultato dell'operazione.
	 * 
	 */
	private void removeEntry(){
		if(controller.removeEntry())
			getStatusBar().setText("Rimozione della entry completata.");
		else getStatusBar().setText("Entry non rimossa.");
	}
	
	/**
	 * Chiama il controller e stampa sulla statusBar
	 * il risultato dell'operazione.
	 * 
	 */
	private void saveList(){
		if(controller.saveLanlarex())
			getStatusBar().setText("Lanlarex salvato correttamente.");
		else getStatusBar().setText("Lanlarex non salvato.");
	}
	
	/**
	 * Mostra la finestra "Informazioni".
	 * 
	 */
	private void showAboutPanel(){
		// A null parent centres the dialog on the screen rather than over this frame.
		JOptionPane.showMessageDialog(null,
		    "Lanlarex 1.4 beta"+
		    "\nMario Rossi 2009"+
		    "\nhttp://www.lanlarex.example",
		    "Informazioni",
		    JOptionPane.INFORMATION_MESSAGE,
		    new ImageIcon(getClass().getResource("/data/info.png")));           
	}
	
	/**
	 * Chiama il controller e stampa sulla statusBar
	 * il risultato dell'operazione.
	 * 
	 */
	private void showEntry(){
		// This is reached from the toolbar, the menu, Ctrl+Enter and a double click on the list.
		if(controller.searchEntry())
			getStatusBar().setText("Entry trovata.");
		else getStatusBar().setText("Entry non trovata.");
	}

}
