/*
 * Holds the GUI's text strings, which NLS loads from the messages properties bundle into these
 * public static fields when the class is first initialised. Callers read the fields directly, and
 * each field is filled from the key with exactly its name.
 */
package brilato.gui.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS{
	
	/**
	 * The NON-NLS marker tells Eclipse tooling that this literal is a bundle name, not user text
	 * to externalise.
	 */
	private static final String BUNDLE_NAME = "brilato.gui.nls.messages"; //$NON-NLS-1$
	
	/**
	 * Renaming any field below needs the same rename of its key in the bundle, or the field no
	 * longer gets its text from the bundle.
	 */
	public static String APP_NAME;
	public static String APP_NAME_DESCRIPTION;
	public static String MAIN_FEATURES_LABEL;
	public static String INFORMATION_LABEL;
	public static String OBSERVATIONS_LABEL;
	public static String NEW_BUTTON;
	public static String NEW_BUTTON_DESCRIPTION;
	public static String SELECT_FROM_DISK_BUTTON;
	public static String SELECT_FROM_DISK_DESCRIPTION;
	public static String CONFIGURE_BUTTON;
	public static String EXECUTE_BUTTON;
	public static String CONSENSUS_MODEL_CHOSEN_LABEL;
	public static String NOT_SELECTED_YET;
	public static String CONFIGURED_WITH_DATASET_LABEL;
	public static String RESULTS;
	public static String DETAILED_RESULTS;
	public static String PROBLEM_SETTINGS; 
	
	public static String PROBLEM_SETTINGS_ALTERNATIVES;
	public static String ID;
	public static String NAME;
	public static String EMPTY_VALUE;
	public static String IS_DUPLICATED;
	public static String PROBLEM_SETTINGS_NUMBER_OF_EXPERTS;
	public static String PROBLEM_SETTINGS_CONSENSUS_THRESHOULD;
	public static String PROBLEM_SETTINGS_MAXROUND;
	public static String RESULTS_THE_SOLUTION_SET_OF_ALTERNATIVES;
	public static String RESULTS_NUMBER_OF_ROUNDS_REQUIRED;
	public static String RESULTS_CONSENSUS_DEGREE_ACHIEVED;
	public static String RESULTS_INITIAL_CONSENSUS_DEGREE;
	public static String GENERATE;
	public static String PREFERENCE_VISUALIZATION;
	public static String SELECT_CONSENSUS_MODEL_GROUP;
	public static String RESULTS_RANKING;
	public static String RESULTS_RANKING_OF_ALTERNATIVES;
	
	public static String AT_LEAST_TWO_VALUES;
	public static String CHOOSE_GDM_PROBLEM_GROUP;

	public static String WRONG_FILE;
	public static String COLLECTIVE_PREFERENCE;
	public static String FILE_READING_FAILED;
	public static String FONT;
	public static String APP_FILES;
	public static String APP_VALID_FILES;
	public static String APP_EXT;

	public static String INSERT_VALUES;
	public static String NOT_ALLOWED_EMPTY_VALUES;
	public static String CHANGE_VALUE_FPR_WILL_BE_DELETED;
	public static String CONFIRM;
	public static String CANCEL;
	
	public static String MODELS_WITH_FEEDBACK_MECHANISM_LABEL;
	public static String MODELS_WITHOUT_FEEDBACK_MECHANISM_LABEL;
	public static String CONSENSUS_MODELS_LABEL;

	public static String SAVE;

	/**
	 * Filled from the bundle like the display strings, so its value is not fixed in code.
	 */
	public static String PLUGIN_ID;

	static {
		// Runs once at class initialisation, so no field is read before the bundle has been
		// applied.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {
	}
}
