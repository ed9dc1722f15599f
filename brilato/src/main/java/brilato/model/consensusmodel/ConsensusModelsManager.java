package brilato.model.consensusmodel;

import brilato.Activator;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

/**
 * The Class ConsensusModelsManager.
 */
public class ConsensusModelsManager {

	/** The instance. */
	private static ConsensusModelsManager INSTANCE = new ConsensusModelsManager();
	
	/** The installed bundles. */
	private List<Bundle> installedBundles = null;
	
	/** The Constant CONSENSUS_MODELS_PATH. */
	private static final String CONSENSUS_MODELS_PATH = "cm";
	
    /** The registers. */
    private Map<String, ConsensusModelRegistry> registers;
    
    /** The with feedback. */
    private Map<String, ConsensusModelRegistry> withFeedback;
    
    /** The without feedback. */
    private Map<String, ConsensusModelRegistry> withoutFeedback;
    
	/**
	 * Instantiates a new consensus models manager.
	 */
	private ConsensusModelsManager() {
        registers = new HashMap<String, ConsensusModelRegistry>();
        withFeedback = new HashMap<String, ConsensusModelRegistry>();
        withoutFeedback = new HashMap<String, ConsensusModelRegistry>();
        loadRegisters();
	}

	/**
	 * Gets the single instance of ConsensusModelsManager.
	 *
	 * @return single instance of ConsensusModelsManager
	 */
	public static ConsensusModelsManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Installs and starts every jar bundle found in the consensus models directory
	 * under the working directory, then reads the registers again.
	 */
	public void installConsensusModelsPlugins(){
		// The bundle folder is resolved against the working directory, so results depend on where
		// the process was started.
		String path = System.getProperty("user.dir") + System.getProperty("file.separator") +  CONSENSUS_MODELS_PATH;
		File directory = new File(path);
		BundleContext context = Activator.getContext();
		// Bundle locations are built as file URLs from the absolute directory path and each jar
		// name.
		String bundlePrefix = "file://" + path + System.getProperty("file.separator");
		String bundlePath = null;
		Bundle bundle = null;
		if(directory.isDirectory()){
			// Only names ending in ".jar" are tried; a bundle that fails to install is skipped and
			// the rest still install.
			for(String filename: directory.list()){
				if(filename.endsWith(".jar")){
					try{
						bundlePath = bundlePrefix + filename;
						bundle = context.installBundle(bundlePath);
						// The list is created lazily, so it stays null when nothing installed and
						// uninstall then does nothing.
						if(installedBundles == null){
							installedBundles = new LinkedList<Bundle>();
						}
						installedBundles.add(bundle);
						bundle.start();
					}catch(BundleException ex){
						//Nos saltamos este bundle
					}
				}
			}
		}
		loadRegisters();
	}
	
	/**
	 * Stops and uninstalls the previously installed bundles.
	 */
	public void uninstallConsensusModelsPlugins(){
		if(installedBundles != null){
			for(Bundle bundle: installedBundles){
				try{
					if(bundle != null){
						// Each bundle is stopped before it is uninstalled; a failure on one bundle
						// skips only that bundle. The list is cleared afterwards, so a later call
						// does not visit the uninstalled bundles again.
						bundle.stop();
						bundle.uninstall();
					}
				}catch(BundleException ex){
					//Nos saltamos este bundle
				}
			}
			installedBundles.clear();
		}
	}
	
    /**
     * Load registers.
     */
    private void loadRegisters() {
    	IExtensionRegistry reg = Platform.getExtensionRegistry();
        IConfigurationElement[] extensions = 
        	reg.getConfigurationElementsFor(ConsensusModel.EXTENSION_POINT);
        String withFeedbackValue;
        boolean auxWithFeedback;
        for (IConfigurationElement extension : extensions) {
        	ConsensusModelRegistry registry = new ConsensusModelRegistry(extension);
        	// Registries are keyed by id; a duplicate id overwrites the earlier registry in every
        	// map.
        	registers.put(registry.getElement(EElements.id), registry);
        	
        	withFeedbackValue = registry.getElement(EElements.WithFeedback);
        	auxWithFeedback = false;
        	// A missing WithFeedback attribute counts as false, and any value other than "true",
        	// ignoring case, also counts as false.
        	if(withFeedbackValue != null){
        		auxWithFeedback = Boolean.parseBoolean(withFeedbackValue);
        	}
        	
        	if(auxWithFeedback){
        		withFeedback.put(registry.getElement(EElements.id), registry);
        	}else{
        		withoutFeedback.put(registry.getElement(EElements.id), registry);
        	}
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
     * Gets the with feedback consensus models IDs.
     *
     * @return the with feedback consensus models IDs
     */
    public String[] getWithFeedbackConsensusModelsIDs(){
    	return withFeedback.keySet().toArray(new String[0]);
    }
    
    /**
     * Gets the without feedback consensus models IDs.
     *
     * @return the without feedback consensus models IDs
     */
    public String[] getWithoutFeedbackConsensusModelsIDs(){
    	return withoutFeedback.keySet().toArray(new String[0]);
    }
    
    /**
     * Gets the registry.
     *
     * @param ID the id
     * @return the registry
     */
    public ConsensusModelRegistry getRegistry(String ID){
    	return registers.get(ID);
    }
    
    /**
     * Inits the consensus model.
     *
     * @param ID the id
     * @return the consensus model
     */
    public ConsensusModel initConsensusModel(String ID){
    	ConsensusModel result = null;
    	try {
    		ConsensusModelRegistry consensusModelRegistry = getRegistry(ID);
	    	IConfigurationElement configuration = consensusModelRegistry.getConfiguration();
	    	String className = EElements.ConsensusModel.toString();
			// The ConsensusModel attribute names the class to instantiate for this model.
			result = (ConsensusModel)configuration.createExecutableExtension(className);
			
			String[] attributesIDs = consensusModelRegistry.getAttributesIDs();
			Variables variables = new Variables();
			
			
			for(String id: attributesIDs){
				VariableRegistry attributeRegistry = consensusModelRegistry.getAttributeRegistry(id);
				String description = attributeRegistry.getElement(EVariableElements.description);
				// valueOf requires the type attribute to match an enum constant exactly; otherwise
				// the whole model fails to initialize and null is returned.
				EVariableTypes type = EVariableTypes.valueOf(attributeRegistry.getElement(EVariableElements.type));
				boolean is_array = Boolean.parseBoolean(attributeRegistry.getElement(EVariableElements.is_array));
				variables.setVariable(id, description, type, is_array);
			}
			
			boolean withFeedback = Boolean.parseBoolean(configuration.getAttribute(ConsensusModel.WITH_FEEDBACK));
	
			// Feedback models get the statistical environment and behavior inputs that
			// setDefaultConfiguration reads.
			if(withFeedback){
				variables.setVariable(ConsensusModel.STATISTICAL_ENVIRONMENT, "", EVariableTypes.String, false);
				variables.setVariable(ConsensusModel.BEHAVIOR, "", EVariableTypes.String, false);
			}
			
			// setVariables adds the experts, alternatives and preferences variables after the
			// declared attributes, overriding any attribute with the same id.
			result.setVariables(variables);
			
		} catch (Exception e) {
			// Any failure, including an unknown ID, results in null.
			result = null;
		}
    	return result;
    }
}
