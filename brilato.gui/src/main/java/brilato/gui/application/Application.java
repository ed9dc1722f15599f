/*
 * The application: creates the display and runs the workbench. The consensus models plug-ins in
 * cm/ are installed before the workbench reads them and uninstalled when it ends, and the
 * statistical environments are stopped then too.
 */
package brilato.gui.application;

import brilato.model.consensusmodel.ConsensusModelsManager;
import brilato.statisticalenvironment.StatisticalEnvironmentsManager;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class Application implements IApplication {

	@Override
	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		ConsensusModelsManager consensusModelsManager = ConsensusModelsManager.getInstance();
		consensusModelsManager.installConsensusModelsPlugins();
		try {
			return PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
		} finally {
			consensusModelsManager.uninstallConsensusModelsPlugins();
			StatisticalEnvironmentsManager.getInstance().stopEnvironments();
			display.dispose();
		}
	}

	@Override
	public void stop() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		IWorkbench workbench = PlatformUI.getWorkbench();
		Display display = workbench.getDisplay();
		display.syncExec(() -> {
			if (!display.isDisposed()) {
				workbench.close();
			}
		});
	}
}
