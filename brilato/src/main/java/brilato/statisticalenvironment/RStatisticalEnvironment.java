package brilato.statisticalenvironment;

import org.rosuda.JRI.Rengine;

/**
 * The R statistical environment, run through JRI. It needs R_HOME set and libjri on the library
 * path.
 */
public class RStatisticalEnvironment extends StatisticalEnvironment {

	/** The R engine. */
	private Rengine engine;

	@Override
	protected void loadEnvironment() {
		engine = new Rengine(new String[] { "--vanilla" }, false, null);
		if (!engine.waitForR()) {
			throw new IllegalStateException("R did not start");
		}
	}

	@Override
	protected void stopEnvironment() {
		engine.end();
	}

	@Override
	public Object getEnvironment() {
		return engine;
	}
}
