package brilato.gui.gdm.wizard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class NamePagesTest {

	@Test
	public void expertsAndAlternativesPagesRefuseInvalidNames() {
		Shell shell = new Shell(Display.getDefault());
		GDMWizard wizard = new GDMWizard();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		try {
			for (int page = 0; page < 2; page++) {
				Text text = (Text) ((Composite) wizard.getPages()[page].getControl()).getChildren()[0];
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
}
