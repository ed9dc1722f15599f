package brilato.behavior;

import brilato.statisticalenvironment.StatisticalEnvironmentsManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The Class Behavior.
 */
public abstract class Behavior {
	
	/** The Constant EXTENSION_POINT. */
	public static final String EXTENSION_POINT = "brilato.behavior";
	
	/** The environments. */
	protected Set<String> environments = new HashSet<String>();
	
	/** The environment. */
	protected Object environment;
	
	/** The environment id. */
	protected String environmentID;
	
	/**
	 * Instantiates a new behavior.
	 */
	public Behavior() {
		// The constructor calls the abstract setter before any subclass field initializers run, so
		// the subclass must fill environments without relying on its own initialized fields.
		setSupportedStatisticalEnvironments();
	}
	
	/**
	 * Gets the supported statistical environments.
	 *
	 * @return the supported statistical environments
	 */
	public String[] getSupportedStatisticalEnvironments(){
		return environments.toArray(new String[0]);
	}
	
	/**
	 * Sets the supported statistical environments.
	 */
	protected abstract void setSupportedStatisticalEnvironments();
	
	/**
	 * Gets the n changes.
	 *
	 * @param environmentID the environment id
	 * @param numberOfChanges the number of changes
	 * @return the n changes
	 * @throws IllegalArgumentException the illegal argument exception
	 */
	public double[] getNChanges(String environmentID, int numberOfChanges) throws IllegalArgumentException{
		// Only IDs the subclass added to environments are accepted; a null ID is rejected the same
		// way.
		if(!environments.contains(environmentID)){
			throw new IllegalArgumentException("Invalid statistical environment");
		}else{
			StatisticalEnvironmentsManager sem = StatisticalEnvironmentsManager.getInstance();
			// The chosen ID and environment are stored on the instance before delegating, so the
			// abstract overload reads them from these fields and calls are not independent between
			// threads.
			this.environmentID = environmentID;
			environment = sem.getStatisticalEnvironment(environmentID);
			return getNChanges(numberOfChanges);
		}
	}
	
	/**
	 * Gets the n changes.
	 *
	 * @param numberOfChanges the number of changes
	 * @return the n changes
	 */
	protected abstract double[] getNChanges(int numberOfChanges);
}
