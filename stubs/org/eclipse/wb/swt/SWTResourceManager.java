/*
 * Stand-in for WindowBuilder's SWTResourceManager, which no package registry serves: only the
 * members that this program calls. Colors and fonts are made once and shared.
 */
package org.eclipse.wb.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {

	private static final Map<Integer, Color> COLORS = new HashMap<Integer, Color>();
	private static final Map<String, Font> FONTS = new HashMap<String, Font>();

	/**
	 * Gets the color with the given red, green and blue components (0 to 255).
	 */
	public static Color getColor(int r, int g, int b) {
		return COLORS.computeIfAbsent((r << 16) | (g << 8) | b, rgb -> new Color(r, g, b));
	}

	/**
	 * Gets a system color, one of the SWT.COLOR_* constants.
	 */
	public static Color getColor(int systemColorId) {
		return Display.getCurrent().getSystemColor(systemColorId);
	}

	/**
	 * Gets the font of the given family, height in points and SWT style (NORMAL, BOLD, ITALIC).
	 */
	public static Font getFont(String name, int height, int style) {
		return FONTS.computeIfAbsent(name + '|' + height + '|' + style,
				key -> new Font(Display.getCurrent(), new FontData(name, height, style)));
	}
}
