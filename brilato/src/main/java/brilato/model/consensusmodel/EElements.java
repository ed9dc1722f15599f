package brilato.model.consensusmodel;

/**
 * The Enum EElements.
 */
public enum EElements {
    
    /** The id. */
    id, 
    
    /** The consensus model. */
    ConsensusModel,
    
    /** The name. */
    Name, 
    
    /** The information. */
    Information, 
    
    /** The main features. */
    MainFeatures,
    
    /** The observations. */
    Observations,
    
    /** The with feedback. */
    WithFeedback;
}
