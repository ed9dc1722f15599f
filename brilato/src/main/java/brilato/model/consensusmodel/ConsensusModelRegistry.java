package brilato.model.consensusmodel;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A consensus model contributed to the extension point: its elements and its attribute
 * children, the variables it declares.
 */
public class ConsensusModelRegistry {

	/** The name of the children that declare the variables. */
	private static final String ATTRIBUTE = "attribute";

	/** The configuration. */
	private IConfigurationElement configuration;

	/**
	 * Instantiates a new consensus model registry.
	 *
	 * @param configuration the configuration
	 */
	public ConsensusModelRegistry(IConfigurationElement configuration) {
		this.configuration = configuration;
	}

	/**
	 * Gets the configuration.
	 *
	 * @return the configuration
	 */
	public IConfigurationElement getConfiguration() {
		return configuration;
	}

	/**
	 * Gets an element.
	 *
	 * @param element the element
	 * @return its value, or null if the extension does not set it
	 */
	public String getElement(EElements element) {
		return configuration.getAttribute(element.toString());
	}

	/**
	 * Gets the IDs of the declared variables, in the order of the markup.
	 *
	 * @return the IDs
	 */
	public String[] getAttributesIDs() {
		IConfigurationElement[] attributes = configuration.getChildren(ATTRIBUTE);
		String[] ids = new String[attributes.length];
		for (int i = 0; i < attributes.length; i++) {
			ids[i] = new VariableRegistry(attributes[i]).getElement(EVariableElements.id);
		}
		return ids;
	}

	/**
	 * Gets the registry of a declared variable.
	 *
	 * @param id the id
	 * @return the registry, or null if no attribute has that id
	 */
	public VariableRegistry getAttributeRegistry(String id) {
		for (IConfigurationElement attribute : configuration.getChildren(ATTRIBUTE)) {
			VariableRegistry registry = new VariableRegistry(attribute);
			if (id.equals(registry.getElement(EVariableElements.id))) {
				return registry;
			}
		}
		return null;
	}
}
