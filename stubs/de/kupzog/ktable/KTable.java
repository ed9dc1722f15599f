/*
 * Stand-in for the KTable widget, which no package registry serves: only the members that this
 * program calls. A canvas that draws every cell its model gives with the cell's renderer, shows
 * the model's tooltip of the cell under the mouse, and opens the cell's editor, when the model
 * gives one, on a click.
 */
package de.kupzog.ktable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class KTable extends Canvas {

	private KTableDefaultModel model;
	private int rowsVisible;
	private int colsVisible;

	/**
	 * The style holds KTable's own flags, which this stand-in does not use.
	 */
	public KTable(Composite parent, int style) {
		super(parent, SWT.DOUBLE_BUFFERED);
		addPaintListener(e -> paint(e.gc));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				Point cell = getCellAt(e.x, e.y);
				KTableCellEditor editor = cell == null ? null : model.doGetCellEditor(cell.x, cell.y);
				if (editor != null) {
					editor.open(KTable.this, model, cell.x, cell.y, getCellRect(cell.x, cell.y));
				}
			}
		});
		addMouseMoveListener(e -> {
			Point cell = getCellAt(e.x, e.y);
			setToolTipText(cell == null ? null : model.doGetTooltipAt(cell.x, cell.y));
		});
	}

	public void setModel(KTableDefaultModel model) {
		this.model = model;
		redraw();
	}

	public void setNumRowsVisibleInPreferredSize(int rows) {
		rowsVisible = rows;
	}

	public void setNumColsVisibleInPreferredSize(int cols) {
		colsVisible = cols;
	}

	/**
	 * The cursor is used as it is, with the hotspot it was made with.
	 */
	public void setDefaultCursor(Cursor cursor, Point hotspot) {
		setCursor(cursor);
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		int width = 0;
		int height = 0;
		if (model != null) {
			for (int col = 0; col < Math.min(colsVisible, model.doGetColumnCount()); col++) {
				width += model.getColumnWidth(col);
			}
			for (int row = 0; row < Math.min(rowsVisible, model.doGetRowCount()); row++) {
				height += model.getRowHeight(row);
			}
		}
		Rectangle trim = computeTrim(0, 0, width + 1, height + 1);
		return new Point(wHint == SWT.DEFAULT ? trim.width : wHint, hHint == SWT.DEFAULT ? trim.height : hHint);
	}

	private void paint(GC gc) {
		if (model == null) {
			return;
		}
		for (int row = 0; row < model.doGetRowCount(); row++) {
			for (int col = 0; col < model.doGetColumnCount(); col++) {
				model.doGetCellRenderer(col, row).drawCell(gc, getCellRect(col, row), model.doGetContentAt(col, row));
			}
		}
	}

	private Rectangle getCellRect(int col, int row) {
		int x = 0;
		int y = 0;
		for (int i = 0; i < col; i++) {
			x += model.getColumnWidth(i);
		}
		for (int i = 0; i < row; i++) {
			y += model.getRowHeight(i);
		}
		return new Rectangle(x, y, model.getColumnWidth(col), model.getRowHeight(row));
	}

	/**
	 * @return the cell as (column, row), or null outside the cells
	 */
	private Point getCellAt(int x, int y) {
		if (model == null) {
			return null;
		}
		for (int row = 0; row < model.doGetRowCount(); row++) {
			for (int col = 0; col < model.doGetColumnCount(); col++) {
				if (getCellRect(col, row).contains(x, y)) {
					return new Point(col, row);
				}
			}
		}
		return null;
	}
}
