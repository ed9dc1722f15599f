package brilato.model.dominance;

import brilato.model.fpr.FPR;

/**
 * Ranks the alternatives of an FPR by their non-dominance degree: 1 minus the largest strict
 * preference max(p_ji - p_ij, 0) of any other alternative j over the alternative i.
 */
public class NonDominanceRanking {

	/** The FPR. */
	private FPR fpr;

	/**
	 * Instantiates a new non-dominance ranking.
	 *
	 * @param fpr the FPR
	 */
	public NonDominanceRanking(FPR fpr) {
		this.fpr = fpr;
	}

	/**
	 * Gets the alternatives ranking, in the order of the alternatives.
	 *
	 * @return the non-dominance degree and ranking position of each alternative
	 */
	public AlternativeRanking[] getAlternativesRanking() {
		int n = fpr.getFPR().length;
		float[] degrees = new float[n];
		for (int i = 0; i < n; i++) {
			float dominance = 0;
			for (int j = 0; j < n; j++) {
				if (j != i) {
					dominance = Math.max(dominance, fpr.getValue(j, i) - fpr.getValue(i, j));
				}
			}
			degrees[i] = 1 - dominance;
		}
		AlternativeRanking[] ranking = new AlternativeRanking[n];
		for (int i = 0; i < n; i++) {
			int rankingPos = 1;
			for (float degree : degrees) {
				if (degree > degrees[i]) {
					rankingPos++;
				}
			}
			ranking[i] = new AlternativeRanking(i, degrees[i], rankingPos);
		}
		return ranking;
	}
}
