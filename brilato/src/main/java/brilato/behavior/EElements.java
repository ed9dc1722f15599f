package brilato.behavior;

/**
 * The Enum EElements.
 */
public enum EElements {
    
    /** The id. */
    id, 
    
    /** The behavior. */
    Behavior, 
    
    /** The description. */
    description
}
