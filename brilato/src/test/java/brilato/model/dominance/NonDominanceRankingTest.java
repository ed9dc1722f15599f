/*
 * Checks non-dominance degrees and ranking positions on hand-built three-alternative FPRs, then
 * checks that orderRanking sorts them highest first.
 */
package brilato.model.dominance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import brilato.model.fpr.FPR;

import org.junit.Test;

public class NonDominanceRankingTest {

	/**
	 * x1 and x2 are not dominated; x3 is dominated by x1 with 0.8 - 0.2 = 0.6.
	 */
	@Test
	public void tiedAlternativesShareTheFirstPosition() {
		FPR fpr = new FPR(3, true);
		fpr.setValue(0, 2, 0.8f);
		fpr.setValue(1, 2, 0.7f);
		AlternativeRanking[] ranking = new NonDominanceRanking(fpr).getAlternativesRanking();

		assertEquals(1, ranking[0].getValue(), 1e-6);
		assertEquals(1, ranking[1].getValue(), 1e-6);
		assertEquals(0.4, ranking[2].getValue(), 1e-6);
		assertArrayEquals(new Integer[] { 0, 1 }, AlternativeRanking.getAlternativesWithRankingPos(ranking, 1));
		// Two alternatives score above x3's 0.4, so x3 takes position 3 and no alternative holds
		// position 2.
		assertArrayEquals(new Integer[] { 2 }, AlternativeRanking.getAlternativesWithRankingPos(ranking, 3));
	}

	@Test
	public void orderingPutsTheHighestValueFirst() {
		// (0,2) becomes 0.1 and (1,2) becomes 0.4, so the degrees are x1 1 - 0.8 = 0.2, x2 1 - 0.2
		// = 0.8 and x3 1, as nothing dominates it.
		FPR fpr = new FPR(3, true);
		fpr.setValue(2, 0, 0.9f);
		fpr.setValue(2, 1, 0.6f);
		AlternativeRanking[] ordered = AlternativeRanking
				.orderRanking(new NonDominanceRanking(fpr).getAlternativesRanking());

		assertEquals(2, ordered[0].getPosition());
		assertEquals(1, ordered[1].getPosition());
		assertEquals(0, ordered[2].getPosition());
	}
}
