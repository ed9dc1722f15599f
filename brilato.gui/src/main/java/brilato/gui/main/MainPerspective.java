/*
 * Builds the initial workbench page with the editor area hidden and the layout fixed.
 */
package brilato.gui.main;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class MainPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		layout.setFixed(true);		
	}
	
}
