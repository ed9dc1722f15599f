package brilato.model.consensusmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * The values that a consensus model is configured with, by name.
 */
public class Configuration {

	/** The values. */
	private Map<String, Object> values = new HashMap<String, Object>();

	/**
	 * Sets a value.
	 *
	 * @param name the name
	 * @param value the value
	 */
	public void setValue(String name, Object value) {
		values.put(name, value);
	}

	/**
	 * Sets a value parsed from its text.
	 *
	 * @param name the name
	 * @param type the type
	 * @param text the text: one value, or values separated by ';' when isArray
	 * @param isArray whether the text holds a list of values
	 */
	public void setValue(String name, EVariableTypes type, String text, boolean isArray) {
		setValue(name, isArray ? EVariableTypes.parseArray(type, text) : EVariableTypes.parseValue(type, text));
	}

	/**
	 * Gets a value.
	 *
	 * @param name the name
	 * @return the value, or null for a name never set
	 */
	public Object getValue(String name) {
		return values.get(name);
	}
}
