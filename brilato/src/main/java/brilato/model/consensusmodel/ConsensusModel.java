package brilato.model.consensusmodel;

import brilato.behavior.Behavior;
import brilato.behavior.BehaviorsManager;
import brilato.model.dominance.AlternativeRanking;
import brilato.model.dominance.NonDominanceRanking;
import brilato.model.fpr.FPR;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class ConsensusModel.
 */
public abstract class ConsensusModel {
	
	/** The Constant EXTENSION_POINT. */
	public static final String EXTENSION_POINT = "brilato.consensusmodel";
	
	/** The Constant EXPERTS. */
	private static final String EXPERTS = "experts";
	
	/** The Constant ALTERNATIVES. */
	private static final String ALTERNATIVES = "alternatives";
	
	/** The Constant PREFERENCES. */
	protected static final String PREFERENCES = "preferences";
	
	/** The Constant WITH_FEEDBACK. */
	protected static final String WITH_FEEDBACK = "WithFeedback";
	
	/** The Constant STATISTICAL_ENVIRONMENT. */
	protected static final String STATISTICAL_ENVIRONMENT = "StatisticalEnvironment";
	
	/** The Constant BEHAVIOR. */
	protected static final String BEHAVIOR = "Behavior";

	/** The Constant EXPERTS_DESCRIPTION. */
	private static final String EXPERTS_DESCRIPTION = "Experts";
	
	/** The Constant ALTERNATIVES_DESCRIPTION. */
	private static final String ALTERNATIVES_DESCRIPTION = "Alternatives";
	
	/** The Constant PREFERENCES_DESCRIPTION. */
	protected static final String PREFERENCES_DESCRIPTION = "Experts preferences";
	
	/** The undefined. */
	private String UNDEFINED = "undefined";
	
	/** The experts. */
	private String[] experts;
	
	/** The alternatives. */
	private String[] alternatives;
	
	/** The number of experts. */
	protected Integer numberOfExperts;
	
	/** The number of alternatives. */
	protected Integer numberOfAlternatives;
	
	/** The preferences. */
	protected FPR[] preferences;
	
	/** The result. */
	protected Map<EResultElements, Object> result;
	
	/** The behavior. */
	private static Behavior behavior;
	
	/** The statistical environment id. */
	private static String statisticalEnvironmentID;
	
	/** The valid configuration. */
	protected boolean validConfiguration;
	
	/** The variables. */
	protected Variables variables = null;
	
	/** The configuration. */
	protected Configuration configuration;
	
	/**
	 * Sets the variables.
	 *
	 * @param variables the new variables
	 */
	public void setVariables(Variables variables){
		this.variables = variables;
		setDefaultVariables();
	}
	
	/**
	 * Sets the default variables.
	 */
	private void setDefaultVariables(){
		// These three variables are always declared as arrays, whatever the model's own attributes
		// say.
		this.variables.setVariable(EXPERTS, EXPERTS_DESCRIPTION, EVariableTypes.String, true);
		this.variables.setVariable(ALTERNATIVES, ALTERNATIVES_DESCRIPTION, EVariableTypes.String, true);
		this.variables.setVariable(PREFERENCES, PREFERENCES_DESCRIPTION, EVariableTypes.FPR, true);
	}
	
	/**
	 * Reads the default variables from the configuration.
	 */
	private void getDefaultVariables(){
		preferences = (FPR[]) configuration.getValue(PREFERENCES);
	}
	
	/**
	 * Gets the variables.
	 *
	 * @return the variables
	 */
	public Variables getVariables(){
		return variables;
	}
	
	/**
	 * Sets the configuration.
	 *
	 * @param configuration the new configuration
	 * @return true, if successful
	 */
	public boolean setConfiguration(Configuration configuration){
		// validConfiguration is reset to true first and only cleared by a failure in
		// setDefaultConfiguration, so the model-specific step runs only after the shared part
		// succeeded.
		this.configuration = configuration;
		validConfiguration = true;
		setDefaultConfiguration();
		if(validConfiguration){
			setModelConfiguration();
		}
		return validConfiguration;
	}
	
