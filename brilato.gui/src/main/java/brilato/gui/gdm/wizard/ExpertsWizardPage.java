/*
 * Wizard page for entering expert names separated by ';', with a table previewing each name beside
 * its number 1, 2, 3 and so on. testWizard runs on every edit: it checks the text, refreshes the
 * table and sets page completion, putting any error message on a decoration next to the field. If
 * the owning GDMWizard's displayWarning returns true, a key press must be confirmed first, and
 * confirming calls restartFPRS. getElements hands back the most recent split of the text.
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

public class ExpertsWizardPage extends WizardPage {

	private static final String TITLE = "Insert experts";

	private static final String DESCRIPTION = "Insert experts names (';' is experts separator)";

	/**
	 * Holds whatever the last non-empty text without a trailing ';' split into, valid or not;
	 * empty before the first such edit.
	 */
	private String[] elements;

	private Composite container;
	private ControlDecoration decorator;

	private Text text;
	private Table table;
	private TableColumn tableColumnID;
	private TableColumn tableColumnName;

	public ExpertsWizardPage() {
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

		// Resets the shell to 600 by 500 whenever the container repaints at any other size.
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
		// Initial validation: the field is empty, so the page starts incomplete with the
		// empty-value message.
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
				// Without a pending warning the key goes through untouched; with one, refusing the
				// dialog discards the key press.
				if (wizard.displayWarning()) {
					boolean doit = MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), Messages.CONFIRM,
							Messages.CHANGE_VALUE_FPR_WILL_BE_DELETED);

					if (doit) {
						wizard.restartFPRS();
					}
					e.doit = doit;

				}
			}
		});
	}

	private void testWizard() {
		String msg = "";
		String value = text.getText();
		if (!value.isEmpty()) {
			// Needed because String.split discards trailing empty strings, so 'x;y;' would
			// otherwise yield two valid names.
			if (!value.endsWith(";")) {
				elements = value.split(";");
				if (elements.length >= 2) {
					Set<String> differentValues = new HashSet<String>();
					int i = 0;
					boolean valid = true;
					// Checks names in order and stops at the first empty or repeated one, e.g.
					// 'p;q;p' flags p as duplicated; fewer than two names, as in 'p', gets the
					// minimum-count message instead.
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
		// The preview follows the typed text whether or not it is valid.
		setTableValues();
		setPageComplete(validate(decorator, msg));
	}

	private void setTableValues() {
		table.removeAll();
		String value = text.getText();
		// A leading ';' still yields a row, since ';a' splits into an empty name and a.
		if (!value.isEmpty() && !";".equals(value)) {
			String[] values = value.split(";");

			for (int i = 0; i < values.length; i++) {
				TableItem item = new TableItem(table, SWT.NONE);
				// Ids are plain 1-based numbers, so the third name shows as 3.
				item.setText(new String[] { Integer.toString(i + 1), values[i] });

			}
		}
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
	 * Returns true and hides the decoration for an empty message; any other message becomes the
	 * decoration's description and the page stays incomplete.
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
