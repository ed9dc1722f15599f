/*
 * Drives workbench start-up: each window the workbench opens is configured by an
 * ApplicationWorkbenchWindowAdvisor, and the first window shows the perspective named by
 * PERSPECTIVE_ID.
 */
package brilato.gui.application;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	/**
	 * Returned unchanged as the initial perspective id.
	 */
	private static final String PERSPECTIVE_ID = "brilato.gui.main.perspective"; //$NON-NLS-1$

	public ApplicationWorkbenchAdvisor() {
		super();
	}

	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}
	
	@Override
	public String getInitialWindowPerspectiveId() {		
		return PERSPECTIVE_ID;
	}
	
}
