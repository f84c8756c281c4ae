package gui;

import java.awt.event.WindowAdapter;

/**
 * the WindowListener of the program's windows; MyWindowAdapter decides what
 * closing a window does
 */
public class MyOverallWindowAdapter extends WindowAdapter {

}// end of class MyOverallWindowAdapter
