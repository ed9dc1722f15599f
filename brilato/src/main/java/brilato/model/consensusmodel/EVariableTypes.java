package brilato.model.consensusmodel;

import brilato.model.fpr.FPR;

/**
 * The Enum EVariableTypes.
 */
public enum EVariableTypes {
    
    /** The Boolean. */
    Boolean, 
    
    /** The Integer. */
    Integer, 
    
    /** The Float. */
    Float, 
 
	/** The fpr. */
	FPR, 
    
    /** The String. */
    String;
	
	/**
	 * Gets the class corresponding to the enum type.
	 *
	 * @param type the type
	 * @return the class
	 */
	public static Class<?> getClass(EVariableTypes type){
		switch (type) {
			case Boolean: return Boolean.class;
			case Integer: return Integer.class;
			case Float: return Float.class;
			case FPR: return FPR.class;
			case String: return String.class;
			default: return null;
		}
	}
	
	/**
	 * Gets the class corresponding to the name of the enum type.
	 *
	 * @param type the type
	 * @return the class
	 */
	public static Class<?> getClass(String type){
		return getClass(valueOf(type));
	}
	
	/**
	 * Parses a single value of the given type.
	 *
	 * @param type the type
	 * @param value the textual value
	 * @return the parsed value
	 */
	public static Object parseValue(EVariableTypes type, String value){
		switch (type) {
			// Any text other than "true", ignoring case, parses as false.
			case Boolean: return java.lang.Boolean.parseBoolean(value);
			case Integer: {
				try{
					return java.lang.Integer.parseInt(value);
				}catch(Exception ex){
					// Decimal text falls back to a float cast to int, which truncates toward zero:
					// "2.7" gives 2 and "-2.7" gives -2. Text that is not numeric still throws.
					return (int)java.lang.Float.parseFloat(value);
				}
			}
			case Float: return java.lang.Float.parseFloat(value);
			case FPR: return new FPR(value);
			case String: return value;
			default: return null;
		}
	}
	
	/**
	 * Parses a semicolon separated list of values of the given type.
	 *
	 * @param type the type
	 * @param value the textual values
	 * @return the parsed values
	 */
	public static Object parseArray(EVariableTypes type, String value){
		// Values are split on ";" with trailing empty entries dropped, so "a;b;" gives two items
		// while an empty string gives one empty item.
		String[] values = value.split(";");
		Object[] result = null;
		switch (type) {
			// The array element type matches the enum so callers can cast the result to, for
			// example, FPR[].
			case Boolean: result = new Boolean[values.length]; break;
			case Integer: result = new Integer[values.length]; break;
			case Float: result = new Float[values.length]; break;
			case FPR: result = new FPR[values.length]; break;
			case String: result = new String[values.length]; break;
			default: break;
		}
		for(int i=0;i<values.length;i++){
			result[i] = parseValue(type, values[i]);
		}
		return result;
	}
}
