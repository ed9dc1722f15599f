/*
 * Stand-in for KTable's renderer of text cells, which no package registry serves: white cells.
 */
package de.kupzog.ktable.renderers;

import de.kupzog.ktable.KTableCellRenderer;

import org.eclipse.swt.SWT;

public class TextCellRenderer extends KTableCellRenderer {

	/**
	 * The style holds KTable's own flags, which this stand-in does not use.
	 */
	public TextCellRenderer(int style) {
	}

	@Override
	protected int getBackgroundColor() {
		return SWT.COLOR_WHITE;
	}
}
