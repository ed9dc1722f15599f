/*
 * Stand-in for KTable's cell editor, which no package registry serves: edits one cell of a KTable
 * stand-in and hands the result to the model.
 */
package de.kupzog.ktable;

import org.eclipse.swt.graphics.Rectangle;

public abstract class KTableCellEditor {

	/**
	 * Starts editing the cell (col, row), which lies at rect in the table.
	 */
	public abstract void open(KTable table, KTableDefaultModel model, int col, int row, Rectangle rect);
}
