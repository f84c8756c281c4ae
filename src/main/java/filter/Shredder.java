package filter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

/**
 * A class that will split an input according to the given delimiter THIS SHOULD
 * ONLY BE EXPOSED TO THE FILTER !! entoggle the protected modifiers if testing
 * is needed
 * 
 * 
 */
public class Shredder {

	private String delimiter;

	protected Shredder(String delimiter) {
		this.delimiter = delimiter;
	}

	protected Iterator shred(String source) {
		Scanner shredder = new Scanner(source).useDelimiter(this.delimiter);
		// the map keys hold each distinct token once
		HashMap map = new HashMap(666);
		while (shredder.hasNext()) {

			// Repeated tokens collapse into one key, and iteration follows HashMap order, not text
			// order.
			map.put(shredder.next(), null);
		}
		return map.keySet().iterator();
	}

	protected void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

}
