package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table, which shows one smaller overview of the relevant - Tokens, which are used for the main spammyness. The user does not receive all tokens here, he just gets to see all tokens, which have been useful for main evaluation.
 */
public class buildResultOverviewTable {

	// singleton instance of the class
	private static buildResultOverviewTable instance = null;

	/**
	 * JPanel holding the label and the table
	 */
	JPanel tokenPanel;

	JPanel topPanel;

	/**
	 * JLabel describing the table
	 */
	private JLabel labelText;

	/**
	 * JScroll pane (containing table)
	 */
	private JScrollPane scrollPane;

	/**
	 * JTable for the relevant data of the passed tokens, which have been used for the final calculation
	 */
	private JTable mT;

	/**
	 * this array holds the names of the table header
	 */
	private String[] tableHeader;

	/**
	 * initial table data for the table, which will be displayed
	 */
	private String[][] initTableData;

	/**
	 * constructor of this class. Instantiates the label, the table header and
	 * the initial table data
	 *
	 */
	private buildResultOverviewTable() {

		// Created once in the constructor and reused by every panel built later.
		labelText = new JLabel("Anzahl der anzuzeigenden Token: ");
		tableHeader = new String[] { "Zum Ergebnis herangezogene # Token",
				"Spammyness" };
		// Two placeholder rows are shown until setTokenTable() supplies real results.
		initTableData = new String[][] { { "leer", "leer" }, { "leer", "leer" } };

	}// end of buildResultOverviewTable()

	/**
	 * public method as the singleton pattern returns only ones an instance of this class 
	 * @return one instance (singleton pattern) of this class
	 */
	public static buildResultOverviewTable getInstance() {
		if (instance == null) {
			instance = new buildResultOverviewTable();
		}
		return instance;

	}// end of getInstance()


	/**
	 * getOverviewTable method builds the table (without any values in body), in which the information of rhe relevant tokens will be passed to for representation in the final GUI
	 * 
	 * @return the whole JPanel holding the table
	 */
	public JPanel getOverviewTable() {

		// Builds a new panel on each call. setTokenTable() works on the panel from the latest
		// call, so this must run first, or tokenPanel is null.
		tokenPanel = new JPanel();
		tokenPanel.setLayout(new BorderLayout());
		tokenPanel.add(labelText, BorderLayout.NORTH);
		
		
		mT = new JTable(initTableData, tableHeader);

		mT.setIntercellSpacing(new Dimension(2, 6));
		// Extra row height goes with the 6 px vertical cell spacing set above.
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
	}// end of getOverviewTable()
	/**
	 * This method is called, after the evaluation. So the user will get displayed, all Tokens, which have been used for calculating the result.   
	 * @param dataToken String array, which holds Token (column 1) and the related spammyness (column 2)
	 */
	public void setTokenTable(String[][] dataToken) {

		// The old table is dropped and a new one is built from dataToken. Each row holds the token
		// and its spammyness, matching the two header columns. This table has no sorter.
		tokenPanel.remove(scrollPane);
	
		this.mT = new JTable(dataToken, tableHeader);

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

}// end of class buildResultOverviewTable
