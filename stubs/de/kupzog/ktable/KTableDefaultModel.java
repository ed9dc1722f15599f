/*
 * Stand-in for KTable's default model, which no package registry serves: what a model gives the
 * KTable stand-in. initialize takes the columns' widths and the rows' heights from the model.
 */
package de.kupzog.ktable;

public abstract class KTableDefaultModel {

	private int[] columnWidths;
	private int[] rowHeights;

	public void initialize() {
		columnWidths = new int[doGetColumnCount()];
		for (int col = 0; col < columnWidths.length; col++) {
			columnWidths[col] = getInitialColumnWidth(col);
		}
		rowHeights = new int[doGetRowCount()];
		for (int row = 0; row < rowHeights.length; row++) {
			rowHeights[row] = getInitialRowHeight(row);
		}
	}

	int getColumnWidth(int col) {
		return columnWidths[col];
	}

	int getRowHeight(int row) {
		return rowHeights[row];
	}

	public int getFixedRowCount() {
		return getFixedHeaderRowCount() + getFixedSelectableRowCount();
	}

	public int getFixedColumnCount() {
		return getFixedHeaderColumnCount() + getFixedSelectableColumnCount();
	}

	public abstract int getFixedHeaderRowCount();

	public abstract int getFixedSelectableRowCount();

	public abstract int getFixedHeaderColumnCount();

	public abstract int getFixedSelectableColumnCount();

	public abstract int getInitialColumnWidth(int column);

	public abstract int getInitialRowHeight(int row);

	public abstract int doGetRowCount();

	public abstract int doGetColumnCount();

	public abstract Object doGetContentAt(int col, int row);

	/**
	 * Takes the text that the user typed into the cell.
	 */
	public abstract void doSetContentAt(int col, int row, Object value);

	/**
	 * @return the editor of the cell, or null when the cell cannot be edited
	 */
	public abstract KTableCellEditor doGetCellEditor(int col, int row);

	public abstract KTableCellRenderer doGetCellRenderer(int col, int row);

	public abstract String doGetTooltipAt(int col, int row);
}
