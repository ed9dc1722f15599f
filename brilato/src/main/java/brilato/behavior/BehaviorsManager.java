package brilato.behavior;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * The Class BehaviorsManager.
 */
public class BehaviorsManager {

	/** The instance. */
	private static BehaviorsManager INSTANCE = new BehaviorsManager();
	
    /** The registers. */
    private Map<String, BehaviorRegistry> registers;
    
    /** The behaviors. */
    private Map<String, Behavior> behaviors;
    
	/**
	 * Instantiates a new behaviors manager.
	 */
	private BehaviorsManager() {
        registers = new HashMap<String, BehaviorRegistry>();
        behaviors = new HashMap<String, Behavior>();
        // Extensions are read once when the class loads, so plug-ins contributed later are not
        // seen by this instance.
        loadRegisters();
	}

	/**
	 * Gets the single instance of BehaviorsManager.
	 *
	 * @return single instance of BehaviorsManager
	 */
	public static BehaviorsManager getInstance() {
		return INSTANCE;
	}
	
    /**
     * Load registers.
     */
    private void loadRegisters() {
    	IExtensionRegistry reg = Platform.getExtensionRegistry();
        IConfigurationElement[] extensions = 
        	reg.getConfigurationElementsFor(Behavior.EXTENSION_POINT);
        for (IConfigurationElement extension : extensions) {
        	BehaviorRegistry registry = new BehaviorRegistry(extension);
        	// Registries are keyed by their id attribute; a later extension with the same id
        	// replaces the earlier one, and a missing id is stored under null.
        	registers.put(registry.getElement(EElements.id), registry);
        }
    }
    
    /**
     * Gets the IDs.
     *
     * @return the IDs
     */
    public String[] getIDs() {
    	return registers.keySet().toArray(new String[0]);
    }
    
    /**
     * Gets the registry.
     *
     * @param ID the id
     * @return the registry
     */
    public BehaviorRegistry getRegistry(String ID){
    	return registers.get(ID);
    }
    
    /**
     * Gets the behavior.
     *
     * @param ID the id
     * @return the behavior
     */
    public Behavior getBehavior(String ID){
    	// Each behavior is created once per ID and then reused, so every caller shares its state.
    	if(behaviors.containsKey(ID)){
    		return behaviors.get(ID);
    	}else{
	    	try {
				BehaviorRegistry behaviorRegistry = getRegistry(ID);
				IConfigurationElement configuration = behaviorRegistry.getConfiguration();
				String className = EElements.Behavior.toString();
				// The attribute named by EElements.Behavior holds the class to instantiate.
				Behavior behavior = (Behavior) configuration.createExecutableExtension(className);
				behaviors.put(ID, behavior);
				return behavior;
			} catch (Exception e) {
				// Any failure, including an unknown ID that leaves the registry null, yields null
				// and is not cached, so the next call retries.
				return null;
			}
    	}
    	
    }
}
