package gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jcckit.GraphicsPlotCanvas;
import jcckit.data.DataCurve;
import jcckit.data.DataPlot;
import jcckit.data.DataPoint;
import jcckit.util.ConfigParameters;
import jcckit.util.PropertiesBasedConfigData;

/**
 * This class instantiates the main panel, which is shown in the gui. It holds
 * all Components, which allow the user to interact with the program and on the
 * other hand to retrieve information about spam/ham of the text and the main
 * evaluation
 * 
 * 
 */
public class buildMainPanel {

	// singleton instance of the class
	private static buildMainPanel instance = null;

	/**
	 * JPanel for the Top part of the GUI
	 */
	private JPanel mainPanel;

	/**
	 * JButtons for the Top part of the GUI
	 */
	private JButton analyseText;
	private JButton learnSpam;
	private JButton learnHam;
	private JTextField spamOrHam;
	private Font spamOrHamFont;
	/**
	 * JTextarea for the bottom part of the GUI
	 */
	private JTextArea textArea;

	/**
	 * JScrollPane for the bottom part of the GUI holds the text area, which
	 * needs a scroll pane
	 */
	private JScrollPane scrollPane;

	/**
	 * GridBagLayout for the top part of the GUI
	 */
	private GridBagLayout gbl;
	private JCheckBox chkAllowPopup;
	private JLabel lblAllowPopup;
	private JTextField txtNumberToken;
	private JLabel lblNumberToken;

	private DataPlot dataPlot;

	private GraphicsPlotCanvas plotCanvas;

	/**
	 * constructor for buildMainPanel. Instantiation of all elements, which can
	 * be seen in the GUI
	 */
	private buildMainPanel() {

		mainPanel = new JPanel();
		analyseText = new JButton("Analysiere Text");
		learnSpam = new JButton("lerne Spam");
		learnHam = new JButton("lerne Ham");
		spamOrHam = new JTextField("  UNKNOWN  ");
		spamOrHamFont = new Font("SansSerif", Font.BOLD, 18);

		textArea = new JTextArea(10, 60);
		scrollPane = new JScrollPane(textArea);

		gbl = new GridBagLayout();

		chkAllowPopup = new JCheckBox();
		lblAllowPopup = new JLabel("Popup mit bewerteten Token erlauben?");

		txtNumberToken = new JTextField("15", 4);
		lblNumberToken = new JLabel("Anzahl der auszuwertenden Token");

		dataPlot = new DataPlot();
		plotCanvas = createPlotCanvas();

	}// end of private buildMainPanel()

	/**
	 * This method gaves the only access to an instance of this class. This is a
	 * singleton pattern.
	 * 
	 * @return of type buildMainPanel which is an instance of this class
	 */
	public static buildMainPanel getInstance() {

		// The instance is created lazily on the first call, and every later call returns the same
		// object.
		if (instance == null) {
			instance = new buildMainPanel();
		}

		return instance;

	}// end of getInstance()

