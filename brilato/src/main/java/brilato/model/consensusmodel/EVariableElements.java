package brilato.model.consensusmodel;

/**
 * The attribute names of a consensus model's variable in the extension markup.
 */
public enum EVariableElements {

	/** The id. */
	id,

	/** The description. */
	description,

	/** The type: one of EVariableTypes. */
	type,

	/** Whether the variable holds a list of values. */
	is_array
}
