/*
 * Stand-in for KTable's cell renderer, which no package registry serves: draws a cell's
 * background, border and content, the content as text centered in the cell and cut at its edge.
 */
package de.kupzog.ktable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public abstract class KTableCellRenderer {

	private Color foreground;

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	/**
	 * The alignment holds KTable's own flags; this stand-in centers every cell's text.
	 */
	public void setAlignment(int alignment) {
	}

	/**
	 * @return the SWT.COLOR_* constant of the cell's background
	 */
	protected abstract int getBackgroundColor();

	void drawCell(GC gc, Rectangle rect, Object content) {
		Display display = Display.getCurrent();
		gc.setBackground(display.getSystemColor(getBackgroundColor()));
		gc.fillRectangle(rect);
		gc.setForeground(display.getSystemColor(SWT.COLOR_GRAY));
		gc.drawRectangle(rect);
		String text = String.valueOf(content);
		Point extent = gc.textExtent(text);
		gc.setForeground(foreground != null ? foreground : display.getSystemColor(SWT.COLOR_BLACK));
		gc.setClipping(rect.x + 1, rect.y + 1, rect.width - 1, rect.height - 1);
		gc.drawText(text, rect.x + Math.max(2, (rect.width - extent.x) / 2), rect.y + (rect.height - extent.y) / 2, true);
		gc.setClipping((Rectangle) null);
	}
}
