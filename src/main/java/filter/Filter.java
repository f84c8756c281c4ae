package filter;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Will perform operations on the database
 * 
 */
public class Filter {

	String database;
	String username;
	String password;
	Connection connection;
	String tablename;
	Shredder shredder;

	private Filter() {

	}

	/**
	 * Will create a Filter-instance that queries and updates the DB and accepts
	 * an input
	 * 
	 * @param database
	 * @param username
	 * @param password
	 * @param delimiter
	 *            regular expression used by the <code>Scanner</code> to split
	 *            the input into tokens
	 * @throws ClassNotFoundException
	 *             could not load the drivers
	 * @throws SQLException
	 *             error accessing the database with the given credentials
	 */
	public Filter(String database, String username, String password,
			String delimiter) throws SQLException, ClassNotFoundException {
		this.database = database;
		this.username = username;
		this.password = password;
		this.shredder = new Shredder(delimiter);

		// Loading the MySQL driver class before getConnection lets DriverManager find it; a
		// missing driver surfaces as ClassNotFoundException.
		Class.forName("com.mysql.jdbc.Driver");

		this.connection = DriverManager.getConnection(database, username,
				password);

	}

	/**
	 * <code>setDelimiter</code> will change the splitchar during runtime
	 * 
	 * @param delimiter
	 */
	public void setDelimiter(String delimiter) {
		this.shredder.setDelimiter(delimiter);
	}

	/**
	 * <code>sanitizeDatabase</code> empties and initializes the database for a
	 * filter-run by truncating all tables and resetting the counts to zero;
	 * this method should be called before training
	 * 
	 * @throws SQLException
	 *             encountered a problem while accessing the database
	 */
	public void sanitizeDatabase() throws SQLException {
		Statement stmt = this.connection.createStatement();
		// The rating queries read total counts with scalar subqueries on bayes_counts, so it must
		// hold exactly one row, in column order spam, ham.
		stmt.execute("TRUNCATE TABLE bayesfilter");
		stmt.execute("TRUNCATE TABLE bayes_counts");
		stmt.execute("INSERT INTO bayes_counts VALUES(0,0);");
		stmt.close();
	}

	/**
	 * <code>derriveTokensFromSource</code> creates a <code>Scanner</code> with
	 * the current delimiter and splits the input into tokens. Duplicate tokens
	 * are only returned once.
	 * 
	 * @param sourceText
	 *            the text that will be tokenized
	 * @return a <code>Iterator</code> containing the tokens
	 * @see java.util.Scanner
	 * @see java.util.Iterator
	 */
	public Iterator derriveTokensFromSource(String sourceText) {
		return shredder.shred(sourceText);
	}

	/**
	 * <code>trainFilter</code> performs a simple updateOrAdd (tokens are added
	 * if they dont exist yet and updated if they do) based on a delimiter token
	 * 
	 * @param sourceText
	 * @param typeOfInput
	 *            must be ham or spam the method will count up the corresponding
	 *            value in the database
	 * @return number of new tokens learned, -1 on error
	 */
	public int trainFilter(String sourceText, String typeOfInput) {
		String sqlQuery = "Not set! This shouldn't happen !!";
		Iterator tokensToLearnFrom = this.derriveTokensFromSource(sourceText);
		
		int newTokensLearned = 0;
		// typeOfInput is used as a column name, so only the known columns are accepted
		if (!"spam".equals(typeOfInput) && !"ham".equals(typeOfInput)) {
			// Rejected before any database access, and the result is the same -1 as a database
			// error.
			return -1;
		}
		try {
			Statement stmt = this.connection.createStatement();
			PreparedStatement isItThere = this.connection
					.prepareStatement("SELECT token from bayesfilter where token=?");
			PreparedStatement insertIt = this.connection.prepareStatement(
					"INSERT into bayesfilter (token," + typeOfInput
							+ ") VALUES (?, 1)");
			PreparedStatement updateIt = this.connection
					.prepareStatement("UPDATE bayesfilter SET " + typeOfInput
							+ "=" + typeOfInput + "+1 where token=?");

			// The shredder yields each distinct token once, so a column counts texts containing
			// the token, not occurrences.
			while (tokensToLearnFrom.hasNext()) {
				String currentToken = tokensToLearnFrom.next().toString();
				
				isItThere.setString(1, currentToken);
				ResultSet rSet = isItThere.executeQuery();

				// A token seen for the first time gets 1 in the trained column only.
				if (!rSet.first()) {
					insertIt.setString(1, currentToken);
					insertIt.execute();
					newTokensLearned++;
				}

				else {
					updateIt.setString(1, currentToken);
					updateIt.execute();
				}
			}

			isItThere.close();

			insertIt.close();
			updateIt.close();

			// The document count is raised after all tokens; an exception in the loop skips it,
			// leaving token counts written but the total unchanged.
			stmt.executeUpdate("UPDATE bayes_counts SET " + typeOfInput + "="
					+ typeOfInput + "+1;");
			stmt.close();
		} catch (SQLException e) {
			System.out.println("Error accessing database. Query was:"
					+ sqlQuery + e.getMessage());
			return -1;
		}
		return newTokensLearned;
	}

