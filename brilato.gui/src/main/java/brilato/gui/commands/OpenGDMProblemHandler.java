/*
 * Opens a GDM problem file: the no-argument path lets the user pick a file, then the string
 * overload loads it as Properties and returns a map from each GDMProblemElements constant to its
 * text, with file mapped to the path itself.
 */
package brilato.gui.commands;

import brilato.gui.nls.Messages;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class OpenGDMProblemHandler extends AbstractHandler {

	private static final String[] FILTER_NAMES = { Messages.APP_FILES };
	private static final String[] FILTER_EXTS = { Messages.APP_VALID_FILES };

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try {
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			FileDialog dlg = new FileDialog(shell, SWT.OPEN);
			dlg.setFilterNames(FILTER_NAMES);
			dlg.setFilterExtensions(FILTER_EXTS);
			/* TODO Que pasa si tiene otra extensión??*/
			return execute(dlg.open());
		} catch (Exception ex) {
			throw new ExecutionException(Messages.WRONG_FILE);
		}
	}

	/**
	 * A null path, as from a cancelled dialog, returns null instead of a map.
	 */
	public Object execute(String fn) throws ExecutionException {

		try {
			Map<GDMProblemElements, String> result = null;
			if (fn != null) {
				Properties properties = new Properties();
				try (FileInputStream in = new FileInputStream(fn)) {
					properties.load(in);
				}
				result=new HashMap<GDMProblemElements, String>();
				result.put(GDMProblemElements.file, fn);
				// Every constant except file must be present as a key spelled like the constant,
				// e.g. experts or preferences.
				for (GDMProblemElements e : GDMProblemElements.values()){
					if(e==GDMProblemElements.file)
						result.put(GDMProblemElements.file, fn);
					else{
						String value= properties.getProperty(e.toString());
						if(value==null)
							throw new ExecutionException(Messages.WRONG_FILE);
						result.put(e, value);
					}
					
				}
			}
			return result;
		} catch (Exception ex) {
			// I/O errors and missing keys alike end in one ExecutionException with WRONG_FILE.
			throw new ExecutionException(Messages.WRONG_FILE);
		}

	}
}
