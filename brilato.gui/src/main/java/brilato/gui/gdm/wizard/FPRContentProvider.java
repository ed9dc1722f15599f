/*
 * Presents one FPR as an editable KTable grid. Row 0 and column 0 are headers labelled x1, x2 and
 * so on, with the alternative names as tooltips. Cell (col, row) of the data area maps to FPR
 * entry (row - 1, col - 1). Only cells above the diagonal accept edits, and doSetContentAt writes
 * accepted values straight into the FPR given to the constructor.
 */
package brilato.gui.gdm.wizard;

import brilato.model.fpr.FPR;

import de.kupzog.ktable.KTableCellEditor;
import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.KTableDefaultModel;
import de.kupzog.ktable.editors.KTableCellEditorText;
import de.kupzog.ktable.renderers.FixedCellRenderer;
import de.kupzog.ktable.renderers.TextCellRenderer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class FPRContentProvider extends KTableDefaultModel {

	private final FixedCellRenderer m_fixedRenderer = new FixedCellRenderer(5);

	private final FixedCellRenderer m_fixedRenderersInTable = new FixedCellRenderer(20);

	private final TextCellRenderer m_textRenderer = new TextCellRenderer(1073741840);

	private String[] alternatives;

	private FPR fpr;

	/**
	 * Uses Display.getCurrent() for the text color, so it must be built on the SWT UI thread.
	 */
	public FPRContentProvider(String[] alternatives, FPR fpr) {
		this.alternatives = alternatives;
		this.fpr = fpr;
		initialize();
		m_textRenderer.setForeground(Display.getCurrent().getSystemColor(
				SWT.COLOR_DARK_GREEN));
		m_fixedRenderer.setAlignment(55);
		m_fixedRenderersInTable.setAlignment(55);
		m_textRenderer.setAlignment(55);
	};

	/**
	 * Header and diagonal cells get strings; any exception while reading the FPR shows 0.5 in
	 * place of the value.
	 */
	public Object doGetContentAt(int col, int row) {
		if ((col == 0) && (row == 0)) {
			return "";
		}

		Object erg;
		try {
			if (col == 0) {
				// row = 1 -> "x1"
				erg = "x" + row;
			} else if (row == 0) {
				// col = 1 -> "x1"
				erg = "x" + col;
			} else {
				// the diagonal stays empty
				if (row == col) {
					erg = "";
				} else {
					erg = fpr.getValue(row - 1, col - 1);
				}
			}
		} catch (Exception e) {
			erg = new Double(0.5);
		}

		return erg;
	}

	public KTableCellEditor doGetCellEditor(int col, int row) {
		if (isFixedCell(col, row)) {
			return null;
		}
		return new KTableCellEditorText();
	};

	/**
	 * Only strings that parse as a float within [0, 1] are stored: "0.7" is written, while "1.5"
	 * or "abc" leave the FPR unchanged.
	 */
	public void doSetContentAt(int col, int row, Object value) {
		try {
			Float cellValue;

			cellValue = Float.parseFloat((String) value);

			// only values within [0, 1] are accepted
			if ((cellValue >= 0) && (cellValue <= 1)) {
				fpr.setValue(row - 1, col - 1, cellValue);
			}

		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Adds the fixed rows to one row per alternative, so the row count matches the column count
	 * and the grid is square.
	 */
	public int doGetRowCount() {
		return alternatives.length + getFixedRowCount();
	}

	public int getFixedHeaderRowCount() {
		return 1;
	}

	public int doGetColumnCount() {
		return alternatives.length + getFixedColumnCount();
	}

	public int getFixedHeaderColumnCount() {
		return 1;
	}

	public int getFixedSelectableRowCount() {
		return 0;
	}

	public int getFixedSelectableColumnCount() {
		return 0;
	}

	public boolean isColumnResizable(int col) {
		return false;
	}

	public int getInitialFirstRowHeight() {
		return 55;
	}

	public boolean isRowResizable(int row) {
		return false;
	}

	public int getRowHeightMinimum() {
		return 55;
	}

	/**
	 * For example (col 3, row 1) is editable, while (1, 2), (2, 2) and all of column 0 are fixed,
	 * since col <= row.
	 */
	public boolean isFixedCell(int col, int row) {
		// the diagonal, the lower triangle and the header row are not editable
		if (col <= row) {
			return true;
		}
		if (row < getFixedRowCount()) {
			return true;
		}
		return false;
	}

	public boolean isHeaderCell(int col, int row) {
		return isFixedCell(col, row);
	}

	/**
	 * Fixed cells inside the data area (the diagonal and lower triangle) get their own renderer,
	 * separate from the header renderer.
	 */
	public KTableCellRenderer doGetCellRenderer(int col, int row) {
		if (isFixedCell(col, row)) {
			if ((col >= getFixedColumnCount() && (row >= getFixedRowCount()))) {
				return m_fixedRenderersInTable;
			} else {
				return m_fixedRenderer;
			}
		} else {
			return m_textRenderer;
		}
	}

	public Point doBelongsToCell(int col, int row) {
		return null;
	}

	public int getInitialColumnWidth(int column) {
		return 55;
	}

	public int getInitialRowHeight(int row) {
		return 55;
	}

	/**
	 * Away from the headers the tooltip names the pair, e.g. "x2/x3" for row 2, column 3.
	 */
	public String doGetTooltipAt(int col, int row) {
		if ((col == 0) && (row == 0)) {
			return "";
		}
		if (col < getFixedColumnCount())
			return alternatives[row - 1];
		if (row < getFixedRowCount())
			return alternatives[col - 1];
		return "x" + row + "/x" + col;
	}

}
