/*
 * Runs the consensus models from text values parsed into a Configuration, as the application
 * would. The tests check the listing by feedback, the basic model's rounds and degrees on worked
 * numbers, and the ranking text. They also cover an unknown behavior and the feedback model
 * reaching its threshold through R.
 */
package brilato.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import brilato.TestPlatform;
import brilato.model.consensusmodel.Configuration;
import brilato.model.consensusmodel.ConsensusModel;
import brilato.model.consensusmodel.ConsensusModelsManager;
import brilato.model.consensusmodel.EResultElements;
import brilato.model.consensusmodel.Variables;
import brilato.model.fpr.FPR;
import brilato.model.fpr.FPRGenerator;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConsensusModelsTest {

	private static final String BASIC = "brilato.models.basic";
	private static final String FEEDBACK = "brilato.models.feedback";

	@BeforeClass
	public static void startPlatform() throws Exception {
		TestPlatform.start();
	}

	/**
	 * Builds the model and fills its configuration as MainView's Execute does: the problem's
	 * elements first, the other variables from the Configure properties.
	 */
	private static Map<EResultElements, Object> execute(String modelID, String experts, String alternatives,
			FPR[] fprs, String... properties) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("experts", experts);
		values.put("alternatives", alternatives);
		StringBuilder preferences = new StringBuilder();
		for (FPR fpr : fprs) {
			// FPRs are joined by their text with ';', the separator Configuration splits array
			// values on, so each execute parses copies of its own and the caller's FPRs stay
			// unchanged.
			preferences.append(preferences.length() > 0 ? ";" : "").append(fpr);
		}
		values.put("preferences", preferences.toString());
		for (String property : properties) {
			// Each property is name=value; only the text between the first and second '=' becomes
			// the value.
			values.put(property.split("=")[0], property.split("=")[1]);
		}
		ConsensusModel cm = ConsensusModelsManager.getInstance().initConsensusModel(modelID);
		Variables variables = cm.getVariables();
		Configuration configuration = new Configuration();
		// Only the variables the model declares are copied, in their declared order; other entries
		// in values are ignored.
		for (String variable : variables.getVariables()) {
			configuration.setValue(variable, variables.getVariableType(variable), values.get(variable),
					variables.isArray(variable));
		}
		cm.setConfiguration(configuration);
		return cm.execute();
	}

	/**
	 * Three experts over two alternatives, who prefer x1 to x2 by 0.9, 0.5 and 0.4.
	 */
	private static FPR[] threeExperts() {
		FPR[] fprs = new FPR[3];
		float[] values = { 0.9f, 0.5f, 0.4f };
		for (int k = 0; k < 3; k++) {
			fprs[k] = new FPR(2, true);
			fprs[k].setValue(0, 1, values[k]);
		}
		return fprs;
	}

	@Test
	public void modelsAreListedByFeedback() {
		ConsensusModelsManager manager = ConsensusModelsManager.getInstance();

		// Each list holds exactly one ID: the feedback model in one, the basic model in the other.
		assertArrayEquals(new String[] { FEEDBACK }, manager.getWithFeedbackConsensusModelsIDs());
		assertArrayEquals(new String[] { BASIC }, manager.getWithoutFeedbackConsensusModelsIDs());
	}

	/**
	 * The collective preference is 0.6 and the mean distance 0.2 (degree 0.8): only the first
	 * expert's 0.9 lies farther and moves halfway, to 0.75, which gives 0.55 and 0.1333.
	 */
	@Test
	public void roundMovesTheFartherValuesHalfwayUntilTheThreshold() {
		Map<EResultElements, Object> result = execute(BASIC, "e1;e2;e3", "a;b", threeExperts(),
				"consensus_threshold=0.85", "maxround=5");

		assertEquals("Basic consensus model", result.get(EResultElements.consensus_model));
		assertEquals(0.8, (Double) result.get(EResultElements.initial_consensus_degree), 1e-4);
		assertEquals(1 - 0.4 / 3, (Double) result.get(EResultElements.consensus_degree_achieved), 1e-4);
		assertEquals(1, result.get(EResultElements.number_of_rounds_required));
		FPR[] preferences = (FPR[]) result.get(EResultElements.preferences);
		// preferences[3] is the slot after the three experts, which holds the collective
		// preference after the last round.
		assertEquals(0.55, preferences[3].getValue(0, 1), 1e-4);
		assertEquals("x1 > x2", result.get(EResultElements.ranking_of_alternatives));
		assertArrayEquals(new Integer[] { 0 }, (Integer[]) result.get(EResultElements.solution_set_of_alternatives));
	}

	@Test
	public void unknownBehaviorLeavesTheConfigurationInvalid() {
		Map<EResultElements, Object> result = execute(FEEDBACK, "e1;e2;e3", "a;b", threeExperts(),
				"consensus_threshold=0.85", "maxround=5", "StatisticalEnvironment=R", "Behavior=unknown");

		// An unknown Behavior shows up as the text "undefined" in place of a round count.
		assertEquals("undefined", result.get(EResultElements.number_of_rounds_required));
	}

	@Test
	public void stopsAtMaxround() {
		// Round 1 ends with a collective 0.55 and a degree of 0.8667. In round 2 the mean distance
		// is 0.1333, so 0.75 and 0.4 both move halfway, to 0.65 and 0.475. The new collective of
		// 0.5417 gives a degree of 0.9278, still under 0.99 when maxround stops the loop.
		Map<EResultElements, Object> result = execute(BASIC, "e1;e2;e3", "a;b", threeExperts(),
				"consensus_threshold=0.99", "maxround=2");

		assertEquals(2, result.get(EResultElements.number_of_rounds_required));
		assertTrue((Double) result.get(EResultElements.consensus_degree_achieved) < 0.99);
	}

	/**
	 * x1 and x2 are not dominated, x3 is: "x1 = x2 > x3", and the solution set holds x1 and x2.
	 */
	@Test
	public void rankingTextJoinsTiesAndTheSolutionSetHoldsThem() {
		FPR fpr = new FPR(3, true);
		fpr.setValue(0, 2, 0.8f);
		fpr.setValue(1, 2, 0.7f);
		// With one expert every value equals the collective one, so the distance is 0, the degree
		// of 1 meets 0.9 and no round runs.
		Map<EResultElements, Object> result = execute(BASIC, "e1", "a;b;c", new FPR[] { fpr },
				"consensus_threshold=0.9", "maxround=5");

		assertEquals(0, result.get(EResultElements.number_of_rounds_required));
		assertEquals("x1 = x2 > x3", result.get(EResultElements.ranking_of_alternatives));
		assertArrayEquals(new Integer[] { 0, 1 }, (Integer[]) result.get(EResultElements.solution_set_of_alternatives));
	}

	@Test
	public void modelWithFeedbackReachesTheThresholdThroughR() {
		FPR[] fprs = { FPRGenerator.generate(4), FPRGenerator.generate(4), FPRGenerator.generate(4) };
		String[] properties = { "consensus_threshold=0.95", "maxround=100", "StatisticalEnvironment=R",
				"Behavior=random" };
		// Same FPRs and settings both times, so only R's draws differ between the runs.
		Map<EResultElements, Object> result = execute(FEEDBACK, "e1;e2;e3", "a;b;c;d", fprs, properties);
		Map<EResultElements, Object> again = execute(FEEDBACK, "e1;e2;e3", "a;b;c;d", fprs, properties);

		assertEquals("Consensus model with feedback", result.get(EResultElements.consensus_model));
		assertTrue((Double) result.get(EResultElements.consensus_degree_achieved) >= 0.95);
		// Fewer than 100 rounds shows that the loop ended on the threshold, not on maxround.
		assertTrue((Integer) result.get(EResultElements.number_of_rounds_required) < 100);
		// R draws the accepted parts, so the same input ends elsewhere
		assertNotEquals(((FPR[]) result.get(EResultElements.preferences))[3].toString(),
				((FPR[]) again.get(EResultElements.preferences))[3].toString());
	}
}
