package lanlarex;

import java.io.File;

/**
 * Questa classe avvia il programma nella
 * cartella in cui viene lanciato.
 * 
 */

public class Main {

	/**
	 * Crea il controller e fa il log-in; se non
	 * riesce, esce dal programma.
	 * 
	 * @param args non usati.
	 */
	public static void main(String[] args) {
		// The key and data files are read and written in the current directory.
		Controller controller=new Controller(new File("."));
		if (!controller.start())
			controller.exit();
	}
}
