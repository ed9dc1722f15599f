/*
 * Names the parts of a loaded GDM problem; all but file serve as property keys.
 */
package brilato.gui.commands;

public enum GDMProblemElements {
	file, 				// full path of the properties file
	experts, 			// list of experts
	alternatives, 		// list of the alternatives
	preferences 		// matrix containing the preferences of
						// the experts
}
