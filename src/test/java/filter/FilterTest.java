/*
 * Tests Filter against a live MySQL test database reached with fixed credentials. The @Before
 * method empties the database before each test, so no test depends on another test's training. The
 * tests cover training counts, ratings on either side of 0.5, token lookup and its limits, the
 * tokenizer's delimiter, the clamping of spammyness, and a full run of the console program with
 * its output captured.
 */
package filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import base.Main;

/**
 * The filter's jobs against the real database, with the Filter set up as
 * base.Main sets it up
 */
public class FilterTest {

	private Filter filter;

	@Before
	public void sanitizedDatabase() throws Exception {
		// Whitespace, optionally followed by periods, commas or semicolons, separates the tokens.
		filter = new Filter("jdbc:mysql://localhost/test", "filter", "filter",
				"\\s+[.,;]*\\s*");
		filter.sanitizeDatabase();
	}

	private static List<String> tokens(Iterator iterator) {
		List<String> tokens = new ArrayList<String>();
		while (iterator.hasNext()) {
			tokens.add(iterator.next().toString());
		}
		return tokens;
	}

	@Test
	public void consoleProgramRunsThrough() throws Exception {
		// The real streams are kept and restored in finally, so a failing Main.main does not leave
		// later tests writing into the buffers.
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		System.setErr(new PrintStream(errors, true, "UTF-8"));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		String text = printed.toString("UTF-8");
		assertTrue(text, text.startsWith("DATABASE has been sanitized"));
		assertTrue(text, text.contains("Spam-Value:  "));
		// Splitting with limit -1 keeps trailing empty parts, so n occurrences of a line starting
		// with "Token: " give n+1 parts.
		assertEquals(10, text.split("\nToken: ", -1).length - 1);
		assertTrue(text, text.contains("Details of Token: -=# für #=- are: "
				+ "-->> AppInSpam:0 AppInHam:1 Spammyness:1.0E-6"));
		assertFalse(errors.toString("UTF-8"), errors.toString("UTF-8")
				.contains("Exception"));
	}

	@Test
	public void trainedTokensRateAsTheirType() {
		// Sie and sie are two tokens
		assertEquals(4, filter.trainFilter("billig Pillen Sie sie", "spam"));
		assertEquals(1, filter.trainFilter("Treffen Sie", "ham"));
		assertTrue(filter.evaluateInput("billig Pillen", 15) > 0.5);
		assertTrue(filter.evaluateInput("Treffen", 15) < 0.5);
		TokenContainer sie = (TokenContainer) filter.queryFilter("Sie").next();
		assertEquals(1, sie.getAppearancesInSpam());
		assertEquals(1, sie.getAppearancesInHam());
		// A token seen once as spam and once as ham gets a spammyness of exactly 0.5.
		assertEquals(0.5, sie.getSpammyness(), 1e-9);
	}

	@Test
	public void emptyDatabaseAndUnknownTypeOfInput() {
		// With nothing learned the rating is a neutral 0.5, and no token is found.
		assertEquals(0.5, filter.evaluateInput("billig", 15), 0);
		assertFalse(filter.queryFilter("billig").hasNext());
		assertFalse(filter.queryDBForInterestingTokens(-1).hasNext());

		// An unknown type returns -1 and stores nothing.
		assertEquals(-1, filter.trainFilter("billig", "eggs"));
		assertTrue(filter.isDatabaseEmpty());
		filter.trainFilter("Pillen", "spam");
		assertEquals(Arrays.asList("Pillen"),
				tokens(filter.queryDBForInterestingTokens(-1)));
	}

	@Test
	public void interestingTokensLimitAndOrder() {
		filter.trainFilter("billig Sie", "spam");
		filter.trainFilter("Treffen Sie", "ham");
		// A limit of 0 yields no token and -1 yields all of them. Sie, at 0.5, is the least
		// interesting and comes last, so a limit of 2 keeps billig and Treffen.
		assertFalse(filter.queryDBForInterestingTokens(0).hasNext());
		List<String> all = tokens(filter.queryDBForInterestingTokens(-1));
		assertEquals(3, all.size());
		assertEquals("Sie", all.get(2));
		assertEquals(new HashSet<String>(Arrays.asList("billig", "Treffen")),
				new HashSet<String>(tokens(filter
						.queryDBForInterestingTokens(2))));
	}

	@Test
	public void tokenCapCombinesTheMostInterestingTokens() {
		filter.trainFilter("die von DSL- fli4l", "spam");
		filter.trainFilter("die von Vista", "ham");
		String text = "die von DSL- fli4l";
		// die and von appear in both types, so DSL- and fli4l are the two most interesting tokens
		// and come first. Combining only those two gives a rating above 0.99.
		assertEquals(new HashSet<String>(Arrays.asList("DSL-", "fli4l")),
				new HashSet<String>(tokens(filter.queryFilter(text)).subList(0,
						2)));
		assertTrue(filter.evaluateInput(text, 2) > 0.99);
	}

	@Test
	public void shredderSplit() {
		// Six words give five tokens because the repeated Es counts once. "freigegeben." keeps its
		// period because the delimiter needs whitespace before the punctuation, and " , " is a
		// single delimiter.
		List<String> tokens = tokens(filter
				.derriveTokensFromSource("Es ist freigegeben. Es lässt , sich"));
		assertEquals(5, tokens.size());
		assertEquals(new HashSet<String>(Arrays.asList("Es", "ist",
				"freigegeben.", "lässt", "sich")), new HashSet<String>(tokens));

		// setDelimiter replaces the regex, so with "," a space no longer splits.
		filter.setDelimiter(",");
		assertEquals(new HashSet<String>(Arrays.asList("a b", "c")),
				new HashSet<String>(tokens(filter.derriveTokensFromSource("a b,c"))));
	}

	@Test
	public void spammynessIsClamped() {
		// Spammyness is clamped into [0.000001, 0.999999]; values inside that range pass
		// unchanged.
		assertEquals(0.999999, new TokenContainer("t", 1, 0, 1.0).getSpammyness(), 0);
		assertEquals(0.000001, new TokenContainer("t", 0, 1, 0.0).getSpammyness(), 0);
		assertEquals(0.3, new TokenContainer("t", 1, 1, 0.3).getSpammyness(), 0);
	}
}