	/**
	 * constructs and returns a Panel, which holds all GUI components. Adds ALL
	 * the controls to the mainPanel (the layout is therefore GridBagLayout).
	 * 
	 * @return returns the build main panel of the GUI
	 */
	public JPanel getMainPanel() {

		// Each call adds another listener per button, so a second call makes every press run its
		// action twice.
		learnSpam.addMouseListener(new MyMouseAdapter());
		learnHam.addMouseListener(new MyMouseAdapter());
		analyseText.addMouseListener(new MyMouseAdapter());

		textArea.setLineWrap(true);

		spamOrHam.setFont(spamOrHamFont);
		spamOrHam.setForeground(Color.YELLOW);
		spamOrHam.setBackground(Color.GRAY);

		mainPanel.setLayout(gbl);
		// Grid: row 0 holds the analyse button and the result field (columns 2-3, rows 0-1), row 1
		// the learn buttons, row 2 the token count and popup option.
		addComponent(mainPanel, gbl, analyseText, 0, 0, 2, 1, 0, 0);
		addComponent(mainPanel, gbl, spamOrHam, 2, 0, 2, 2, 0, 0);
		addComponent(mainPanel, gbl, learnSpam, 0, 1, 1, 1, 0, 0);

		addComponent(mainPanel, gbl, learnHam, 1, 1, 1, 1, 0, 0);

		addComponent(mainPanel, gbl, lblNumberToken, 0, 2, 1, 1, 0, 0);
		addComponent(mainPanel, gbl, txtNumberToken, 1, 2, 1, 1, 0, 0);
		addComponent(mainPanel, gbl, lblAllowPopup, 2, 2, 1, 1, 0, 0);
		addComponent(mainPanel, gbl, chkAllowPopup, 3, 2, 1, 1, 0, 0);

		// Only the text area and the plot get weights, so they take all extra space when the
		// window grows.
		addComponent(mainPanel, gbl, scrollPane, 0, 3, 4, 1, 1.0, 1.0);

		// drawGraph() replaces the curve at index 0, so this empty curve must exist before
		// drawGraph() is called.
		dataPlot.addElement(new DataCurve(""));
		plotCanvas.connect(dataPlot);
		Canvas c = plotCanvas.getGraphicsCanvas();
		// The plot is an AWT Canvas, not a JComponent, so it needs the Component-based helper.
		addComponentAWT(mainPanel, gbl, c, 0, 4, 4, 1, 1.0, 1.0);

		mainPanel.repaint();
		c.repaint();

		return mainPanel;

	}// end of getMainPanel()

	/**
	 * sets some controls, so that the method (Analyse Text) returns, that the
	 * text may be SPAM
	 * 
	 * @param text
	 *            String which holds either Proberbilites for Spam, or UNKNOWN
	 *            for the case, that nothing could be recognized as Token
	 */
	public void txtIsSpam(String text) {
		spamOrHam.setText(text);
		spamOrHam.setForeground(Color.YELLOW);
		spamOrHam.setBackground(Color.RED);

	}// end of txtIsSpam()

	/**
	 * sets some controls, so that the method (Analyse Text) returns, that the
	 * text may be HAM
	 * 
	 * @param text
	 *            String which holds either Proberbilites for HAM, or UNKNOWN
	 *            for the case, that nothing could be recognized as Token
	 */
	public void txtIsHam(String text) {
		spamOrHam.setText(text);
		spamOrHam.setForeground(Color.YELLOW);
		spamOrHam.setBackground(Color.GREEN);

	}// end of txtIsHam()

	/**
	 * Method returns what is inside the textArea. This should be either nothing
	 * in case of the program start, or a text, the user wants to be evaluated
	 * by the program
	 * 
	 * @return String which holds the content of the text area
	 */
	public String getTextAreaContent() {

		return textArea.getText();

	}// end of getTextAreaContent()

	/**
	 * This method sets what is to be written inside the textArea
	 * 
	 * @param text
	 *            String which is to be written inside textArea
	 * 
	 * 
	 */
	public void setTextAreaContent(String text) {

		textArea.setText(text);

	}// end of setTextAreaContent()

	/**
	 * This method gets the maximal number of Tokens, which should be fetched by the database. 
	 * @return int which holds the value for maximum number of Tokens have to be fetched by the DB at this point of program execution
	 */
	public int getNumberOfEvaluatedTokens() {
		// This parse only validates. On bad input a hint is put in front of the text area content,
		// and the parse below then throws NumberFormatException to the caller. An empty field
		// fails the same way, and negative numbers pass.
		try {
			Integer.parseInt(instance.txtNumberToken.getText());
		} catch (NumberFormatException nfe) {
			instance.textArea
					.setText("Bitte nur Zahlen eingeben das Feld 'Anzahl der auszuwertenden Token' eingeben!\n\n"
							+ instance.textArea.getText());
		}// end of try-catch

		return Integer.parseInt(instance.txtNumberToken.getText());
	}// end of getNumberOfEvaluatedTokens()

