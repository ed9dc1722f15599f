package brilato.model.consensusmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The variables that a consensus model takes, in the order they were set.
 */
public class Variables {

	/**
	 * One variable.
	 */
	private static class Variable {

		/** The description. */
		private final String description;

		/** The type. */
		private final EVariableTypes type;

		/** Whether it holds a list. */
		private final boolean isArray;

		/**
		 * Instantiates a new variable.
		 */
		private Variable(String description, EVariableTypes type, boolean isArray) {
			this.description = description;
			this.type = type;
			this.isArray = isArray;
		}
	}

	/** The variables, by id. */
	private Map<String, Variable> variables = new LinkedHashMap<String, Variable>();

	/**
	 * Sets a variable; setting an id again replaces it in its place.
	 *
	 * @param id the id
	 * @param description the description
	 * @param type the type
	 * @param isArray whether it holds a list of values
	 */
	public void setVariable(String id, String description, EVariableTypes type, boolean isArray) {
		variables.put(id, new Variable(description, type, isArray));
	}

	/**
	 * Gets the IDs of the variables.
	 *
	 * @return the IDs, in the order set
	 */
	public String[] getVariables() {
		return variables.keySet().toArray(new String[0]);
	}

	/**
	 * Gets the type of a variable.
	 *
	 * @param id the id
	 * @return the type
	 */
	public EVariableTypes getVariableType(String id) {
		return variables.get(id).type;
	}

	/**
	 * Tells whether a variable holds a list.
	 *
	 * @param id the id
	 * @return true if it holds a list
	 */
	public boolean isArray(String id) {
		return variables.get(id).isArray;
	}
}
