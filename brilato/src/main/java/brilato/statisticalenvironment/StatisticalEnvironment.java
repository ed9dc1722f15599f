package brilato.statisticalenvironment;

/**
 * Base class of statistical environments contributed through the extension
 * point.
 */
public abstract class StatisticalEnvironment {

	/**
	 * Extension point for Statistical Environments.
	 */
	public static final String EXTENSION_POINT = "brilato.statisticalenvironment";

	/**
	 * Loads the environment.
	 */
	protected abstract void loadEnvironment();

	/**
	 * Stops the environment.
	 */
	protected abstract void stopEnvironment();

	/**
	 * Gets the environment.
	 * 
	 * @return the environment object
	 */
	public abstract Object getEnvironment();

}
