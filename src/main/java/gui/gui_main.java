/*
 * Starts the program by opening a Filter on the local MySQL database and laying out the menu, the
 * token table, the main panel and the result table in one frame. The static filter and mainFrame
 * are shared with the menu listener and the panel's buttons, so main must run before any other
 * method here. Every action that changes the database ends in showDBTokens, which refills the left
 * table. analyzeText rates the text, lists the tokens the rating used, draws a ten-bar histogram
 * on its own thread and may open a popup.
 */
package gui;

import filter.Filter;
import filter.TokenContainer;

import java.awt.BorderLayout;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Start of the GUI program: builds the main window from the panels and carries
 * out the actions of its buttons with the Filter
 * 
 */
public class gui_main {

	/**
	 * the same delimiter as in base.Main: punctuation directly after a word
	 * stays on the token
	 */
	private static final String DELIMITER = "\\s+[.,;]*\\s*";

	static Filter filter;

	static JFrame mainFrame;

	public static void main(String[] args) {
		// If the database cannot be reached or the JDBC driver class is missing, the trace is
		// printed and no window opens.
		try {
			filter = new Filter("jdbc:mysql://localhost/test", "filter",
					"filter", DELIMITER);
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return;
		}

		mainFrame = new JFrame("Bayes Spamfilter");
		mainFrame.setJMenuBar(buildMenu.getInstance().getMenuBar());
		mainFrame.setLayout(new BorderLayout());
		mainFrame.add(buildTokenTable.getInstance().getTokenTable(),
				BorderLayout.WEST);
		mainFrame.add(buildMainPanel.getInstance().getMainPanel(),
				BorderLayout.CENTER);
		mainFrame.add(buildResultOverviewTable.getInstance()
				.getOverviewTable(), BorderLayout.EAST);
		// closing the main window ends the program
		mainFrame.addWindowListener(new MyWindowAdapter());
		// Fills the left table with tokens already stored before this start.
		showDBTokens();
		mainFrame.pack();
		mainFrame.setVisible(true);

	}// end of main()

	/**
	 * learns the text of the text area as spam
	 */
	public static void learnTextAsSpam() {
		learnText("spam");
	}// end of learnTextAsSpam()

	/**
	 * learns the text of the text area as ham
	 */
	public static void learnTextAsHam() {
		learnText("ham");
	}// end of learnTextAsHam()

	private static void learnText(String typeOfInput) {
		filter.trainFilter(buildMainPanel.getInstance().getTextAreaContent(),
				typeOfInput);
		showDBTokens();
	}// end of learnText()

	/**
	 * empties the database and the table of its tokens
	 */
	static void clearDatabase() {
		// A failed SQL cleanup only prints its trace; the table is still refreshed and shows
		// whatever remains in the database.
		try {
			filter.sanitizeDatabase();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		showDBTokens();
	}// end of clearDatabase()

	/**
	 * shows all tokens of the database in the table on the left
	 */
	private static void showDBTokens() {
		// -1 asks for every stored token rather than a limited number of the most interesting
		// ones.
		buildTokenTable.getInstance().setTokenTable(
				toVector(filter.queryDBForInterestingTokens(-1)));
	}// end of showDBTokens()

	/**
	 * evaluates the text of the text area and shows the result, the tokens it
	 * was combined from, the graph and, if allowed, the popup with all known
	 * tokens of the text
	 */
	public static void analyzeText() {
		final buildMainPanel mainPanel = buildMainPanel.getInstance();
		String text = mainPanel.getTextAreaContent();
		int numOfTokens = mainPanel.getNumberOfEvaluatedTokens();
		double prob = filter.evaluateInput(text, numOfTokens);
		// sorted as evaluateInput combines them, the most interesting first
		Vector knownTokens = toVector(filter.queryFilter(text));

		// With no known token the label reads UNKNOWN instead of the number, but the colour below
		// still follows prob.
		String result = knownTokens.isEmpty() ? "  UNKNOWN  " : "  " + prob
				+ "  ";
		// A rating of exactly 0.5 counts as ham.
		if (prob > 0.5) {
			mainPanel.txtIsSpam(result);
		} else {
			mainPanel.txtIsHam(result);
		}

		// a negative number combines all tokens, as in evaluateInput
		int numUsed = knownTokens.size();
		// Example: with 3 known tokens, a count of 15 lists all 3 and a count of 1 lists only the
		// first.
		if (numOfTokens > -1 && numOfTokens < numUsed) {
			numUsed = numOfTokens;
		}
		String[][] usedTokens = new String[numUsed][2];
		for (int i = 0; i < numUsed; i++) {
			TokenContainer tmpContainer = (TokenContainer) knownTokens.get(i);
			usedTokens[i][0] = tmpContainer.toString();
			usedTokens[i][1] = Double.toString(tmpContainer.getSpammyness());
		}
		buildResultOverviewTable.getInstance().setTokenTable(usedTokens);

		// number of known tokens in each range of 10% spammyness
		final int[] spammyness = new int[10];
		for (int i = 0; i < knownTokens.size(); i++) {
			// A spammyness s goes into bucket (int)(s*10), so 0.333 goes into bucket 3. Math.min
			// puts s = 1.0 into bucket 9, because index 10 would be out of range.
			spammyness[Math.min(9, (int) (((TokenContainer) knownTokens
					.get(i)).getSpammyness() * 10))]++;
		}
		// drawGraph blocks its caller while the bars grow
		new Thread(new Runnable() {
			public void run() {
				mainPanel.drawGraph(spammyness);
			}
		}).start();

		if (mainPanel.getAllowPopup()) {
			// The popup gets all known tokens, not only the numUsed ones used for the rating.
			new PopupTokenTable(knownTokens).showTable();
		}
	}// end of analyzeText()

	/**
	 * Copies the iterator into a raw Vector, so the tokens can be counted and read by index as
	 * often as needed.
	 */
	private static Vector toVector(Iterator tokens) {
		Vector vector = new Vector();
		while (tokens.hasNext()) {
			vector.add(tokens.next());
		}
		return vector;
	}// end of toVector()

}// end of class gui_main
