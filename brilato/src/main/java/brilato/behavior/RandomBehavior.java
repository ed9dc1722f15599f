package brilato.behavior;

import org.rosuda.JRI.Rengine;

/**
 * An expert who accepts a random fraction of each suggested change, drawn uniformly from [0, 1]
 * by R.
 */
public class RandomBehavior extends Behavior {

	@Override
	protected void setSupportedStatisticalEnvironments() {
		environments.add("R");
	}

	@Override
	protected double[] getNChanges(int numberOfChanges) {
		return ((Rengine) environment).eval("runif(" + numberOfChanges + ")").asDoubleArray();
	}
}