	/**
	 * Sets the default configuration.
	 */
	private void setDefaultConfiguration(){
		try {
			this.experts = (String[]) configuration.getValue(EXPERTS);
			this.alternatives = (String[]) configuration.getValue(ALTERNATIVES);
			FPR[] confPreferences = (FPR[]) configuration.getValue(PREFERENCES);
			//Expert preferences (initial opinions for the experts)
			numberOfExperts = experts.length;
			numberOfAlternatives = alternatives.length;
			// One extra slot is reserved past the experts; with 3 experts the array has 4 entries
			// and index 3 holds the consensus matrix.
			FPR[] preferences = new FPR[numberOfExperts+1];
			for(int i=0;i<numberOfExperts;i++){
				// Each expert matrix is cloned so the model works on copies; fewer preferences
				// than experts throws and marks the configuration invalid.
				preferences[i] = confPreferences[i].clone();
			}
			//The last position holds the consensus opinion in the preferences matrix
			preferences[numberOfExperts] = new FPR(numberOfAlternatives, true);
			// The enlarged array is written back so getDefaultVariables and selection read the
			// version with the consensus slot.
			configuration.setValue(PREFERENCES, preferences);
			//Statistical enviromnent (behavior)
			statisticalEnvironmentID = (String)configuration.getValue(STATISTICAL_ENVIRONMENT);
			if(statisticalEnvironmentID != null){
				String behaviorID = (String)configuration.getValue(BEHAVIOR);
				BehaviorsManager bm = BehaviorsManager.getInstance();
				behavior = bm.getBehavior(behaviorID);
				// A behavior that cannot be had leaves the configuration invalid
				if(behavior == null){
					validConfiguration = false;
				}
			}
			//Initialize result variables with UNDEFINED
			result = new HashMap<EResultElements, Object>();
			// Every result key starts as "undefined" so consumers can tell unset entries from
			// computed ones.
			for(EResultElements element: EResultElements.values()){
				result.put(element, UNDEFINED);
			}
			//Compute default result information
			result.put(EResultElements.experts, experts);
			result.put(EResultElements.number_of_experts, numberOfExperts);
			result.put(EResultElements.alternatives, alternatives);
			result.put(EResultElements.number_of_alternatives, numberOfAlternatives);
		}catch (Exception e) {
			//If an exception is throws due to an incorrect configuration
			validConfiguration = false;
		}
	}
	
	/**
	 * Sets the model specific configuration
	 */
	protected abstract void setModelConfiguration();
	
	/**
	 * Execute.
	 *
	 * @return the map
	 */
	public Map<EResultElements, Object> execute(){
		
		// An invalid configuration still returns getResult, which may be null if configuration
		// failed before the map was built.
		if(validConfiguration){
			//Read the default variable values from configuration
			getDefaultVariables();
			//Start the model specific execution
			executeModel();
			//Calculate the execution result
			computeExecutionResults();
		}else{
			System.out.println("Modelo no configurado.");
		}
		
		return getResult();
	}
	
	/**
	 * Execute the model specific logic.
	 */
	public abstract void executeModel();
	
	
	/**
	 * Gets the result.
	 *
	 * @return the result
	 */
	public Map<EResultElements, Object> getResult(){
		return result;
	}

	/**
	 * Selection.
	 *
	 * @return the alternative ranking[]
	 */
	public AlternativeRanking[] selection() {
		FPR[] preferences = (FPR[]) configuration.getValue(PREFERENCES);
		// Get the larger solution (consensus)
		FPR gP = preferences[preferences.length - 1];
		NonDominanceRanking ranking = new NonDominanceRanking(gP);
		return ranking.getAlternativesRanking();
	}
	
	/**
	 * Compute execution results.
	 */
	private void computeExecutionResults(){
		//Compute selection
		AlternativeRanking[] ranking = selection();
		//Order selection
		AlternativeRanking[] orderedRanking = AlternativeRanking.orderRanking(ranking);
		//Convert to a legible string the order preference ranking
		StringBuilder orderedRankingToString = new StringBuilder();
		for(int i=0;i<orderedRanking.length;i++){
			if(i>0){
				// The ranking is ordered by value, so a strictly lower value prints " > " and an
				// equal one " = "; for values 0.9, 0.9, 0.5 over positions 2, 0, 1 the text is "x3
				// = x1 > x2".
				if(orderedRanking[i].getValue() < orderedRanking[i-1].getValue()){
					orderedRankingToString.append(" > ");
				}else{
					orderedRankingToString.append(" = ");
				}
			}
			orderedRankingToString.append("x" + (orderedRanking[i].getPosition() + 1));
		}
		//Add the calculated ranking execution results
		result.put(EResultElements.ranking_of_alternatives, orderedRankingToString.toString());
		result.put(EResultElements.solution_set_of_alternatives, AlternativeRanking.getAlternativesWithRankingPos(ranking, 1));
		result.put(EResultElements.preferences, preferences);
	}

	/**
	 * Gets the n changes.
	 *
	 * @param n the n
	 * @return the n changes
	 */
	public static double[] getNChanges(int n){
		// Throws NullPointerException if no valid configuration with a statistical environment
		// has set behavior.
		return behavior.getNChanges(statisticalEnvironmentID, n);
	}
}
