/*
 * Stand-in for the JCCKit plot library, which no registry serves here: only the
 * members that gui.buildMainPanel and the stand-in canvas call.
 */
package jcckit.data;

import java.util.Vector;

/**
 * The curves of a plot; a change of a curve or of one of its points runs the
 * listener set by the canvas
 */
public class DataPlot {

	private Vector curves = new Vector();

	private Runnable listener;

	public void addElement(DataCurve curve) {
		curve.plot = this;
		curves.add(curve);
		changed();
	}

	public void replaceElementAt(int index, DataCurve curve) {
		getElement(index).plot = null;
		curve.plot = this;
		curves.set(index, curve);
		changed();
	}

	public int getNumberOfElements() {
		return curves.size();
	}

	public DataCurve getElement(int index) {
		return (DataCurve) curves.get(index);
	}

	public void setChangeListener(Runnable listener) {
		this.listener = listener;
	}

	void changed() {
		if (listener != null) {
			listener.run();
		}
	}
}
