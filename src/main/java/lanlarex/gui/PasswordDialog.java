package lanlarex.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

/**
 * Questa classe gestisce l'interfaccia
 * per l'inserimento della password.
 * 
 */

public class PasswordDialog extends JDialog implements KeyListener {

	private static final long serialVersionUID = 1L;
	private JButton jButton = null;
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JLabel jLabelIcon = null;
	private JPanel jPanel = null;
	private JPasswordField jPasswordField1 = null;
	/**
	 * This stays null until the user first submits. Each later submit replaces it with a new array
	 * read from the field.
	 */
	private char[] password;

	/**
	 * Istanzia il componente.
	 */
	public PasswordDialog() {
		super();
		initialize();
	}

	/**
	 * Prende il pulsante per l'invio della password.
	 * Attiva il listener per l'evento di premuta del
	 * pulsante.
	 * 
	 * @return un oggetto javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText("OK");
			jButton.setHorizontalAlignment(SwingConstants.RIGHT);
			jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					// Read the field before clearing it. getPassword() returns a fresh array, so
					// the stored value survives the setText("") below, which empties the field for
					// the next showing.
					password=getJPasswordField1().getPassword();
					setVisible(false);
					getJPasswordField1().setText("");
				}
			});
		}
		return jButton;
	}

	/**
	 * Prende l'interfaccia.
	 * 
	 * @return un contenitore javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
			jContentPane.add(getJLabelIcon(), BorderLayout.WEST);
		}
		return jContentPane;
	}

	/**
	 * Prende l'icona.
	 * 
	 * @return un oggetto javax.swing.JLabel
	 */
	private JLabel getJLabelIcon() {
		if (jLabelIcon == null) {
			jLabelIcon = new JLabel();
			jLabelIcon.setText("");
			jLabelIcon.setHorizontalTextPosition(SwingConstants.CENTER);
			jLabelIcon.setHorizontalAlignment(SwingConstants.CENTER);
			jLabelIcon.setPreferredSize(new Dimension(50, 50));
			jLabelIcon.setIcon(new ImageIcon(getClass().getResource("/data/password.png")));
		}
		return jLabelIcon;
	}

	/**
	 * Prende il pannello.
	 * 
	 * @return un contenitore javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			// Rows are: label 0, field 1, button 3. Row 2 holds no component, and GridBagLayout
			// gives empty rows no height, so the button sits directly under the field.
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("Inserisci la password: ");
			jLabel.setPreferredSize(new Dimension(139, 15));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 3;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridx = 1;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJPasswordField1(), gridBagConstraints);
			jPanel.add(getJButton(), gridBagConstraints1);
			jPanel.add(jLabel, gridBagConstraints3);
		}
		return jPanel;
	}

	/**
	 * Prende il campo di testo per l'inserimento
	 * della password. Attiva il KeyListener per
	 * il listener che gestisce la pressione di Enter.
	 * 
	 * @return un oggetto javax.swing.JPasswordField
	 */
	private JPasswordField getJPasswordField1() {
		if (jPasswordField1 == null) {
			jPasswordField1 = new JPasswordField();
			jPasswordField1.setColumns(20);
			// The dialog itself is the key listener, and keyPressed handles Enter.
			jPasswordField1.addKeyListener(this);
		}
		return jPasswordField1;
	}
	
	/**
	 * Restituisce la password inserita.
	 * 
	 * @return la password inserita in jPasswordField1.
	 */
	public char[] getPassword() {
		return password;
	}

	/**
	 * Imposta il titolo del componente, la sua
	 * grandezza, l'icona e l'interfaccia.
	 * 
	 */
	private void initialize() {
		this.setTitle("Log-in");
		this.setContentPane(getJContentPane());
		// Being modal, setVisible(true) blocks the caller until OK or Enter hides the dialog, so
		// getPassword() can be read right after it returns.
		this.setModal(true);
		this.setSize(300, 100);
		this.setLocationRelativeTo(null);	
		Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/data/app.png"));
		this.setIconImage(icon);
	}
	
	/**
	 * Se viene premuto INVIO, memorizza la password
	 * inserita e nasconde la finestra.
	 * 
	 * @param e l'evento.
	 */
	public void keyPressed(KeyEvent e){
		// These are the same three steps as the OK button, so keep the two in step if either
		// changes.
		if(e.getKeyCode()==KeyEvent.VK_ENTER){
			password=getJPasswordField1().getPassword();
			setVisible(false);
			getJPasswordField1().setText("");
		}
	}

	/**
	 * Non implementato.
	 * 
	 * @param e l'evento.
	 */
	public void keyReleased(KeyEvent e){
		
	}

	/**
	 * Non implementato.
	 * 
	 * @param e l'evento.
	 */
	public void keyTyped(KeyEvent e){
		
	}
}
