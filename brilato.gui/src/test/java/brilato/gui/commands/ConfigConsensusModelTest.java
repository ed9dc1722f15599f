/*
 * Drives the Configure command without a user: a runnable queued on the display types text into
 * the dialog and presses Save, and the tests check the Properties returned or the
 * ExecutionException thrown for a line without '='.
 */
package brilato.gui.commands;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class ConfigConsensusModelTest {

	/**
	 * Runs Configure, typing the lines into its dialog and pressing Save.
	 */
	private static Object configure(String lines) throws ExecutionException {
		// The fill has to be queued before execute is called, because the runnable only runs when
		// the display next dispatches events, which happens while the dialog is open.
		saveLater(lines);
		return new ConfigConsensusModel().execute(null);
	}

	/**
	 * Once a Configure dialog is open, types the lines into it and presses its Save.
	 */
	public static void saveLater(String lines) {
		Display display = Display.getDefault();
		display.asyncExec(() -> {
			for (Shell shell : display.getShells()) {
				press(shell, lines);
			}
		});
	}

	/**
	 * Walks the control tree depth first, visiting every shell's controls: each Text gets the same
	 * lines and any button labelled exactly Save gets a Selection event.
	 */
	private static void press(Control control, String lines) {
		if (control instanceof Text) {
			((Text) control).setText(lines);
		} else if (control instanceof Button && "Save".equals(((Button) control).getText())) {
			control.notifyListeners(SWT.Selection, new Event());
		} else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				press(child, lines);
			}
		}
	}

	@Test
	public void savedLinesBecomeProperties() throws Exception {
		Properties properties = (Properties) configure("consensus_threshold=0.8\nmaxround=10");

		assertEquals("0.8", properties.getProperty("consensus_threshold"));
		assertEquals("10", properties.getProperty("maxround"));
	}

	@Test(expected = ExecutionException.class)
	public void lineWithoutEqualsIsRefused() throws Exception {
		configure("foo");
	}
}
