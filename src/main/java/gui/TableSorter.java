/*
 * Shows the rows of a wrapped TableModel through an index array, and never reorders the wrapped
 * model itself. The constructor fills viewToModel in identity order. setTableHeader installs the
 * click listener. sortByColumn reorders only that array and fires a data change, so the table
 * reads every cell again through getValueAt. The array length is fixed when the sorter is built,
 * because getRowCount returns it.
 */
package gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * TableModel, which shows the rows of the wrapped model in sorted order. A
 * click on a column title sorts the rows by that column, a second click on the
 * same title reverses the order. A column whose cells all hold numbers is
 * compared by number, any other as text.
 */
public class TableSorter extends AbstractTableModel {

	private TableModel model;

	/**
	 * row of the wrapped model shown in each row of this model
	 */
	private Integer[] viewToModel;

	/**
	 * -1 means no column is sorted yet, so the first click on any column sorts ascending.
	 */
	private int sortedColumn = -1;

	private boolean ascending;

	public TableSorter(TableModel model) {
		this.model = model;
		viewToModel = new Integer[model.getRowCount()];
		for (int i = 0; i < viewToModel.length; i++) {
			viewToModel[i] = i;
		}
	}// end of TableSorter()

	/**
	 * lets clicks on the titles of the given header sort the rows
	 * 
	 * @param header
	 *            JTableHeader of the table showing this model
	 */
	public void setTableHeader(final JTableHeader header) {
		header.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int column = header.columnAtPoint(e.getPoint());
				if (column != -1) {
					// The view index is turned into the model index, so a click still sorts the
					// right column after the user drags columns into another order.
					sortByColumn(header.getColumnModel().getColumn(column)
							.getModelIndex());
				}
			}
		});
	}// end of setTableHeader()

	private void sortByColumn(final int column) {
		// A click on a different column always sorts ascending. Repeated clicks on the same column
		// alternate between ascending and descending.
		ascending = column != sortedColumn || !ascending;
		sortedColumn = column;
		// Decided once before sorting, so every comparison within one sort uses the same kind and
		// the comparator stays consistent.
		final boolean numeric = isNumeric(column);
		Arrays.sort(viewToModel, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				String x = String.valueOf(model.getValueAt(a, column));
				String y = String.valueOf(model.getValueAt(b, column));
				int result = numeric ? Double.compare(Double.parseDouble(x),
						Double.parseDouble(y)) : x.compareTo(y);
				return ascending ? result : -result;
			}
		});
		fireTableDataChanged();
	}// end of sortByColumn()

	/**
	 * The column is numeric only if every cell parses as a double; a single text cell makes the
	 * whole column compare as text. String.valueOf turns a null cell into "null", which fails to
	 * parse. A model with no rows counts as numeric.
	 */
	private boolean isNumeric(int column) {
		try {
			for (int row = 0; row < model.getRowCount(); row++) {
				Double.parseDouble(String.valueOf(model.getValueAt(row, column)));
			}
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}// end of isNumeric()

	public int getRowCount() {
		return viewToModel.length;
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Object getValueAt(int row, int column) {
		return model.getValueAt(viewToModel[row], column);
	}

}// end of class TableSorter
