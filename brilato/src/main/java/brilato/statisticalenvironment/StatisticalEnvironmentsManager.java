package brilato.statisticalenvironment;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Manages Statistical Environments.
 */
public class StatisticalEnvironmentsManager {

	/** instance */
	private static StatisticalEnvironmentsManager INSTANCE = new StatisticalEnvironmentsManager();
	/** registers with id as key */
	private Map<String, StatisticalEnvironmentRegistry> registers = new HashMap<>();
	/** statistical environments with id as key */
	private Map<String, StatisticalEnvironment> environments = new HashMap<>();

	/**
	 * private constructor
	 */
	private StatisticalEnvironmentsManager() {
		// Runs during class initialisation of INSTANCE, so the platform extension registry must
		// already be available when this class is first touched.
		loadRegisters();
	}

	/**
	 * Gets the single instance of StatisticalEnvironmentsManager.
	 *
	 * @return the single instance
	 */
	public static StatisticalEnvironmentsManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Loads internal structures.
	 */
	private void loadRegisters() {
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IConfigurationElement[] extensions = reg.getConfigurationElementsFor(StatisticalEnvironment.EXTENSION_POINT);
		for (IConfigurationElement extension : extensions) {
			StatisticalEnvironmentRegistry registry = new StatisticalEnvironmentRegistry(extension);
			// Extensions sharing an id overwrite each other, so the last one read wins; an
			// extension without an id is stored under a null key.
			registers.put(registry.getElement(EElements.id), registry);
		}
	}

	/**
	 * Gets the IDs of registered Statistical Environments.
	 * 
	 * @return String[]
	 */
	public String[] getIDs() {
		return registers.keySet().toArray(new String[0]);
	}

	/**
	 * Gets the Registry structure of a Statistical Environment.
	 * 
	 * @param ID String
	 * @return StatisticalEnvironmentRegistry
	 */
	public StatisticalEnvironmentRegistry getRegistry(String ID) {
		return registers.get(ID);
	}

	/**
	 * Gets a Statistical Environment.
	 * 
	 * @param ID String
	 * @return Object (loaded Statistical Environment) or null if an error occured
	 */
	public Object getStatisticalEnvironment(String ID) {
		// Each environment is created and loaded once per id and reused on later calls.
		if (environments.containsKey(ID)) {
			return environments.get(ID).getEnvironment();
		}
		try {
			StatisticalEnvironmentRegistry statisticalEnvironmentRegistry = getRegistry(ID);
			// An unknown ID makes the registry null, and the resulting exception is turned into a
			// null return below.
			IConfigurationElement configuration = statisticalEnvironmentRegistry.getConfiguration();
			String className = EElements.StatisticalEnvironment.toString();
			StatisticalEnvironment statisticalEnvironment = (StatisticalEnvironment) configuration
					.createExecutableExtension(className);
			statisticalEnvironment.loadEnvironment();
			// Cached only after loadEnvironment succeeded, so a failed load is retried on the next
			// call.
			environments.put(ID, statisticalEnvironment);
			return statisticalEnvironment.getEnvironment();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Stops the Statistical Environments.
	 */
	public void stopEnvironments() {
		for (String id : environments.keySet()) {
			try {
				// A failure in one environment does not prevent the others from being stopped;
				// entries stay cached after stopping.
				environments.get(id).stopEnvironment();
			} catch (Exception e) {
			}
		}
	}

}
