/*
 * Drives the real window through gui_main.main. It presses buttons and menu items on the event
 * thread and reads results from private panel fields by reflection. A SecurityManager installed
 * before the start turns every System.exit into a recorded status and a SecurityException, so the
 * JVM keeps running and tests can check that the program tried to end. All tests share one window
 * and one database. The @Before method empties the database through the menu and resets the token
 * count and the popup box. Field names such as txtNumberToken, mT and dataPlot must match the
 * panel classes, or the lookups throw.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jcckit.data.DataCurve;
import jcckit.data.DataPlot;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the window, started by gui_main.main against the real database
 * (needs a display: xvfb-run)
 */
public class GuiTest {

	/** status of each System.exit the program tried; the test stops it */
	private static List<Integer> exits = new Vector<Integer>();

	private static buildMainPanel panel;

	@BeforeClass
	public static void startProgram() throws Exception {
		// Both checkPermission overrides allow everything, so only exiting is blocked.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkPermission(Permission perm, Object context) {
			}

			public void checkExit(int status) {
				// The status is recorded before the exception, so it is kept even though the exit
				// is stopped.
				exits.add(status);
				throw new SecurityException("exit " + status);
			}
		});
		gui_main.main(new String[0]);
		panel = buildMainPanel.getInstance();
	}

	@AfterClass
	public static void allowExit() {
		// Removes the manager so the JVM can exit once the test run ends.
		System.setSecurityManager(null);
	}

	@Before
	public void emptyDatabase() throws Exception {
		exits.clear();
		// Also refreshes the token table, which the clear action ends with.
		menu("Loesche DB Inhalt");
		field(panel, "txtNumberToken", JTextField.class).setText("15");
		field(panel, "chkAllowPopup", JCheckBox.class).setSelected(false);
	}

	private static <T> T field(Object owner, String name, Class<T> type)
			throws Exception {
		// getDeclaredField sees only fields declared in the owner's own class, not inherited ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return type.cast(field.get(owner));
	}

	private static void press(String button) throws Exception {
		final JButton hit = field(panel, button, JButton.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Dispatched inside invokeAndWait, so the button's listeners have run on the event
				// thread before press returns.
				hit.dispatchEvent(new MouseEvent(hit, MouseEvent.MOUSE_PRESSED,
						System.currentTimeMillis(), 0, 5, 5, 1, false,
						MouseEvent.BUTTON1));
			}
		});
		// waits for the layout that the click queued
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	private static void learn(String text, String button) throws Exception {
		panel.setTextAreaContent(text);
		press(button);
	}

	private static void analyse(String text, String numberOfTokens,
			boolean popup) throws Exception {
		panel.setTextAreaContent(text);
		field(panel, "txtNumberToken", JTextField.class).setText(numberOfTokens);
		field(panel, "chkAllowPopup", JCheckBox.class).setSelected(popup);
		press("analyseText");
	}

	private static JMenuItem menuItem(String text) {
		JMenu menu = gui_main.mainFrame.getJMenuBar().getMenu(0);
		for (int i = 0; i < menu.getItemCount(); i++) {
			// Null items, such as separators, are skipped. An unknown text returns null, which
			// makes the later click throw a NullPointerException.
			if (menu.getItem(i) != null && menu.getItem(i).getText().equals(text)) {
				return menu.getItem(i);
			}
		}
		return null;
	}

	private static void menu(String text) throws Exception {
		final JMenuItem item = menuItem(text);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					// The manager turns the exit of the Ende item into a SecurityException.
					// Catching it inside run keeps invokeAndWait from rethrowing it as an
					// InvocationTargetException.
					item.doClick();
				} catch (SecurityException exitStopped) {
				}
			}
		});
	}

	private static void close(final Window window) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					// Sends the event the title bar's close button would send, so the window's own
					// listeners decide what closing does.
					window.dispatchEvent(new WindowEvent(window,
							WindowEvent.WINDOW_CLOSING));
				} catch (SecurityException exitStopped) {
				}
			}
		});
	}

	private static JTable dbTable() throws Exception {
		return field(buildTokenTable.getInstance(), "mT", JTable.class);
	}

	private static String[] column(JTable table, int column) {
		String[] values = new String[table.getRowCount()];
		for (int row = 0; row < values.length; row++) {
			values[row] = (String) table.getValueAt(row, column);
		}
		return values;
	}

	private static JFrame popup() {
		JFrame shown = null;
		for (Frame frame : Frame.getFrames()) {
			// The popup is found by its title. If several are showing, the last one in
			// Frame.getFrames wins, and null means none is showing.
			if (frame.isShowing()
					&& frame.getTitle().equals("Uebersicht der evaluierten Token")) {
				shown = (JFrame) frame;
			}
		}
		return shown;
	}

	@Test
	public void learnSpamAndHam() throws Exception {
		learn("billig Pillen Sie", "learnSpam");
		learn("Treffen Sie", "learnHam");
		JTable table = dbTable();
		assertTrue(table.isShowing());
		assertTrue(table.getWidth() > 0);
		// billig, Pillen, Sie and Treffen: Sie learned as both types is still one row.
		assertEquals(4, table.getRowCount());
		for (int row = 0; row < 4; row++) {
			String token = (String) table.getValueAt(row, 0);
			// Column 1 holds the ham count and column 2 the spam count, each as a double in text
			// form.
			String ham = token.equals("Sie") || token.equals("Treffen") ? "1.0" : "0.0";
			String spam = token.equals("Treffen") ? "0.0" : "1.0";
			assertEquals(token, ham, table.getValueAt(row, 1));
			assertEquals(token, spam, table.getValueAt(row, 2));
		}
	}

	@Test
	public void analyseText() throws Exception {
		learn("billig Sie", "learnSpam");
		learn("billig", "learnSpam");
		learn("Sie Treffen", "learnHam");
		// billig is the more interesting one: 0.999999 against Sie's 1/3
		analyse("billig Sie unbekannt", "1", true);

		JTextField result = field(panel, "spamOrHam", JTextField.class);
		assertTrue(result.getText(), Double.parseDouble(result.getText()) > 0.99);
		// A rating above 0.5 is shown as spam, on a red background.
		assertEquals(Color.RED, result.getBackground());

		JTable used = field(buildResultOverviewTable.getInstance(), "mT",
				JTable.class);
		assertTrue(used.isShowing());
		assertTrue(used.getWidth() > 0);
		assertEquals(1, used.getRowCount());
		assertEquals("billig", used.getValueAt(0, 0));
		// A token count of 1 leaves only the most interesting token in the result table.
		assertEquals("0.999999", used.getValueAt(0, 1));

		JTable all = (JTable) ((JScrollPane) popup().getContentPane()
				.getComponent(0)).getViewport().getView();
		// The popup lists every known token, billig and Sie, whatever the count; unbekannt is not
		// known.
		assertEquals(2, all.getRowCount());

		DataPlot plot = field(panel, "dataPlot", DataPlot.class);
		// billig's 0.999999 falls into bucket 9 and Sie's 1/3 into bucket 3.
		double[] expected = { 0, 0, 0, 1, 0, 0, 0, 0, 0, 1 };
		double[] bars = new double[10];
		// The bars grow on another thread, so the loop polls up to 100 times at 50 ms, about 5
		// seconds, until the curve has ten points equal to the expected counts.
		for (int wait = 0; wait < 100 && !Arrays.equals(expected, bars); wait++) {
			Thread.sleep(50);
			DataCurve curve = plot.getElement(0);
			for (int i = 0; i < 10 && curve.getNumberOfElements() == 10; i++) {
				bars[i] = curve.getElement(i).getY();
			}
		}
		assertArrayEquals(expected, bars, 0);

		analyse("unbekannt", "15", false);
		// A text of unknown tokens only shows UNKNOWN; trim removes the padding spaces.
		assertEquals("UNKNOWN", result.getText().trim());
	}

	@Test
	public void closingThePopupLeavesTheProgramRunning() throws Exception {
		learn("billig", "learnSpam");
		analyse("billig", "15", true);
		JFrame popup = popup();
		assertNotNull(popup);
		close(popup);
		// Closing the popup must not call System.exit, and the main frame must stay showing.
		assertTrue(exits.isEmpty());
		assertFalse(popup.isShowing());
		assertTrue(gui_main.mainFrame.isShowing());
	}

	@Test
	public void lettersInTheTokenCountAnalyseNothing() throws Exception {
		learn("billig", "learnSpam");
		JTable used = field(buildResultOverviewTable.getInstance(), "mT",
				JTable.class);
		analyse("billig", "zwei", false);
		// A count that is not a number puts a hint in front of the text in the text area.
		// assertSame shows that the result table was not replaced.
		assertTrue(panel.getTextAreaContent().startsWith("Bitte nur Zahlen"));
		assertTrue(panel.getTextAreaContent().endsWith("\n\nbillig"));
		assertSame(used, field(buildResultOverviewTable.getInstance(), "mT",
				JTable.class));
	}

	@Test
	public void clickOnColumnTitleSorts() throws Exception {
		learn("billig Sie", "learnSpam");
		learn("Sie Treffen", "learnHam");
		learn("Treffen morgen", "learnHam");
		final JTable table = dbTable();
		final JTableHeader header = table.getTableHeader();
		Runnable clickSpammyness = new Runnable() {
			public void run() {
				// Column 3 is spammyness. A point inside its header cell lets columnAtPoint find
				// it.
				Rectangle title = header.getHeaderRect(3);
				header.dispatchEvent(new MouseEvent(header,
						MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						title.x + 5, title.y + 5, 1, false, MouseEvent.BUTTON1));
			}
		};
		SwingUtilities.invokeAndWait(clickSpammyness);
		// Treffen 1.0E-6, morgen 1.0E-6, Sie 1/3, billig 0.999999
		assertEquals("0.999999", column(table, 3)[3]);
		assertEquals("1.0E-6", column(table, 3)[0]);
		assertEquals("billig", column(table, 0)[3]);
		SwingUtilities.invokeAndWait(clickSpammyness);
		// A second click on the same column reverses the order, so billig comes first and a 1.0E-6
		// token last.
		assertEquals("billig", column(table, 0)[0]);
		assertEquals("1.0E-6", column(table, 3)[3]);
	}

	@Test
	public void clearDatabaseMenu() throws Exception {
		learn("billig", "learnSpam");
		menu("Loesche DB Inhalt");
		assertTrue(gui_main.filter.isDatabaseEmpty());
		assertEquals(0, dbTable().getRowCount());
	}

	@Test
	public void helpMenu() throws Exception {
		final JMenuItem item = menuItem("Hilfe");
		// the dialog is modal: it blocks the click until it is closed
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				item.doClick();
			}
		});
		JDialog help = null;
		// Polls for about 5 seconds for any showing JDialog.
		for (int wait = 0; wait < 100 && help == null; wait++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					help = (JDialog) window;
				}
			}
		}
		assertNotNull(help);
		// showMessageDialog puts the option pane into the dialog as its first content component.
		JOptionPane pane = (JOptionPane) help.getContentPane().getComponent(0);
		assertTrue(pane.getMessage().toString().contains("lerne Spam"));
		// Disposing the modal dialog lets the click queued by invokeLater return.
		help.dispose();
	}

	@Test
	public void endMenu() throws Exception {
		menu("Ende");
		// Exactly one exit attempt, with status 0.
		assertEquals(Arrays.asList(0), exits);
	}

	@Test
	public void closingTheMainWindowEndsTheProgram() throws Exception {
		close(gui_main.mainFrame);
		assertEquals(Arrays.asList(0), exits);
		// Shown again in case closing hid it, because later tests need the main frame showing.
		gui_main.mainFrame.setVisible(true);
	}
}
