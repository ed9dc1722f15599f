/*
 * Fills the static String fields from the icons properties bundle on first use, matching each key
 * to the field with the same name.
 */
package brilato.gui.icons;

import org.eclipse.osgi.util.NLS;

public class Icons extends NLS {

	private static final String BUNDLE_NAME = "brilato.gui.icons.icons";

	public static String SELECT_BUTTON;
	public static String CONFIGURE;
	public static String EXECUTE;
	public static String DETAILED_RESULTS;
	public static String SAVE;
	
	public static String VISUALIZATION;

	public static String NEW_GDM_PROBLEM;

	public static String LOGO;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Icons.class);
	}

	private Icons() {
	}

}
