/*
 * Runs the GDM wizard and, if it finishes with OK, asks for a save path, checks its extension
 * against Messages.APP_EXT, and writes the wizard's entries to that file as a Properties file. The
 * chosen path is returned, or null when either dialog is cancelled.
 */
package brilato.gui.commands;

import brilato.gui.gdm.wizard.GDMWizard;
import brilato.gui.nls.Messages;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class CreateGDMProblemHandler extends AbstractHandler {

	private static final String[] FILTER_NAMES = { Messages.APP_FILES };
	private static final String[] FILTER_EXTS = { Messages.APP_VALID_FILES };

	public CreateGDMProblemHandler() {
		super();
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {

		String fn = null;
		try {
			GDMWizard wizard = new GDMWizard();
			WizardDialog wizardDialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);

			if (wizardDialog.open() == Window.OK) {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				FileDialog dlg = new FileDialog(shell, SWT.SAVE);
				dlg.setFilterNames(FILTER_NAMES);
				dlg.setFilterExtensions(FILTER_EXTS);
				fn = dlg.open();
				// Cancelling the save dialog ends the command without writing anything.
				if (fn == null)
					return null;
				/* TODO Que pasa si tiene otra extensión?*/
				if (!fn.toLowerCase().endsWith(Messages.APP_EXT))
					throw new ExecutionException(Messages.WRONG_FILE);
				
				// Each wizard key and value is copied one-to-one into the properties written
				// below.
				Map<String,String> entries=wizard.getEntries();
				Properties properties = new Properties();
				for(String entry : entries.keySet()){
					properties.put(entry, entries.get(entry));
				}
				// try-with-resources closes the stream even if store fails.
				try (FileOutputStream out = new FileOutputStream(fn)) {
					properties.store(out, null);
				}
			}
		} catch (Exception ex) {
			// Every failure, including the extension check's own exception, is rethrown with the
			// same WRONG_FILE message.
			throw new ExecutionException(Messages.WRONG_FILE);
		}
		return fn;
	}

}
