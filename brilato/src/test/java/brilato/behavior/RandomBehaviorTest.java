/*
 * Checks that the behavior registered as "random" draws five changes in [0, 1] through R and
 * rejects an environment name it does not support. TestPlatform.start runs once first, so the
 * extension registry holds the plugin.xml contributions.
 */
package brilato.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import brilato.TestPlatform;

import org.junit.BeforeClass;
import org.junit.Test;

public class RandomBehaviorTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		TestPlatform.start();
	}

	@Test
	public void drawsTheChangesThroughR() {
		double[] changes = BehaviorsManager.getInstance().getBehavior("random").getNChanges("R", 5);

		assertEquals(5, changes.length);
		for (double change : changes) {
			assertTrue(change >= 0 && change <= 1);
		}
		// A delta of 0 asks only that the first two draws differ, so a behavior that repeats one
		// value fails.
		assertNotEquals(changes[0], changes[1], 0);
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAnEnvironmentItDoesNotSupport() {
		BehaviorsManager.getInstance().getBehavior("random").getNChanges("SPSS", 5);
	}
}
