/*
 * Stand-in for KTable's text cell editor, which no package registry serves: a text field over the
 * cell. Enter or leaving the field hands the text to the model's doSetContentAt and redraws the
 * table; Escape drops it.
 */
package de.kupzog.ktable.editors;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;
import de.kupzog.ktable.KTableDefaultModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Text;

public class KTableCellEditorText extends KTableCellEditor {

	private boolean cancelled;

	@Override
	public void open(KTable table, KTableDefaultModel model, int col, int row, Rectangle rect) {
		Text text = new Text(table, SWT.CENTER);
		int height = text.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
		text.setBounds(rect.x + 1, rect.y + (rect.height - height) / 2, rect.width - 1, height);
		text.setText(String.valueOf(model.doGetContentAt(col, row)));
		text.selectAll();
		text.setFocus();
		text.addTraverseListener(e -> {
			if (e.detail == SWT.TRAVERSE_RETURN) {
				table.forceFocus();
			} else if (e.detail == SWT.TRAVERSE_ESCAPE) {
				cancelled = true;
				table.forceFocus();
			}
			e.doit = false;
		});
		text.addFocusListener(FocusListener.focusLostAdapter(e -> {
			if (!cancelled) {
				model.doSetContentAt(col, row, text.getText());
			}
			text.dispose();
			table.redraw();
		}));
	}
}
