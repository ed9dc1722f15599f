package brilato.gui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import brilato.TestPlatform;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainViewTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		TestPlatform.start();
	}

	@Test
	public void buildsTheMainViewWithTheModelsListed() {
		Shell shell = new Shell(Display.getDefault());
		try {
			new MainView().createPartControl(shell);
			List<Control> controls = new ArrayList<Control>();
			collect(shell, controls);

			List<org.eclipse.swt.widgets.List> lists = new ArrayList<org.eclipse.swt.widgets.List>();
			int notSelected = 0;
			for (Control control : controls) {
				if (control instanceof org.eclipse.swt.widgets.List) {
					lists.add((org.eclipse.swt.widgets.List) control);
				} else if (control instanceof Button && !((Button) control).getText().matches("Select|New")) {
					assertFalse(control.getEnabled());
				} else if (control instanceof Label && "not selected yet".equals(((Label) control).getText())) {
					notSelected++;
				}
			}
			assertArrayEquals(new String[] { "Consensus model with feedback" }, lists.get(0).getItems());
			assertArrayEquals(new String[] { "Basic consensus model" }, lists.get(1).getItems());
			assertEquals(2, notSelected);
		} finally {
			shell.dispose();
		}
	}

	private static void collect(Control control, List<Control> controls) {
		controls.add(control);
		if (control instanceof ExpandBar) {
			for (ExpandItem item : ((ExpandBar) control).getItems()) {
				collect(item.getControl(), controls);
			}
		} else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collect(child, controls);
			}
		}
	}
}
