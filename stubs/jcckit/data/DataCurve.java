/*
 * Stand-in for the JCCKit plot library, which no registry serves here: only the
 * members that gui.buildMainPanel and the stand-in canvas call.
 */
package jcckit.data;

import java.util.Vector;

/**
 * The points of one curve; a change is reported to the plot holding the curve
 */
public class DataCurve {

	private Vector points = new Vector();

	DataPlot plot;

	/**
	 * @param title
	 *            not shown by the stand-in, which draws no legend
	 */
	public DataCurve(String title) {
	}

	public void addElement(DataPoint point) {
		points.add(point);
		changed();
	}

	public void replaceElementAt(int index, DataPoint point) {
		points.set(index, point);
		changed();
	}

	public int getNumberOfElements() {
		return points.size();
	}

	public DataPoint getElement(int index) {
		return (DataPoint) points.get(index);
	}

	private void changed() {
		if (plot != null) {
			plot.changed();
		}
	}
}
