package brilato.model.consensusmodel;

/**
 * The Enum EResultElements.
 */
public enum EResultElements {
    
    /** The consensus_model. */
    consensus_model, 
    
    /** The number_of_experts. */
    number_of_experts, 
    
    /** The number_of_alternatives. */
    number_of_alternatives, 
    
    /** The experts. */
    experts, 
    
    /** The alternatives. */
    alternatives, 
    
    /** The consensus_threshold. */
    consensus_threshold, 
    
    /** The maxround. */
    maxround, 
    
    /** The initial_consensus_degree. */
    initial_consensus_degree, 
    
    /** The consensus_degree_achieved. */
    consensus_degree_achieved, 
    
    /** The number_of_rounds_required. */
    number_of_rounds_required, 
    
    /** The ranking_of_alternatives. */
    ranking_of_alternatives, 
    
    /** The solution_set_of_alternatives. */
    solution_set_of_alternatives,
    
    /** The preferences. */
    preferences
    
    
}
