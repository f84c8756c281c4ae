package gui;

import filter.TokenContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * My PopUpTokenTable offers a popup table, which contains all relevant data for
 * the analyzed text. The user can sort Appearance in Ham, Apperance in Spam,
 * Spammyness and Interestingness. It should be easier to find out, why the
 * text is classified as it is classified
 * 
 * 
 */

public class PopupTokenTable {

	JFrame tokenTableFrame;
	private JScrollPane scrollPane;
	/**
	 * Static, so each new popup replaces the table reference held by all instances.
	 */
	private static JTable mT;
	/**
	 * holds the names of the header columns as displayed by the table
	 */
	private String[] tableHeader = { "Token", "Vorkommen Ham", "Vorkommen Spam",
			"Spammyness", "Interestingness" };

	private DefaultTableModel tm;

	private TableSorter tableSorter;

	/**
	 * constructor of PopupTokenTable, which sets up the table
	 * 
	 * @param dataVec
	 *            Vector, which holds all relevant data as TokenContainers. This
	 *            are all Tokens of the analyzed text!
	 */
	public PopupTokenTable(Vector dataVec) {

		tokenTableFrame = new JFrame();
		// This title must stay equal to the string checked in MyWindowAdapter, or closing the
		// popup exits the program.
		tokenTableFrame.setTitle("Uebersicht der evaluierten Token");
		tokenTableFrame.addWindowListener(new MyWindowAdapter());
		tokenTableFrame.setLayout(new BorderLayout());

		// Adding data to the table model from vector dataVec
		String[][] tabData = new String[dataVec.size()][5];
		// An empty vector gives a table with only the header. Every element must be a
		// TokenContainer, otherwise the cast throws ClassCastException.
		for (int i = 0; i < dataVec.size(); i++) {
			TokenContainer tmpContainer = (TokenContainer) dataVec.get(i);
			tabData[i][0] = tmpContainer.toString();
			// Counts are shown as doubles, so 3 appearances become "3.0".
			tabData[i][1] = Double.toString(tmpContainer.getAppearancesInHam());
			tabData[i][2] = Double
					.toString(tmpContainer.getAppearancesInSpam());
			tabData[i][3] = Double.toString(tmpContainer.getSpammyness());
			tabData[i][4] = Double.toString(tmpContainer.getInterestingness());

		}

		// Create a table with a sorter.
		tm = new DefaultTableModel(tabData, tableHeader);
		tableSorter = new TableSorter(tm);
		mT = new JTable(tableSorter);
		// Attaching the header lets clicks on column titles drive the sorter wrapping the model.
		tableSorter.setTableHeader(mT.getTableHeader());
		mT.setIntercellSpacing(new Dimension(2, 6));

		mT.setRowHeight(mT.getRowHeight() + 6);
		mT.setShowVerticalLines(false);
		mT.setBackground(new Color(255, 255, 255));
		mT.setForeground(Color.black);
		mT.setSelectionBackground(Color.lightGray);
		mT.setSelectionForeground(Color.RED);

		mT.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		DefaultTableCellRenderer ren = new DefaultTableCellRenderer();
		mT.setDefaultRenderer(Object.class, ren);
		scrollPane = new JScrollPane(mT);
		tokenTableFrame.add(scrollPane, BorderLayout.CENTER);

		// Size in pixels; the frame stays hidden until showTable() is called.
		tokenTableFrame.setSize(300, 300);

	}// end of PopupTokenTable()

	/**
	 * this method does just show the table
	 */
	public void showTable() {

		tokenTableFrame.setVisible(true);

	}// end of showTable()

}
