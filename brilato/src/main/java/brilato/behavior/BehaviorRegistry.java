package brilato.behavior;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The Class BehaviorRegistry.
 */
public class BehaviorRegistry {
    
    /** The configuration. */
    private IConfigurationElement configuration = null;
    
    /**
     * Instantiates a new behavior registry.
     */
    private BehaviorRegistry() {

    }

    /**
     * Instantiates a new behavior registry.
     *
     * @param configuration the configuration
     */
    public BehaviorRegistry(IConfigurationElement configuration) {
        // Chaining to the private constructor keeps the no-argument form unusable from outside
        // while still sharing its setup.
        this();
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
     * Gets the element.
     *
     * @param element the element
     * @return the element
     */
    public String getElement(EElements element) {
        String result = null;
        // A registry built without a configuration answers null for every element instead of
        // throwing.
        if (configuration != null)
            result = configuration.getAttribute(element.toString());
        return result;
    }
}
