package brilato.model.fpr;

import java.util.Random;

/**
 * Generates random fuzzy preference relations.
 */
public class FPRGenerator {

	/** The random numbers. */
	private static final Random RANDOM = new Random();

	/**
	 * Generates a random reciprocal FPR: the upper triangle is drawn from [0, 1] and the lower one
	 * follows it.
	 *
	 * @param n the number of alternatives
	 * @return the FPR
	 */
	public static FPR generate(int n) {
		FPR fpr = new FPR(n, true);
		for (int i = 0; i < n; i++) {
			for (int j = i + 1; j < n; j++) {
				fpr.setValue(i, j, RANDOM.nextFloat());
			}
		}
		return fpr;
	}
}
