package brilato.statisticalenvironment;

/**
 * Possible elements of an extension.
 */
public enum EElements {
	id,
	/**
	 * Constant names are used as attribute names in the extension markup, so renaming one changes
	 * which attribute is read.
	 */
	StatisticalEnvironment,
	description
}