	/**
	 * <code>evaluateInput</code> calculates the spam-probability of a text by
	 * combining the spammyness of its tokens found in the database.
	 * 
	 * @param sourceText
	 *            the string that will be evaluated
	 * @param numOfTokens
	 *            maximum number of tokens to combine
	 * @return the spam-probability, 0.5 if the database is empty
	 */
	public double evaluateInput(String sourceText, int numOfTokens) {
		// 0.5 is the neutral value when nothing has been trained.
		if (this.isDatabaseEmpty()) {
			return 0.5;
		}
		Iterator tokenContainersFromDB = this.queryFilter(sourceText);
		int counter = 0;
		double aggSpammyness = 1;
		double aggHammyness = 1;

		// A count of 0 combines no tokens and yields 0.5; a negative count never matches, so all
		// found tokens are combined.
		while (tokenContainersFromDB.hasNext() && counter != numOfTokens) {
			counter++;
			TokenContainer tempcontainer = (TokenContainer) tokenContainersFromDB
					.next();
			aggSpammyness = aggSpammyness * tempcontainer.getSpammyness();
			aggHammyness = aggHammyness * (1.0 - tempcontainer.getSpammyness());

		}
		// Example: spammyness 0.9 and 0.2 give 0.18 / (0.18 + 0.1 * 0.8) = 0.18 / 0.26, about
		// 0.69. Clamping in TokenContainer keeps both products above zero.
		return aggSpammyness / (aggSpammyness + aggHammyness);

	}

	/**
	 * querys the Filter for the given tokens and returns a sorted list of
	 * <code>TokenContainer</code>
	 * 
	 * @param tokens
	 * @return
	 */
	private Iterator queryFilter(Iterator tokens) {
		String sqlQuery = "Not set! This shouldn't happen !!";

		LinkedList tokenContainerList = new LinkedList();
		// With both totals at zero the rating query would divide by zero, so an empty list is
		// returned instead.
		if (isDatabaseEmpty()) {
			return tokenContainerList.iterator();
		}
		try {

			// Spammyness compares the token's share of spam texts with its share of ham texts: in
			// 3 of 10 spam and 1 of 20 ham it is 0.3 / (0.3 + 0.05), about 0.86.
			sqlQuery = "select token, spam, ham, spamqot/(spamqot+hamqot) AS spammyness from "
					+ "(select token,spam,ham,(spam / (SELECT spam from bayes_counts)) AS spamqot, (ham / (SELECT ham from bayes_counts)) AS hamqot"
					+ " from bayesfilter WHERE token=?) AS details";
			PreparedStatement prepStatement = this.connection
					.prepareStatement(sqlQuery);

			while (tokens.hasNext()) {
				prepStatement.setString(1, tokens.next().toString());
				ResultSet rSet = prepStatement.executeQuery();
				// Tokens not in bayesfilter return no row and are left out.
				if (rSet.first()) {

					tokenContainerList.add(new TokenContainer(rSet
							.getString("token"), rSet.getInt("spam"), rSet
							.getInt("ham"), rSet.getDouble("spammyness")));
				}
			}

			prepStatement.close();

		} catch (SQLException e) {
			System.out
					.println("Error accessing database during queryFilter. Query was:"
							+ sqlQuery + e);
		}
		Collections.sort(tokenContainerList);
		return tokenContainerList.iterator();
	}

