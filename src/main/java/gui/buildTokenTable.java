package gui;

import filter.TokenContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * This class is some kind of simple Table, where all DB saved tokens are encountered. Used to display the Tokens, which are stored in DB, to check the DB fillings
 */
public class buildTokenTable {

	// singleton instance of the class
	private static buildTokenTable instance = null;

	/**
	 * JPanel for the left part of the GUI
	 */
	JPanel tokenPanel;

	JPanel topPanel;

	/**
	 * JLabel describing the tokens in the table
	 */
	private JLabel labelTokenToDisplay;

	/**
	 * scroll pane
	 */
	private JScrollPane scrollPane;

	/**
	 * JTable for the tokens stored in the DB
	 */
	private JTable mT;

	/**
	 * TableModel for the model of the table
	 */
	private TableModel tm;

	/**
	 * defines the sorter itself for the table
	 */
	private TableSorter tableSorter;

	/**
	 * this array holds the names of the table header
	 */
	private String[] tableHeader;

	/**
	 * initial table data for the table, which will be displayed
	 */
	private String[][] initTableData;

	/**
	 * constructor of this class. Instantiates the label, the table header and the initial table data
	 * 
	 * 
	 */
	private buildTokenTable() {

		// Created once and reused across panel rebuilds, so setTokenTable() can move it.
		labelTokenToDisplay = new JLabel(
				"Folgende Token sind in der Datenbank enthalten");
		tableHeader = new String[] { "Token", "Vorkommen Ham",
				"Vorkommen Spam", "Spammyness", "Interestingness" };
		// Two placeholder rows with five columns are shown until setTokenTable() runs.
		initTableData = new String[][] { { "leer", "leer", "leer", "leer", "leer" },
				{ "leer", "leer", "leer", "leer", "leer" } };

	}// end of buildTokenTable()

	/**
	 * public method as the singleton pattern returns only ones an instance of this class
	 * 
	 */
	public static buildTokenTable getInstance() {
		if (instance == null) {
			instance = new buildTokenTable();
		}
		return instance;

	}// end of getInstance()

	/**
	 * getTokenTable method builds a table without any values in body, in which the tokens will be passed to for representation in the final GUI
	 * 
	 * @return the whole JPanel for the left part of the GUI
	 */
	public JPanel getTokenTable() {

		// setTokenTable() changes the panel from the latest call, so this must run before it, or
		// tokenPanel is null.
		tokenPanel = new JPanel();
		tokenPanel.setLayout(new BorderLayout());
		tokenPanel.add(labelTokenToDisplay, BorderLayout.NORTH);

		mT = new JTable(initTableData, tableHeader);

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
		tokenPanel.add(scrollPane, BorderLayout.CENTER);

		return tokenPanel;
	}// end of getTokenTable()

	/**
	 * This method is used to set a new Table, whenever a new token has been added to the DB
	 * 
	 * @param dataVec
	 *            Vector, which holds all TokenContainers of a text
	 */
	public void setTokenTable(Vector dataVec) {


		// Replaces the whole table instead of updating it in place. The previous sort state is
		// lost with it.
		tokenPanel.remove(scrollPane);

		// The label stays at the top edge above the table, where getTokenTable() put it.
		tokenPanel.add(labelTokenToDisplay, BorderLayout.NORTH);

		// iterate and add every token from dataVec (i depicts the row number)
		String[][] tabData = new String[dataVec.size()][5];
		// An empty vector gives a header-only table. Elements must be TokenContainers, or the cast
		// throws ClassCastException. Counts appear as doubles, e.g. "3.0".
		for (int i = 0; i < dataVec.size(); i++) {
			TokenContainer tmpContainer = (TokenContainer) dataVec.get(i);
			tabData[i][0] = tmpContainer.toString();
			tabData[i][1] = Double.toString(tmpContainer
					.getAppearancesInHam());
			tabData[i][2] = Double.toString(tmpContainer
					.getAppearancesInSpam());
			tabData[i][3] = Double.toString(tmpContainer.getSpammyness());
			tabData[i][4] = Double.toString(tmpContainer
					.getInterestingness());

		}

		// Create a table with a sorter.
		tm = new DefaultTableModel(tabData, tableHeader);
		tableSorter = new TableSorter(tm);
		mT = new JTable(tableSorter);
		// The sorter must be given the new table's header, or clicks on the column titles do
		// nothing.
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
		tokenPanel.add(scrollPane, BorderLayout.CENTER);
		// the panel may already be shown: lay out and paint the new table
		tokenPanel.revalidate();
		tokenPanel.repaint();

	}// end of setTokenTable()

}// end of class buildTokenTable
