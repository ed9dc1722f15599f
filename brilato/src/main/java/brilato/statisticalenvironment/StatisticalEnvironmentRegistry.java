package brilato.statisticalenvironment;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Internal storage of extensions and their configuration elements.
 */
public class StatisticalEnvironmentRegistry {

	/** the configuration */
	private IConfigurationElement configuration = null;

	/** private constructor */
	private StatisticalEnvironmentRegistry(){
	}

	/**
	 * Instantiates a new statistical environment registry.
	 *
	 * @param element the element
	 */
	public StatisticalEnvironmentRegistry(IConfigurationElement element) {
		// Chains to the private constructor, which does nothing.
		this();
		configuration = element;
	}

	/**
	 * Gets the configuration.
	 *
	 * @return IConfigurationElement
	 */
	public IConfigurationElement getConfiguration() {
		return configuration;
	}

	/**
	 * Gets an element.
	 * 
	 * @param element EElements
	 * @return null if not found
	 */
	public String getElement(EElements element) {
		String result = null;
		// A registry built with a null element answers null for every element.
		if (configuration != null) {
			// Looks up the attribute named exactly like the enum constant; yields null when the
			// extension does not set it.
			result = configuration.getAttribute(element.toString());
		}
		return result;
	}

}