	/**
	 * Tokenizes with the current delimiter before querying.
	 */
	public Iterator queryFilter(String sourceText) {
		return this.queryFilter(this.shredder.shred(sourceText));
	}

	/**
	 * <code>queryDBforInterstingTokens</code> returns an Iterator over the
	 * <i>numOfTokensToGet</i> most interesting tokens (all tokens if
	 * negative)
	 * 
	 * @param numOfTokensToGet
	 * @return
	 */
	public Iterator queryDBForInterestingTokens(int numOfTokensToGet) {
		LinkedList tokenList = new LinkedList();
		if (isDatabaseEmpty()) {
			return tokenList.iterator();
		}

		// "order by 5" sorts on the fifth column, interestingness, so the most decisive tokens
		// come first.
		String sqlQuery = "select token, spam, ham, spamqot/(spamqot+hamqot) AS spammyness, "
				+ "abs(0.5-(spamqot/(spamqot+hamqot))) AS interestingness from "
				+ "(select token, spam, ham,(spam / (SELECT spam from bayes_counts)) AS spamqot, (ham / (SELECT ham from bayes_counts)) AS hamqot"
				+ " from bayesfilter) AS getquot order by 5 desc";
		// The limit is an int, so only digits enter the query; 0 returns no rows, any negative
		// value returns all tokens.
		if (numOfTokensToGet > -1) {
			sqlQuery = sqlQuery + " limit " + numOfTokensToGet + ";";
		} else {
			sqlQuery = sqlQuery + ";";
		}
		try {

			Statement stmt = this.connection.createStatement();
			ResultSet rSet = stmt.executeQuery(sqlQuery);
			while (rSet.next()) {

				tokenList.add(new TokenContainer(rSet.getString("token"), rSet
						.getInt("spam"), rSet.getInt("ham"), rSet
						.getDouble("spammyness")));
			}
			stmt.close();

		} catch (SQLException e) {
			System.out
					.println("Errors during DB-query of most interesing tokens. Query was:"
							+ sqlQuery + e);
		}
		return tokenList.iterator();
	}

	/**
	 * queries the database for the total number of appearances in spam and ham
	 * 
	 * @return an <code>int[2]</code> array containing the values in DB in the
	 *         following order: {spam,ham}
	 */
	public int[] queryDBForTotalCounts() {
		String sqlQuery = "SELECT spam, ham FROM bayes_counts;";
		int[] number = new int[2];
		try {

			Statement stmt = this.connection.createStatement();
			ResultSet rSet = stmt.executeQuery(sqlQuery);
			// If no row exists, getInt throws and the catch leaves {0,0}, so a missing counts row
			// reads as an empty database.
			rSet.first();
			number[0] = rSet.getInt(1);
			number[1] = rSet.getInt(2);
			stmt.close();

		} catch (SQLException e) {
			System.out
					.println("Errors during DB-query of most interesing tokens. Query was:"
							+ sqlQuery + e);
		}
		return number;
	}

	/**
	 * Checks if both values of <code>queryDBForTotalcounts</code> are 0
	 * 
	 * @return true if yes
	 * @see queryDBForTotalCounts
	 */
	public boolean isDatabaseEmpty() {
		int[] dbcounts = this.queryDBForTotalCounts();
		// Training only one class already makes the database non-empty.
		if ((dbcounts[0] == 0) && (dbcounts[1] == 0)) {
			return true;
		} else {
			return false;
		}
	}
}
