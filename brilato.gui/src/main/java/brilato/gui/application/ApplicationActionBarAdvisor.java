/*
 * Supplies the action bar advisor for workbench windows, adding nothing to the inherited
 * ActionBarAdvisor behaviour.
 */
package brilato.gui.application;

import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

}
