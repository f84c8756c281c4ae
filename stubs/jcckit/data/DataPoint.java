/*
 * Stand-in for the JCCKit plot library, which no registry serves here: only the
 * members that gui.buildMainPanel and the stand-in canvas call.
 */
package jcckit.data;

/**
 * A point of a curve; the stand-in canvas places the bars by their order, so
 * only y is kept
 */
public class DataPoint {

	private double y;

	/**
	 * x is ignored here, whereas JCCKit's DataPoint keeps it for getX.
	 */
	public DataPoint(double x, double y) {
		this.y = y;
	}

	public double getY() {
		return y;
	}
}
