/*
 * Stand-in for the JCCKit plot library, which no registry serves here: only the
 * members that gui.buildMainPanel calls. It draws no axes, labels or legends.
 */
package jcckit;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import jcckit.data.DataCurve;
import jcckit.data.DataPlot;
import jcckit.util.ConfigParameters;

/**
 * A canvas, which paints the points of the connected plot's curves as filled
 * bars side by side, their heights scaled to the maximum of the y axis, and
 * repaints whenever the plot changes
 */
public class GraphicsPlotCanvas {

	private Canvas canvas;

	private DataPlot plot;

	private double maximum;

	private Color fillColor;

	public GraphicsPlotCanvas(ConfigParameters config) {
		// Only these two keys are read, whereas JCCKit's canvas builds the whole plot, with axes
		// and legend, from the configuration.
		maximum = config.getDouble("plot/coordinateSystem/yAxis/maximum", 1);
		fillColor = Color.decode(config.get(
				"plot/curveFactory/curve/symbolFactory/attributes/fillColor",
				"0"));
		canvas = new Canvas() {
			public void paint(Graphics g) {
				paintBars(g);
			}
		};
		canvas.setPreferredSize(new Dimension(400, 150));
	}

	public void connect(DataPlot plot) {
		this.plot = plot;
		plot.setChangeListener(new Runnable() {
			public void run() {
				canvas.repaint();
			}
		});
		canvas.repaint();
	}

	public Canvas getGraphicsCanvas() {
		return canvas;
	}

	private void paintBars(Graphics g) {
		if (plot == null) {
			return;
		}
		int bars = 0;
		for (int c = 0; c < plot.getNumberOfElements(); c++) {
			bars += plot.getElement(c).getNumberOfElements();
		}
		if (bars == 0) {
			return;
		}
		int width = canvas.getWidth() / bars;
		int height = canvas.getHeight();
		g.setColor(fillColor);
		int bar = 0;
		for (int c = 0; c < plot.getNumberOfElements(); c++) {
			DataCurve curve = plot.getElement(c);
			for (int p = 0; p < curve.getNumberOfElements(); p++, bar++) {
				int h = (int) (height * curve.getElement(p).getY() / maximum);
				g.fillRect(bar * width + width / 8, height - h, width * 3 / 4, h);
			}
		}
	}
}
