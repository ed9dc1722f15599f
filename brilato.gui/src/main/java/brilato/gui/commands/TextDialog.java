/*
 * Shows a modal text area where each line is one entry, with Save and Cancel buttons whose ids
 * become the dialog's return code. A modify listener keeps entries in step with the text, and
 * callers read getEntries after open returns SAVE.
 */
package brilato.gui.commands;

import brilato.gui.nls.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class TextDialog extends Dialog {

	/**
	 * Custom button ids; buttonPressed passes them straight to setReturnCode, so open returns one
	 * of them.
	 */
	public static final int SAVE = 100;
	public static final int CANCEL = 101;

	private String _title = Messages.INSERT_VALUES;
	private String _content = null;
	private Text _value;

	
	/**
	 * Empty until the text is set or edited; afterwards it is the text split on line breaks, e.g.
	 * 'a=1' and 'b=2' on two lines give two entries.
	 */
	private String[] entries = new String[0];

	public TextDialog(Shell parentShell) {
		super(parentShell);
	}

	public TextDialog(Shell parentShell, String content) {
		this(parentShell);
		_content = content;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = (GridLayout) container.getLayout();
		gridLayout.verticalSpacing = 15;
		gridLayout.numColumns = 2;

		Label titleLabel = new Label(container, SWT.NONE);
		titleLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		titleLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 12, SWT.BOLD));
		titleLabel.setText(_title);

		_value = new Text(container, SWT.BORDER | SWT.MULTI);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gridData.widthHint = 400;
		gridData.heightHint = 200;
		_value.setLayoutData(gridData);
		hookValuesModifyListener();
		if (_content != null)
			_value.setText(_content);

		return container;
	}


	/**
	 * Replaces the default OK and Cancel buttons; Save is the default button.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, CANCEL, Messages.CANCEL, false);
		createButton(parent, SAVE, Messages.SAVE, true);
	}

	private void hookValuesModifyListener() {
		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Text auxText = (Text) e.getSource();
				String auxTextValue = auxText.getText();
				entries=auxTextValue.split("\\r?\\n");
			}
		};
		_value.addModifyListener(modifyListener);
	}

	public String[] getEntries() {
		return entries;
	}

	/**
	 * Skips the base handling of OK and Cancel so any button id closes the dialog and becomes the
	 * open result.
	 */
	protected void buttonPressed(int buttonId) {
		setReturnCode(buttonId);
		close();
	}
}
