package filter;

/**
 * 
 * a container class that will be used to store the tokens and their
 * spammyness values
 * 
 */
public class TokenContainer implements Comparable {
	private String token;
	private int appearancesInSpam;
	private int appearancesInHam;
	private double spammyness;
	/**
	 * These bounds keep spammyness strictly between 0 and 1, so neither product in evaluateInput
	 * drops to zero from a single token.
	 */
	private double maxSpammyness = 0.999999;
	private double minSpammyness = 0.000001;

	/**
	 * @param token
	 *            the token itself
	 * 
	 * @param appearancesInSpam
	 *            the number of occurances in spam_inputstrings
	 * @param appearancesInHam
	 *            the number of occurances in ham-inputstrings
	 * @param spammyness
	 *            the spammyness as queried from the database and
	 *            calculated, limited to the min and max spammyness.
	 *            <p>
	 *            Values between 0 and 1.
	 */
	public TokenContainer(String token, int appearancesInSpam,
			int appearancesInHam, double spammyness) {
		this.token = token;
		this.appearancesInSpam = appearancesInSpam;
		this.appearancesInHam = appearancesInHam;
               // Example: a queried 1.0 is stored as 0.999999, and 0.0 as 0.000001.
               if (spammyness < minSpammyness) {
                this.spammyness = minSpammyness;
            } else if (spammyness > maxSpammyness) {
                this.spammyness = maxSpammyness;
            } else {
                this.spammyness = spammyness;
            }
           }

	private TokenContainer() {
	}

	public String toString() {
		return this.token;
	}

	/**
	 * @return the appearancesInSpam
	 */
	public int getAppearancesInSpam() {
		return appearancesInSpam;
	}

	/**
	 * @return the appearancesInHam
	 */
	public int getAppearancesInHam() {
		return appearancesInHam;
	}

	/**
	 * @return the spammyness
	 */
	public double getSpammyness() {
		return spammyness;
	}

	/**
	 * get interestingness-value
	 * 
	 * @return the distance of the spammyness from 0.5
	 */
	public double getInterestingness() {
		// Example: spammyness 0.9 and 0.1 both give 0.4, so strong ham and strong spam tokens rank
		// alike.
		return Math.abs(0.5 - this.spammyness);
	}

	public int compareTo(Object other) {
		// Sorts the most interesting token first; a non-TokenContainer argument throws
		// ClassCastException.
		return Double.compare(((TokenContainer) other).getInterestingness(),
				this.getInterestingness());
	}

     public void setMaxSpammyness(double maxSpammyness) {
            this.maxSpammyness = maxSpammyness;
            // Lowering a bound clamps the stored value; raising it later does not restore the
            // value passed to the constructor.
            if (this.spammyness > this.maxSpammyness) {
                this.spammyness = this.maxSpammyness;
            }
        }
        public void setMinSpammyness(double minSpammyness) {
            this.minSpammyness = minSpammyness;
            if (this.spammyness < this.minSpammyness) {
                this.spammyness = this.minSpammyness;
            }
        }
}
