/*
 * Stand-in for KTable's renderer of fixed cells, which no package registry serves: grey cells.
 */
package de.kupzog.ktable.renderers;

import de.kupzog.ktable.KTableCellRenderer;

import org.eclipse.swt.SWT;

public class FixedCellRenderer extends KTableCellRenderer {

	/**
	 * The style holds KTable's own flags, which this stand-in does not use.
	 */
	public FixedCellRenderer(int style) {
	}

	@Override
	protected int getBackgroundColor() {
		return SWT.COLOR_WIDGET_BACKGROUND;
	}
}