	/**
	 * Returns whether the user wants to see a popuptable with all (the relevant
	 * ones, same number as in #Token specified) Tokens coming from the DB,
	 * which are of relevance to the textarea.
	 * 
	 * @return true if the chkbox is checked, otherwise false (popup shouldn't
	 *         be shown)
	 */
	public boolean getAllowPopup() {
		return instance.chkAllowPopup.isSelected();
	}// end of getAllowPopup()

	/**
	 * This method draws a graph for the frequency of spammyness; the bars grow
	 * step by step up to their values
	 * 
	 * @param spammyness
	 *            number of Tokens per spammyness range
	 */
	public void drawGraph(final int[] spammyness) {
		// Every bar first restarts at height 0 at x = index. The x axis is set for ten bins
		// (0..9), so the array should have ten entries.
		final DataCurve curve = new DataCurve("");
		for (int i = 0; i < spammyness.length; i++) {
			curve.addElement(new DataPoint(i, 0));
		}
		dataPlot.replaceElementAt(0, curve);

		for (int i = 0; i < spammyness.length; i++) {
			final double x = i;
			double y = 0;
			// Bars grow by 5 per 50 ms step, e.g. a value of 12 shows as 5, 10, 12 and takes 150
			// ms. The calling thread is blocked for the whole animation. Values of zero or below
			// leave the bar at 0; values of 100 and above stop at the y-axis maximum of 100.
			while (y < spammyness[i] && y < 100) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
				y = Math.min(spammyness[i], y + 5);
				curve.replaceElementAt(i, new DataPoint(x, y));
			}
		}
	}

	/**
	 * This class extends the MouseAdapter class for the buttons
	 * learnTextAsHam(), learnTextAsSpam() and analyzeText(); it is used, when
	 * the model is to be changed
	 */
	static class MyMouseAdapter extends MouseAdapter {
		/**
		 * Buttons are told apart by their label text, so renaming a button in the constructor
		 * requires the same change here. Only mouse presses trigger these actions, not keyboard
		 * activation.
		 */
		public void mousePressed(MouseEvent mevent) {
			JButton hitButton = (JButton) mevent.getSource();
			if (0 == hitButton.getText().compareToIgnoreCase("lerne Spam")) {
				gui_main.learnTextAsSpam();
			}// end of if-clause

			if (0 == hitButton.getText().compareToIgnoreCase("lerne Ham")) {
				gui_main.learnTextAsHam();
			}// end of if-clause

			if (0 == hitButton.getText().compareToIgnoreCase(
					"Analysiere Text")) {

				try {
					// Validates the token count before analysing. On bad input the analysis is
					// skipped and a hint is put in front of the text.
					Integer.parseInt(instance.txtNumberToken.getText());
					gui_main.analyzeText();
				} catch (NumberFormatException nfe) {
					instance.textArea
							.setText("Bitte nur Zahlen eingeben das Feld 'Anzahl der auszuwertenden Token' eingeben!\n\n"
									+ instance.textArea.getText());
				}// end of try-catch

			}// end of if-clause
		}// end of mousePressed()

	}// end of class MyMouseAdapter

	/**
	 * this private static helper method is used add components to the top part
	 * of the GUI (the part where buttons etc are created)
	 * 
	 * @param cont
	 *            Container over which the GridBagLayout Manager will be added
	 * @param gbl
	 *            GridBagLayout pointer to the manager
	 * @param c
	 *            JComponent (c), which shall be added to the view
	 * @param x
	 *            int, which defines the starting position for x - value
	 *            (column)
	 * @param y
	 *            int, which defines the starting position for y - value (row)
	 * @param width
	 *            int, which defines the width of the component (how many
	 *            columns to span)
	 * @param height
	 *            int, which defines the height of the component (how many rows
	 *            to span)
	 * @param weightx
	 *            double, which defines the weightx for the componentto be added
	 * @param weighty
	 *            double, which defines the weighty for the componentto be added
	 */
	private static void addComponent(JPanel cont, GridBagLayout gbl,
			JComponent c, int x, int y, int width, int height, double weightx,
			double weighty) {

		// Every component gets 5 px insets on all sides and fills its whole cell.
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.insets.bottom = 5;
		gbc.insets.top = 5;
		gbc.insets.left = 5;
		gbc.insets.right = 5;

		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;

		gbc.weightx = weightx;
		gbc.weighty = weighty;

		gbl.setConstraints(c, gbc);
		cont.add(c);

	}// end of addComponent()

	/**
	 * Same as addComponent() but accepts any AWT Component, for example the plot canvas.
	 */
	private static void addComponentAWT(JPanel cont, GridBagLayout gbl,
			Component c, int x, int y, int width, int height, double weightx,
			double weighty) {

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.insets.bottom = 5;
		gbc.insets.top = 5;
		gbc.insets.left = 5;
		gbc.insets.right = 5;

		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;

		gbc.weightx = weightx;
		gbc.weighty = weighty;

		gbl.setConstraints(c, gbc);
		cont.add(c);

	}// end of addComponentAWT()

	/**
	 * creates a GraphicsPlotCanvas for plotting
	 * 
	 * @return the plotCanvas GrahicsPlotCanvas, which will hold the graph data
	 */
	private GraphicsPlotCanvas createPlotCanvas() {

		Properties props = new Properties();
		ConfigParameters config = new ConfigParameters(
				new PropertiesBasedConfigData(props));

		props.put("plot/legendVisible", "false");
		props.put("verticalAnchor", "center");
		props.put("horizontalAnchor", "center");
		// Plot uses paper coordinates (-0.1,0) - (4,1), because
		// other sizes would lead to distorted symbols in this case
		// where symbol size is specified in paper coordinates.
		props.put("paper", "-0.1 0 4 1");
		// A range of -0.5 to 9.5 centres the ten bars on the integers 0..9; the map below labels
		// each bar as a 10-point spammyness range.
		props.put("plot/coordinateSystem/xAxis/minimum", "-0.5");
		props.put("plot/coordinateSystem/xAxis/maximum", "9.5");
		props.put("plot/coordinateSystem/xAxis/axisLength", "3.5");
		props.put("plot/coordinateSystem/xAxis/axisLabel", "Spammyness");
		props.put("plot/coordinateSystem/xAxis/axisLabelPosition", "0 -0.1");
		props.put("plot/coordinateSystem/xAxis/ticLabelFormat/className",
				"jcckit.plot.TicLabelMap");
		props.put("plot/coordinateSystem/xAxis/ticLabelFormat/map",
				"0=0-10;1=10-20;2=20-30;3=30-40;4=40-50;"
						+ "5=50-60;6=60-70;7=70-80;8=80-90;9=90-100");
		props.put("plot/coordinateSystem/yAxis/axisLabel", "# Token");
		props.put("plot/coordinateSystem/yAxis/axisLength", "0.9");
		props.put("plot/coordinateSystem/yAxis/axisLabelPosition", "-0.15 0");
		// drawGraph() only draws heights below this maximum.
		props.put("plot/coordinateSystem/yAxis/maximum", "100");
		props.put("plot/coordinateSystem/yAxis/ticLabelFormat", "%1f");
		props.put("plot/curveFactory/definitions", "curve");
		props.put("plot/curveFactory/curve/withLine", "false");

		props.put("plot/curveFactory/curve/symbolFactory/className",
				"jcckit.plot.BarFactory");
		props.put(
				"plot/curveFactory/curve/symbolFactory/attributes/className",
				"jcckit.graphic.ShapeAttributes");
		props.put(
				"plot/curveFactory/curve/symbolFactory/attributes/fillColor",
				"0xfe8000");
		props.put(
				"plot/curveFactory/curve/symbolFactory/attributes/lineColor",
				"0");
		props.put("plot/curveFactory/curve/symbolFactory/size", "0.15");
		props.put("plot/initialHintForNextCurve/className",
				"jcckit.plot.PositionHint");
		props.put("plot/initialHintForNextCurve/position", "0 0.1");
		return new GraphicsPlotCanvas(config);

	}// end of createPlotCanvas()

}// end of class buildMainPanel
