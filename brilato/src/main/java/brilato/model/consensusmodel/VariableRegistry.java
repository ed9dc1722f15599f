package brilato.model.consensusmodel;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A variable that a consensus model declares: one attribute child of its extension.
 */
public class VariableRegistry {

	/** The configuration. */
	private IConfigurationElement configuration;

	/**
	 * Instantiates a new variable registry.
	 *
	 * @param configuration the attribute element
	 */
	public VariableRegistry(IConfigurationElement configuration) {
		this.configuration = configuration;
	}

	/**
	 * Gets an element.
	 *
	 * @param element the element
	 * @return its value, or null if the extension does not set it
	 */
	public String getElement(EVariableElements element) {
		return configuration.getAttribute(element.toString());
	}
}
