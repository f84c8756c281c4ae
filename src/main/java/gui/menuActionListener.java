/*
 * Acts on menu clicks by comparing the clicked item's text, ignoring case, with three fixed
 * labels. These clear the database through gui_main, show a German help dialog over the main
 * frame, or end the JVM. The checks are independent ifs, so an item whose text matches none of
 * them does nothing.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * ActionListener of the items of the menu; the items are told apart by their
 * text, so renaming an item in buildMenu requires the same change here
 */
public class menuActionListener implements ActionListener {

	private static final String HELP_TEXT = "Text in das Textfeld eingeben oder einfuegen.\n\n"
			+ "'lerne Spam' bzw. 'lerne Ham' lernt den Text als Spam bzw. Ham;\n"
			+ "die Tabelle links zeigt danach alle Token der Datenbank.\n\n"
			+ "'Analysiere Text' bewertet den Text mit hoechstens so vielen Token,\n"
			+ "wie 'Anzahl der auszuwertenden Token' angibt: rot ist Spam, gruen Ham.\n"
			+ "Die Tabelle rechts zeigt die dazu herangezogenen Token, die Grafik\n"
			+ "die Anzahl der bekannten Token je 10% Spammyness. Mit dem Haken bei\n"
			+ "'Popup mit bewerteten Token erlauben?' zeigt ein eigenes Fenster\n"
			+ "alle bekannten Token des Textes.\n\n"
			+ "Ein Klick auf einen Spaltentitel sortiert die Tabelle danach,\n"
			+ "ein zweiter Klick kehrt die Reihenfolge um.\n\n"
			+ "'Loesche DB Inhalt' loescht alle gelernten Token, 'Ende' beendet das Programm.";

	public void actionPerformed(ActionEvent event) {
		// Every source must be a JMenuItem; any other source makes this cast throw
		// ClassCastException.
		JMenuItem hitItem = (JMenuItem) event.getSource();
		if (0 == hitItem.getText().compareToIgnoreCase("Loesche DB Inhalt")) {
			gui_main.clearDatabase();
		}// end of if-clause

		if (0 == hitItem.getText().compareToIgnoreCase("Hilfe")) {
			// The dialog is modal, so this call returns only after the user closes it.
			JOptionPane.showMessageDialog(gui_main.mainFrame, HELP_TEXT,
					"Hilfe", JOptionPane.INFORMATION_MESSAGE);
		}// end of if-clause

		if (0 == hitItem.getText().compareToIgnoreCase("Ende")) {
			// Status 0 ends the JVM at once, without closing the windows first.
			System.exit(0);
		}// end of if-clause
	}// end of actionPerformed()

}// end of class menuActionListener
