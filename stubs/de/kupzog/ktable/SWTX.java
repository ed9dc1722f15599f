/*
 * Stand-in for KTable's SWTX helpers, which no package registry serves: only the member that this
 * program calls.
 */
package de.kupzog.ktable;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class SWTX {

	/**
	 * Loads an image from a resource path of this class's class loader, such as
	 * "/icons/tableCursor.gif".
	 */
	public static Image loadImageResource(Display display, String name) {
		try (InputStream in = SWTX.class.getResourceAsStream(name)) {
			return new Image(display, in);
		} catch (IOException e) {
			throw new SWTException(e.getMessage());
		}
	}
}
