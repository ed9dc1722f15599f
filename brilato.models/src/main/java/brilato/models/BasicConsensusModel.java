package brilato.models;

import brilato.model.consensusmodel.ConsensusModel;
import brilato.model.consensusmodel.EElements;
import brilato.model.consensusmodel.EResultElements;
import brilato.model.fpr.FPR;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * A consensus model in rounds. Each round computes the collective preference, the mean of the
 * experts' FPRs, and the consensus degree, 1 minus the mean distance |p^k_ij - p^c_ij| over the
 * experts and the pairs i != j. While the degree is below the threshold and fewer than maxround
 * rounds have run, each expert's value that lies farther from the collective one than that mean
 * distance moves toward it: halfway or, when the configuration carries a statistical environment,
 * by the fraction that the experts' behavior accepts.
 */
public class BasicConsensusModel extends ConsensusModel implements IExecutableExtension {

	/** The Constant CONSENSUS_THRESHOLD. */
	private static final String CONSENSUS_THRESHOLD = "consensus_threshold";

	/** The Constant MAXROUND. */
	private static final String MAXROUND = "maxround";

	/** The part of a change taken without feedback. */
	private static final double HALFWAY = 0.5;

	/** The name of the model. */
	private String name;

	/** The consensus threshold. */
	private float consensusThreshold;

	/** The maximum number of rounds. */
	private int maxround;

	/** Whether the experts' behavior decides the changes. */
	private boolean feedback;

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		name = config.getAttribute(EElements.Name.toString());
	}

	@Override
	protected void setModelConfiguration() {
		consensusThreshold = (Float) configuration.getValue(CONSENSUS_THRESHOLD);
		maxround = (Integer) configuration.getValue(MAXROUND);
		feedback = configuration.getValue(STATISTICAL_ENVIRONMENT) != null;
		result.put(EResultElements.consensus_model, name);
		result.put(EResultElements.consensus_threshold, consensusThreshold);
		result.put(EResultElements.maxround, maxround);
	}

	@Override
	public void executeModel() {
		int rounds = 0;
		double distance = computeCollectivePreference();
		result.put(EResultElements.initial_consensus_degree, 1 - distance);
		while (1 - distance < consensusThreshold && rounds < maxround) {
			moveTowardCollectivePreference(distance);
			rounds++;
			distance = computeCollectivePreference();
		}
		result.put(EResultElements.consensus_degree_achieved, 1 - distance);
		result.put(EResultElements.number_of_rounds_required, rounds);
	}

	/**
	 * Sets the collective preference into the last slot of the preferences.
	 *
	 * @return the mean distance of the experts' values to the collective ones
	 */
	private double computeCollectivePreference() {
		Float[][] collective = preferences[numberOfExperts].getFPR();
		double distance = 0;
		for (int i = 0; i < numberOfAlternatives; i++) {
			for (int j = 0; j < numberOfAlternatives; j++) {
				if (i != j) {
					float sum = 0;
					for (int k = 0; k < numberOfExperts; k++) {
						sum += preferences[k].getValue(i, j);
					}
					collective[i][j] = sum / numberOfExperts;
					for (int k = 0; k < numberOfExperts; k++) {
						distance += Math.abs(preferences[k].getValue(i, j) - collective[i][j]);
					}
				}
			}
		}
		return distance / (numberOfExperts * numberOfAlternatives * (numberOfAlternatives - 1));
	}

	/**
	 * Moves each expert's value farther from the collective one than the mean distance toward
	 * it; the reciprocal value follows.
	 *
	 * @param distance the mean distance
	 */
	private void moveTowardCollectivePreference(double distance) {
		FPR collective = preferences[numberOfExperts];
		List<int[]> changes = new ArrayList<int[]>();
		for (int k = 0; k < numberOfExperts; k++) {
			for (int i = 0; i < numberOfAlternatives; i++) {
				for (int j = i + 1; j < numberOfAlternatives; j++) {
					if (Math.abs(preferences[k].getValue(i, j) - collective.getValue(i, j)) > distance) {
						changes.add(new int[] { k, i, j });
					}
				}
			}
		}
		double[] accepted = feedback && !changes.isEmpty() ? getNChanges(changes.size()) : null;
		for (int c = 0; c < changes.size(); c++) {
			int k = changes.get(c)[0], i = changes.get(c)[1], j = changes.get(c)[2];
			float value = preferences[k].getValue(i, j);
			double fraction = accepted == null ? HALFWAY : accepted[c];
			preferences[k].setValue(i, j, (float) (value + fraction * (collective.getValue(i, j) - value)));
		}
	}
}
