package gui;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * this class creates the menu, which is to be used in the gui
 * 
 * 
 */
public class buildMenu {

    // singleton instance of the class
    private static buildMenu instance = null;

    // private constructor for this class
    private buildMenu() {

    }// end of buildMenu

    // only public instance of this class, because of the singleton pattern used
    // for this class
    public static buildMenu getInstance() {

        // new instance needs to be created
        if (instance == null) {
            instance = new buildMenu();
        }// end of if-clause

        return instance;
    }// end of getInstance()

    // builds the menu and adds the listener
    public JMenuBar getMenuBar() {

        JMenuBar menuBar = new JMenuBar();
        // A new menu bar and listener are built on every call; the singleton does not keep the
        // bar. All three items share this one listener.
        menuActionListener mAL = new menuActionListener();

        // main item Datei (File)
        JMenu menu = new JMenu("Datei");

        JMenuItem mi = new JMenuItem("Loesche DB Inhalt");
        mi.addActionListener(mAL);
        menu.add(mi);

        mi = new JMenuItem("Hilfe");
        mi.addActionListener(mAL);
        menu.add(mi);

        menu.addSeparator();

        mi = new JMenuItem("Ende");
        mi.addActionListener(mAL);
        menu.add(mi);

        menuBar.add(menu); // add to the menu bar

        return menuBar;
    }
}
// end of buildMenu class
