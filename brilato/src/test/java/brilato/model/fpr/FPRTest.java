/*
 * Checks the FPR text round trip, the reciprocal setter, clone independence and that generated
 * FPRs stay reciprocal within [0, 1].
 */
package brilato.model.fpr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FPRTest {

	@Test
	public void textFormReadsBackAndHoldsNoSemicolon() {
		FPR fpr = new FPR(3, true);
		fpr.setValue(0, 1, 0.7f);
		fpr.setValue(1, 2, 0.25f);
		String text = fpr.toString();

		// Configuration splits arrays of FPRs on ';', so the text form must not hold one.
		assertFalse(text.contains(";"));
		assertArrayEquals(fpr.getFPR(), new FPR(text).getFPR());
	}

	@Test
	public void settingAValueSetsItsReciprocalAndLeavesTheDiagonal() {
		FPR fpr = new FPR(3, true);
		fpr.setValue(0, 1, 0.7f);
		// On the diagonal, setValue writes no reciprocal, so (2,2) keeps 0.9 and (0,2) keeps its
		// 0.5.
		fpr.setValue(2, 2, 0.9f);

		assertEquals(0.3f, fpr.getValue(1, 0), 1e-6);
		assertEquals(0.9f, fpr.getValue(2, 2), 1e-6);
		assertEquals(0.5f, fpr.getValue(0, 2), 1e-6);
	}

	@Test
	public void cloneIsIndependent() {
		FPR fpr = new FPR(2, true);
		FPR copy = fpr.clone();
		// The clone copies each row, so this change must not reach the original.
		copy.setValue(0, 1, 0.9f);

		assertEquals(0.5f, fpr.getValue(0, 1), 1e-6);
	}

	@Test
	public void generatedFprIsReciprocalWithinZeroAndOne() {
		FPR fpr = FPRGenerator.generate(4);
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				float value = fpr.getValue(i, j);
				assertTrue(value >= 0 && value <= 1);
				if (i != j) {
					// The generator sets only the upper triangle, and setValue writes 1 - v below
					// it, so each pair sums to 1.
					assertEquals(1, value + fpr.getValue(j, i), 1e-6);
				}
			}
		}
	}
}
