/*
 * Wizard page where the user types alternative names separated by ';'. Every edit reruns
 * testWizard, which validates the text, rebuilds the preview table with ids x1, x2, and so on, and
 * marks the page complete only when no error message remains; the error is shown through a
 * decoration on the text field. When the GDMWizard's displayWarning returns true, each key press
 * first asks for confirmation, and confirming calls restartFPRS. The last split result is exposed
 * through getElements.
 */
package brilato.gui.gdm.wizard;

import brilato.gui.nls.Messages;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class AlternativesWizardPage extends WizardPage {

	private static final String TITLE = "Insert alternatives";

	private static final String DESCRIPTION = "Insert alternatives names (';' is alternatives separator)";

	/**
	 * Last split of the text; starts empty and is only replaced when the text is non-empty and
	 * does not end with ';', so it can still hold names that failed validation.
	 */
	private String[] elements;

	private Composite container;
	private ControlDecoration decorator;

	private Text text;
	private Table table;
	private TableColumn tableColumnID;
	private TableColumn tableColumnName;

	public AlternativesWizardPage() {
		super(TITLE);
		setTitle(TITLE);
		setDescription(DESCRIPTION);

		elements = new String[] {};
	}

	@Override
	public void createControl(Composite parent) {

		container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);

		// Forces the wizard shell to 600 by 500 on every repaint of this page, so any other size
		// is undone at the next paint.
		container.addPaintListener(new PaintListener() {

			@Override
			public void paintControl(PaintEvent e) {
				Point size = getShell().getSize();
				int x = 600;
				int y = 500;
				if (size != null) {
					if (size.x != x || size.y != y) {
						getShell().setSize(x, y);
					}
				}
			}
		});

		text = new Text(container, SWT.BORDER | SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(gd);

		table = new Table(container, SWT.BORDER | SWT.FULL_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		gd.verticalIndent = 15;
		table.setLayoutData(gd);

		tableColumnID = new TableColumn(table, SWT.NONE);
		tableColumnID.setWidth(100);
		tableColumnID.setText(Messages.ID);

		tableColumnName = new TableColumn(table, SWT.NONE);
		tableColumnName.setWidth(100);
		tableColumnName.setText(Messages.NAME);

		decorator = createTextControlDecorator(text);

		hookListeners();
		setControl(container);
		// Running the check once up front marks the page incomplete and flags the empty field
		// before any typing.
		testWizard();
	}

	private void hookListeners() {
		text.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				testWizard();
			}
		});
		text.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				GDMWizard wizard = (GDMWizard) getWizard();
				if (wizard.displayWarning()) {
					boolean doit = MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), Messages.CONFIRM,
							Messages.CHANGE_VALUE_FPR_WILL_BE_DELETED);

					if (doit) {
						wizard.restartFPRS();
					}
					// Declining the confirmation sets doit false, which cancels the keystroke so
					// the text stays as it was.
					e.doit = doit;
				}
			}
		});
	}

	private void testWizard() {
		String msg = "";
		String value = text.getText();
		if (!value.isEmpty()) {
			// split drops trailing empty strings, so 'a;b;' would pass as two names without this
			// explicit check.
			if (!value.endsWith(";")) {
				elements = value.split(";");
				if (elements.length >= 2) {
					Set<String> differentValues = new HashSet<String>();
					int i = 0;
					boolean valid = true;
					// Stops at the first problem, so only one message is shown: 'a;;b' reports an
					// empty value and 'a;b;a' reports a as duplicated; 'a' alone fails the
					// two-value minimum.
					do {
						if (elements[i].isEmpty()) {
							valid = false;
							msg = Messages.NOT_ALLOWED_EMPTY_VALUES;
						} else {
							if (differentValues.contains(elements[i])) {
								valid = false;
								msg = elements[i] + " " + Messages.IS_DUPLICATED;
							} else {
								differentValues.add(elements[i]);
							}
						}
						i++;
					} while (valid && i < elements.length);

				} else {
					msg = Messages.AT_LEAST_TWO_VALUES;
				}
			} else {
				msg = Messages.NOT_ALLOWED_EMPTY_VALUES;
			}
		} else {
			msg = Messages.EMPTY_VALUE;
		}
		// The table is refreshed from the raw text even when validation failed.
		setTableValues();
		setPageComplete(validate(decorator, msg));
	}

	private void setTableValues() {
		table.removeAll();
		String value = text.getText();
		if (!value.isEmpty() && !";".equals(value)) {
			String[] values = value.split(";");

			for (int i = 0; i < values.length; i++) {
				TableItem item = new TableItem(table, SWT.NONE);
				// Row ids are x followed by the 1-based position, e.g. the second name gets x2.
				item.setText(new String[] { "x" + (i + 1), values[i] });

			}
		}
		// Packing resizes both columns to fit the new rows.
		tableColumnID.pack();
		tableColumnName.pack();
	}

	private ControlDecoration createTextControlDecorator(Text text) {

		ControlDecoration controlDecoration = new ControlDecoration(text, SWT.LEFT | SWT.TOP);
		FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
		controlDecoration.setImage(fieldDecoration.getImage());
		return controlDecoration;
	}

	/**
	 * An empty message means valid: the decoration hides and true is returned; otherwise it shows
	 * the message and returns false.
	 */
	private boolean validate(ControlDecoration controlDecoration, String text) {

		controlDecoration.setDescriptionText(text);
		if (text.isEmpty()) {
			controlDecoration.hide();
			return true;
		}
		controlDecoration.show();
		return false;
	}

	public String[] getElements() {
		return elements;
	}

}
