/*
 * Asks for key=value lines in a TextDialog and, on Save, returns them as a Properties object; any
 * other close returns null, and any failure becomes an ExecutionException.
 */
package brilato.gui.commands;

import brilato.gui.nls.Messages;

import java.util.Properties;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;

public class ConfigConsensusModel extends AbstractHandler {

	
	public Object execute(ExecutionEvent event) throws ExecutionException {
		
		Properties properties=null;
		try {
			TextDialog dialog = new TextDialog(Display.getCurrent().getActiveShell());

			
			if (dialog.open() == TextDialog.SAVE) {
				String[] entries = dialog.getEntries();	
				
				properties = new Properties();
				
				for(String entry : entries){
					// For 'alpha=0.5' the key is 'alpha' and the value '0.5'; the value keeps any
					// further '=', and a line without '=' fails at index 1.
					String[] entryTokens = entry.split("=", 2);
					
					properties.put(entryTokens[0], 
							       entryTokens[1]);
				}
				
				
				
			}
		} catch (Exception ex) {
			throw new ExecutionException(Messages.WRONG_FILE);
		}
		return properties;
	}

}
