/*
 * Builds MainView in a bare shell and inspects its widget tree. The tests check the two model
 * lists and their entries, which buttons start disabled, the "not selected yet" labels and the
 * expand items' heights. They also check how Configure and a change of model turn Execute on and
 * off.
 */
package brilato.gui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import brilato.TestPlatform;
import brilato.gui.commands.ConfigConsensusModelTest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainViewTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		// Runs once for the class, before any view is built.
		TestPlatform.start();
	}

	@Test
	public void buildsTheMainViewWithTheModelsListed() {
		Shell shell = new Shell(Display.getDefault());
		try {
			new MainView().createPartControl(shell);
			List<Control> controls = new ArrayList<Control>();
			// collect flattens the tree in depth-first order, which fixes which list comes first
			// below.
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
				} else if (control instanceof ExpandBar) {
					// each item is as high as its list of models
					for (ExpandItem item : ((ExpandBar) control).getItems()) {
						assertEquals(item.getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT).y, item.getHeight());
					}
				}
			}
			// The first list found holds the model with feedback and the second the basic one.
			assertArrayEquals(new String[] { "Consensus model with feedback" }, lists.get(0).getItems());
			assertArrayEquals(new String[] { "Basic consensus model" }, lists.get(1).getItems());
			assertEquals(2, notSelected);
		} finally {
			shell.dispose();
		}
	}

	/**
	 * With a problem chosen, Configure enables Execute for the model selected; selecting the other
	 * model disables it until that one is configured.
	 */
	@Test
	public void anotherModelNeedsItsOwnConfiguration() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			MainView view = new MainView();
			view.createPartControl(shell);
			Field problem = MainView.class.getDeclaredField("gdmProblem");
			problem.setAccessible(true);
			// Puts an empty map into the private gdmProblem field by reflection, so the view acts
			// as if a problem were chosen without a file being opened.
			problem.set(view, new HashMap<Object, String>());
			List<Control> controls = new ArrayList<Control>();
			collect(shell, controls);
			List<org.eclipse.swt.widgets.List> lists = new ArrayList<org.eclipse.swt.widgets.List>();
			Button configure = null;
			Button execute = null;
			for (Control control : controls) {
				if (control instanceof org.eclipse.swt.widgets.List) {
					lists.add((org.eclipse.swt.widgets.List) control);
				} else if (control instanceof Button && "Configure".equals(((Button) control).getText())) {
					configure = (Button) control;
				} else if (control instanceof Button && "Execute".equals(((Button) control).getText())) {
					execute = (Button) control;
				}
			}
			select(lists.get(1));
			// Queued before the click, so that Save is pressed inside the Configure dialog the
			// click opens.
			ConfigConsensusModelTest.saveLater("consensus_threshold=0.9\nmaxround=5");
			configure.notifyListeners(SWT.Selection, new Event());
			assertTrue(execute.getEnabled());

			select(lists.get(0));
			// The feedback model has no configuration of its own yet, so Execute turns off.
			assertFalse(execute.getEnabled());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * List.select sends no Selection event in SWT, so the listener is fired by hand.
	 */
	private static void select(org.eclipse.swt.widgets.List list) {
		list.select(0);
		list.notifyListeners(SWT.Selection, new Event());
	}

	private static void collect(Control control, List<Control> controls) {
		controls.add(control);
		// An ExpandBar is handled apart from other composites: the walk reaches its content
		// through each item's control.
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
