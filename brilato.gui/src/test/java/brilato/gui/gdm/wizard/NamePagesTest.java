/*
 * Checks the GDM wizard's first three pages. The experts and alternatives pages accept "a;b;c" but
 * refuse an empty text, empty names, a repeated name or a single name. The FPR page's table
 * follows the experts changed after restartFPRS.
 */
package brilato.gui.gdm.wizard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class NamePagesTest {

	@Test
	public void expertsAndAlternativesPagesRefuseInvalidNames() {
		Shell shell = new Shell(Display.getDefault());
		GDMWizard wizard = new GDMWizard();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// create builds the page controls without opening the dialog, so the pages can be read
		// without an event loop.
		dialog.create();
		try {
			for (int page = 0; page < 2; page++) {
				Text text = names(wizard, page);
				for (String names : new String[] { "", "a;", "a;;b", "a;a", "a" }) {
					text.setText(names);
					assertFalse(names, wizard.getPages()[page].isPageComplete());
				}
				text.setText("a;b;c");
				assertTrue(wizard.getPages()[page].isPageComplete());
			}
			assertArrayEquals(new String[] { "a", "b", "c" }, wizard.getExperts());
			assertArrayEquals(new String[] { "a", "b", "c" }, wizard.getAlternatives());
		} finally {
			dialog.close();
			shell.dispose();
		}
	}

	/**
	 * Experts changed after the restart that a changed name confirms are listed on the FPR page,
	 * though the shell kept the page's size since the alternatives stayed the same.
	 */
	@Test
	public void fprPageListsTheExpertsChangedAfterARestart() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		GDMWizard wizard = new GDMWizard();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// With blocking off, open returns at once, so the test can drive the pages and pump the
		// events itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			Composite fprPage = (Composite) wizard.getPages()[2].getControl();
			names(wizard, 0).setText("a;b;c");
			names(wizard, 1).setText("x;y;z");
			dialog.showPage(wizard.getPages()[2]);
			paint(fprPage);

			// After the restart a fourth expert is added, while the alternatives x;y;z stay the
			// same.
			wizard.restartFPRS();
			names(wizard, 0).setText("a;b;c;d");
			paint(fprPage);

			// The FPR page's first child is its table; with four experts it must list 4 items.
			assertEquals(4, ((Table) fprPage.getChildren()[0]).getItemCount());
			assertTrue(wizard.getPages()[2].isPageComplete());
		} finally {
			dialog.close();
			shell.dispose();
		}
	}

	/**
	 * The names field of the experts (0) or alternatives (1) page.
	 */
	private static Text names(GDMWizard wizard, int page) {
		return (Text) ((Composite) wizard.getPages()[page].getControl()).getChildren()[0];
	}

	/**
	 * Pumps events for at least half a second: 50 passes, each dispatching everything queued and
	 * then sleeping 10 ms, so the paint events from the redraw reach the page.
	 */
	private static void paint(Composite page) throws InterruptedException {
		page.redraw();
		for (int i = 0; i < 50; i++) {
			while (page.getDisplay().readAndDispatch()) {
			}
			Thread.sleep(10);
		}
	}
}
