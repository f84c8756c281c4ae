package gui;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * class, which implements the actions to be taken, when a window is closed.
 * Closing the PopupTokenTable keeps the program running, every other window
 * exits it
 * 
 */
public class MyWindowAdapter extends MyOverallWindowAdapter {

	/**
	 * Does nothing beyond the superclass constructor; all behavior is in windowClosing().
	 */
	public MyWindowAdapter() {

	}// end of MyWindowAdapter()

	public void windowClosing(WindowEvent e) {
		System.out.println("...closing window e \"" + e.toString() + "\"...\n");
		System.out.println(e.getSource() + " und " + e.getWindow());
		JFrame source = (JFrame) e.getSource();
		// Only a frame titled exactly like the PopupTokenTable frame (ignoring case) may close
		// without exiting; every other JFrame ends the whole program.
		if (0 != (source.getTitle()
				.compareToIgnoreCase("Uebersicht der evaluierten Token"))) {
			System.out.println("...EXIT!...\n");
			System.exit(0);
		}

	}// end of windowClosing()

}
