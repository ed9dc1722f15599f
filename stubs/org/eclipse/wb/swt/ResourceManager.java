/*
 * Stand-in for WindowBuilder's ResourceManager, which no package registry serves: only the member
 * that this program calls. Images are loaded once from their bundle and shared.
 */
package org.eclipse.wb.swt;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

public class ResourceManager {

	private static final Map<String, Image> IMAGES = new HashMap<String, Image>();

	/**
	 * Gets the image at a path inside a bundle.
	 *
	 * @return the image, or null when the bundle or the image cannot be had
	 */
	public static Image getPluginImage(String symbolicName, String path) {
		String key = symbolicName + '/' + path;
		if (!IMAGES.containsKey(key)) {
			Image image = null;
			try {
				Bundle bundle = Platform.getBundle(symbolicName);
				URL url = bundle.getEntry(path);
				try (InputStream in = url.openStream()) {
					image = new Image(Display.getCurrent(), in);
				}
			} catch (Exception e) {
				// No image: the widget shows its text alone.
			}
			IMAGES.put(key, image);
		}
		return IMAGES.get(key);
	}
}
