/*
 * Builds the application's main Eclipse view: a header, a panel to load or create a group decision
 * problem, two lists of consensus models with their descriptive texts, a Configure/Execute button
 * bar and a footer that shows the current choices. createPartControl builds the widgets in a fixed
 * order and only then fills the model lists, because loadInfo needs the lists and footer to exist.
 * Three user choices (the problem map, the configured properties and the selected model registry)
 * live in fields, and every handler that changes one of them ends by calling configButtons.
 * Execute builds a Configuration from the model's declared variables, taking each value from the
 * problem or from the properties, runs the model and shows its result in a dialog.
 */
package brilato.gui.main;

import brilato.gui.commands.ConfigConsensusModel;
import brilato.gui.commands.CreateGDMProblemHandler;
import brilato.gui.commands.GDMProblemElements;
import brilato.gui.commands.OpenGDMProblemHandler;
import brilato.gui.icons.Icons;
import brilato.gui.nls.Messages;
import brilato.gui.results.ResultsDialog;
import brilato.model.consensusmodel.Configuration;
import brilato.model.consensusmodel.ConsensusModel;
import brilato.model.consensusmodel.ConsensusModelRegistry;
import brilato.model.consensusmodel.ConsensusModelsManager;
import brilato.model.consensusmodel.EElements;
import brilato.model.consensusmodel.EVariableTypes;
import brilato.model.consensusmodel.Variables;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wb.swt.ResourceManager;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Main view of the application.
 */
public class MainView extends ViewPart {

	/**
	 * Identifier string of this view, exposed as a public constant.
	 */
	public static final String ID = "brilato.gui.main.view";

	// Colors
	private static Color[] THEME_CHOCOLAT = new Color[] {
			SWTResourceManager.getColor(255, 235, 205),
			SWTResourceManager.getColor(128, 0, 0),
			SWTResourceManager.getColor(SWT.COLOR_WHITE),
			SWTResourceManager.getColor(248, 248, 255),
			SWTResourceManager.getColor(SWT.COLOR_GRAY) };

	/**
	 * Palette in use, read by index: 0 is the view background, 1 the header and footer fill,
	 * titles and panel outlines, 2 the footer text, 3 the panel fill, label backgrounds and header
	 * title, 4 the button backgrounds.
	 */
	private static Color[] THEME = THEME_CHOCOLAT;
	/**
	 * Kept static so the static helpers setHeader and setSize can reach it; every instance of the
	 * view shares this one field, and the last createPartControl call wins.
	 */
	private static Composite parent;

	// For the panel of consensus models information
	private Text informationText;
	/**
	 * Filled by the list selection listener from the selected registry's MainFeatures element;
	 * observationsText does the same with Observations.
	 */
	private Text mainFeaturesText;
	private Text observationsText;

	/**
	 * Each list shows the keys of the map below it; the selection listener turns the chosen name
	 * back into a registry through those maps.
	 */
	private List modelsWithFeedbackList;
	private List modelsWithoutFeedbackList;
	/**
	 * Keyed by the registry's Name element, built in loadInfo; the with-feedback map is checked
	 * first when a name is looked up.
	 */
	private Map<String, ConsensusModelRegistry> modelsWithFeedbackMap;
	private Map<String, ConsensusModelRegistry> modelsWithoutFeedbackMap;

	/**
	 * Kept as a field because the handlers relayout it after changing the dataset or model label.
	 */
	private Composite footer;
	private Label labelSelectedDataset;
	private Label labelConsensusModelSelected;

	/**
	 * Both buttons start disabled and are only switched by configButtons.
	 */
	private Button buttonConfigure;
	private Button buttonExecute;

	// Selections of the user
	private Map<GDMProblemElements, String> gdmProblem = null;
	/**
	 * Null until Configure returns a result, and set back to null when a different model is
	 * selected, which disables Execute again.
	 */
	private Properties properties = null;
	/**
	 * Null until a name is picked in either list; Execute reads its configuration id attribute.
	 */
	private ConsensusModelRegistry selectedConsensusModel = null;

	// COMPONENTS --------------------------------------------

	@Override
	public void createPartControl(Composite parent) {
		// Must be stored before the helpers run, since the static setHeader and setSize read this
		// field rather than a parameter.
		MainView.parent = parent;
		parent.setBackground(THEME[0]);
		// INHERIT_DEFAULT makes child widgets draw with this background unless they set their own.
		parent.setBackgroundMode(SWT.INHERIT_DEFAULT);
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginWidth = 0;
		// The negative top and bottom margins pull the header and footer 5 px past the layout's
		// edge so they sit flush with the view.
		gridLayout.marginBottom = -5;
		gridLayout.marginTop = -5;
		parent.setLayout(gridLayout);

		// Order matters: loadInfo fills lists created by setConsensusModelsPanel and its listener
		// writes footer labels made by setFooter, and setSize runs last so pack measures the lists
		// with their items loaded.
		setHeader();

		setChooseGDMProblemPanel();

		setConsensusModelsPanel();

		createButtonsBar();

		setFooter();

		loadInfo();

		setSize();
	}

	/**
	 * Sets the header into the parent.
	 */
	private static void setHeader() {

		Composite headerComposite = new Composite(parent, SWT.BORDER);
		headerComposite.setBackground(THEME[1]);
		GridData gd_headerComposite = new GridData(SWT.FILL, SWT.TOP, true,
				false, 1, 1);
		// Fixes the header band at 60 px high while it still stretches horizontally.
		gd_headerComposite.heightHint = 60;
		headerComposite.setLayoutData(gd_headerComposite);
		GridLayout gl_headerComposite = new GridLayout(2, false);
		gl_headerComposite.marginHeight = 0;
		gl_headerComposite.verticalSpacing = 0;
		gl_headerComposite.horizontalSpacing = 0;
		gl_headerComposite.marginWidth = 10;
		gl_headerComposite.marginTop = 0;
		headerComposite.setLayout(gl_headerComposite);

		Label lblLogoHeader = new Label(headerComposite, SWT.NONE);
		lblLogoHeader.setImage(ResourceManager.getPluginImage(
				Messages.PLUGIN_ID, Icons.LOGO));
		lblLogoHeader.setSize(40, 40);

		Label lblHeader = new Label(headerComposite, SWT.NONE);
		lblHeader.setFont(SWTResourceManager.getFont(Messages.FONT, 25,
				SWT.BOLD));
		lblHeader.setAlignment(SWT.CENTER);
		lblHeader.setForeground(THEME[3]);
		gd_headerComposite = new GridData(SWT.LEFT, SWT.CENTER, true, true, 1,
				1);
		gd_headerComposite.horizontalIndent = 10;
		lblHeader.setLayoutData(gd_headerComposite);
		lblHeader.setText(Messages.APP_NAME_DESCRIPTION);
	}

	/**
	 * Sets the Choose Problem Panel into the parent
	 */
	private void setChooseGDMProblemPanel() {
		// A Canvas rather than a plain Composite so the paint listener can draw the rounded dotted
		// panel behind the children.
		final Canvas chooseGDMProblemPanel = new Canvas(parent, SWT.NONE);
		chooseGDMProblemPanel.addPaintListener(new PaintListener() {

			public void paintControl(PaintEvent e) {
				GC gc = e.gc;

				int arcWidth = 35, arcHeight = 35;
				Rectangle rect = ((Canvas) e.widget).getClientArea();

				gc.setLineStyle(SWT.LINE_DOT);
				gc.setLineWidth(4);
				gc.setBackground(THEME[3]);
				((Canvas) e.widget).setBackgroundMode(SWT.INHERIT_DEFAULT);
				// The fill is inset 7 px left and right and starts 2 px down; for a 400 x 200
				// client area it covers x 7 to 393 and y 2 to 189, and the outline below is drawn
				// one pixel narrower and shorter, 385 x 186.
				gc.fillRoundRectangle(rect.x + 7, rect.y + 2, rect.width - 14,
						rect.height - 13, arcWidth, arcHeight);

				gc.setForeground(THEME[1]);
				gc.drawRoundRectangle(rect.x + 7, rect.y + 2, rect.width - 15,
						rect.height - 14, arcWidth, arcHeight);
			}
		});
		GridLayout gl_choosePanelComposite = new GridLayout(2, false);
		gl_choosePanelComposite.marginWidth = 25;
		gl_choosePanelComposite.marginHeight = 25;
		// The -15 top margin offsets the 25 px margin so the title sits 10 px from the top edge.
		gl_choosePanelComposite.marginTop = -15;
		chooseGDMProblemPanel.setLayout(gl_choosePanelComposite);

		GridData gd_choosePanel = new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1);
		chooseGDMProblemPanel.setLayoutData(gd_choosePanel);

		Label lblChoose = new Label(chooseGDMProblemPanel, SWT.NONE);
		lblChoose.setForeground(THEME[1]);
		// The title spans both grid columns and is centred; the rows below pair a button with its
		// description label.
		gd_choosePanel = new GridData(SWT.CENTER, SWT.CENTER, true, false, 2, 1);
		lblChoose.setLayoutData(gd_choosePanel);
		lblChoose.setBackground(THEME[3]);
		lblChoose.setFont(SWTResourceManager.getFont(Messages.FONT, 11,
				SWT.BOLD));
		lblChoose.setText(Messages.CHOOSE_GDM_PROBLEM_GROUP);

		Button btnSelection = new Button(chooseGDMProblemPanel, SWT.NONE);
		btnSelection.setAlignment(SWT.LEFT);
		btnSelection.setImage(ResourceManager.getPluginImage(
				Messages.PLUGIN_ID, Icons.SELECT_BUTTON));
		btnSelection.setSize(85, 30);
		btnSelection.setBackground(THEME[4]);
		btnSelection.setText(Messages.SELECT_FROM_DISK_BUTTON);
		// Packing after the text is set gives the button its natural size, which is read below as
		// the width hint of the New button so both line up.
		btnSelection.pack();
		btnSelection.addSelectionListener(new SelectionAdapter() {

			@SuppressWarnings("unchecked")
			public void widgetSelected(SelectionEvent e) {
				try {
					// Cancelling returns null and keeps an earlier choice, the one the footer
					// shows.
					Map<GDMProblemElements, String> problem = (Map<GDMProblemElements, String>) (new OpenGDMProblemHandler())
							.execute(new ExecutionEvent());
					if (problem != null) {
						gdmProblem = problem;
						// The footer shows the problem's file element as the current dataset; pack
						// and footer.layout let the label grow to the new text.
						labelSelectedDataset.setText(gdmProblem
								.get(GDMProblemElements.file));
						labelSelectedDataset.pack();
						footer.layout();
					}
				} catch (ExecutionException e1) {
					// On a read failure gdmProblem keeps whatever was chosen before and the user
					// only sees this message.
					MessageDialog.openInformation(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(),
							Messages.WRONG_FILE, Messages.FILE_READING_FAILED);

				}
				// Runs on success, cancel and failure alike, so the buttons always match the
				// current fields.
				configButtons();
			}
		});

		Label lblBtnSelection = new Label(chooseGDMProblemPanel, SWT.NONE);
		lblBtnSelection.setForeground(THEME[1]);
		lblBtnSelection.setBackground(THEME[3]);
		lblBtnSelection.setText(Messages.SELECT_FROM_DISK_DESCRIPTION);

		final Button btnNew = new Button(chooseGDMProblemPanel, SWT.NONE);
		btnNew.setAlignment(SWT.LEFT);
		btnNew.setImage(ResourceManager.getPluginImage(Messages.PLUGIN_ID,
				Icons.NEW_GDM_PROBLEM));
		btnNew.setBackground(THEME[4]);
		GridData btnNew_gd = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1,
				1);
		btnNew_gd.widthHint = btnSelection.getSize().x;
		btnNew.setLayoutData(btnNew_gd);
		btnNew.setSize(47, 30);
		btnNew.setText(Messages.NEW_BUTTON);
		btnNew.addSelectionListener(new SelectionAdapter() {

			@SuppressWarnings("unchecked")
			public void widgetSelected(SelectionEvent e) {
				try {
					// The create handler returns the path of the new file, or null when nothing
					// was created, in which case nothing is opened.
					String file = (String) (new CreateGDMProblemHandler())
							.execute(null);

					if (file != null) {
						try {
							// Here the open result is stored straight into gdmProblem, so a null
							// result clears the earlier problem, while the footer is only updated
							// for a non-null one.
							gdmProblem = (Map<GDMProblemElements, String>) (new OpenGDMProblemHandler())
									.execute(file);
							if (gdmProblem != null) {
								labelSelectedDataset.setText(gdmProblem
										.get(GDMProblemElements.file));
								labelSelectedDataset.pack();
								footer.layout();
							}
						} catch (ExecutionException e1) {
							MessageDialog
									.openInformation(PlatformUI.getWorkbench()
											.getActiveWorkbenchWindow()
											.getShell(), Messages.WRONG_FILE,
											Messages.FILE_READING_FAILED);
						}
					}
				} catch (ExecutionException e1) {
					MessageDialog.openInformation(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(),
							Messages.WRONG_FILE, Messages.FILE_READING_FAILED);
				}
				// As with the select button, button state is recomputed whatever the outcome.
				configButtons();
			}
		});

		Label lblBtnNew = new Label(chooseGDMProblemPanel, SWT.NONE);
		lblBtnNew.setForeground(THEME[1]);
		lblBtnNew.setBackground(THEME[3]);
		lblBtnNew.setText(Messages.NEW_BUTTON_DESCRIPTION);
	}

	/**
	 * Sets the consensus models panel into the parent
	 */
	private void setConsensusModelsPanel() {
		// Same painted rounded panel as the problem chooser, with identical insets and arcs.
		final Canvas consensusModelsComposite = new Canvas(parent, SWT.NONE);
		consensusModelsComposite.addPaintListener(new PaintListener() {

			public void paintControl(PaintEvent e) {
				GC gc = e.gc;

				int arcWidth = 35, arcHeight = 35;
				Rectangle rect = ((Canvas) e.widget).getClientArea();

				gc.setLineStyle(SWT.LINE_DOT);
				gc.setLineWidth(4);
				gc.setBackground(THEME[3]);
				((Canvas) e.widget).setBackgroundMode(SWT.INHERIT_DEFAULT);
				gc.fillRoundRectangle(rect.x + 7, rect.y + 2, rect.width - 14,
						rect.height - 13, arcWidth, arcHeight);

				gc.setForeground(THEME[1]);
				gc.drawRoundRectangle(rect.x + 7, rect.y + 2, rect.width - 15,
						rect.height - 14, arcWidth, arcHeight);
			}
		});
		// Two equal-width columns: model lists on the left, information texts on the right, with
		// the title spanning both.
		GridLayout covLayout = new GridLayout(2, true);
		covLayout.marginWidth = 25;
		covLayout.marginHeight = 25;
		covLayout.marginTop = -15;
		consensusModelsComposite.setLayout(covLayout);
		GridData gd_infoPanel = new GridData(SWT.FILL, SWT.CENTER, false, false,
				1, 1);
		consensusModelsComposite.setLayoutData(gd_infoPanel);

		Label lblModelos = new Label(consensusModelsComposite, SWT.NONE);
		lblModelos.setForeground(THEME[1]);
		gd_infoPanel = new GridData(SWT.CENTER, SWT.CENTER, true, false, 2, 1);
		lblModelos.setLayoutData(gd_infoPanel);
		lblModelos.setBackground(THEME[3]);
		lblModelos.setFont(SWTResourceManager.getFont(Messages.FONT, 11,
				SWT.BOLD));
		lblModelos.setText(Messages.SELECT_CONSENSUS_MODEL_GROUP);

		// MODELOS

		Composite leftComposite = new Composite(consensusModelsComposite,
				SWT.NONE);
		leftComposite.setBackground(THEME[3]);
		gd_infoPanel = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		leftComposite.setLayoutData(gd_infoPanel);
		leftComposite.setLayout(new GridLayout(1, false));

		Label lblModels = new Label(leftComposite, SWT.NONE);
		lblModels.setForeground(THEME[1]);
		lblModels.setFont(SWTResourceManager.getFont(Messages.FONT, 10,
				SWT.BOLD));
		gd_infoPanel = new GridData(SWT.CENTER, SWT.CENTER, true, false);
		lblModels.setLayoutData(gd_infoPanel);
		lblModels.setAlignment(SWT.CENTER);
		lblModels.setText(Messages.CONSENSUS_MODELS_LABEL);

		Composite treeModelsComposite = new Composite(leftComposite,
				SWT.BORDER);
		treeModelsComposite.setBackground(THEME[3]);
		gd_infoPanel = new GridData(SWT.FILL, SWT.FILL, true, true);
		treeModelsComposite.setLayoutData(gd_infoPanel);
		GridLayout treeModelsCL_gl = new GridLayout(1, false);
		treeModelsCL_gl.marginTop = 0;
		treeModelsCL_gl.marginRight = 0;
		treeModelsCL_gl.marginLeft = 0;
		treeModelsCL_gl.marginHeight = 0;
		treeModelsCL_gl.marginBottom = 0;
		treeModelsCL_gl.marginWidth = 0;
		treeModelsComposite.setLayout(treeModelsCL_gl);

		// Each of the two ExpandItems wraps a composite holding one List; loadInfo reaches this
		// bar through list.getParent().getParent(), so that nesting has to stay as it is.
		ExpandBar expandBar = new ExpandBar(treeModelsComposite, SWT.BORDER
				| SWT.V_SCROLL);
		GridData gd_expandBar = new GridData(SWT.FILL, SWT.FILL, true, true, 1,
				1);
		expandBar.setLayoutData(gd_expandBar);

		Composite cFeedback = new Composite(expandBar, SWT.NONE);
		cFeedback.setLayout(new GridLayout(1, false));
		cFeedback.setBackground(THEME[3]);
		// Multiple selection is allowed, but the selection listener only uses the first selected
		// name.
		modelsWithFeedbackList = new List(cFeedback, SWT.MULTI);
		modelsWithFeedbackList.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				true, false, 1, 1));

		// Index 0 puts the with-feedback group first and index 1 below places the other group
		// second.
		ExpandItem xpndtmFeedback = new ExpandItem(expandBar, SWT.NONE, 0);
		xpndtmFeedback
				.setText(Messages.MODELS_WITH_FEEDBACK_MECHANISM_LABEL);
		// The item height is measured here while the list is still empty; loadInfo measures it
		// again once the models are listed.
		xpndtmFeedback.setHeight(cFeedback.computeSize(SWT.DEFAULT,
				SWT.DEFAULT).y);
		xpndtmFeedback.setControl(cFeedback);
		xpndtmFeedback.setExpanded(true);

		Composite cNoFeedback = new Composite(expandBar, SWT.NONE);
		cNoFeedback.setLayout(new GridLayout(1, false));
		cNoFeedback.setBackground(THEME[3]);
		modelsWithoutFeedbackList = new List(cNoFeedback, SWT.MULTI);
		modelsWithoutFeedbackList.setLayoutData(new GridData(SWT.FILL,
				SWT.CENTER, true, false, 1, 1));

		ExpandItem xpndtmNoFeedback = new ExpandItem(expandBar, SWT.NONE, 1);
		xpndtmNoFeedback
				.setText(Messages.MODELS_WITHOUT_FEEDBACK_MECHANISM_LABEL);
		xpndtmNoFeedback.setHeight(cNoFeedback.computeSize(SWT.DEFAULT,
				SWT.DEFAULT).y);
		xpndtmNoFeedback.setControl(cNoFeedback);
		xpndtmNoFeedback.setExpanded(true);

		// INFORMACIÓN

		Composite rightComposite = new Composite(consensusModelsComposite,
				SWT.NONE);
		rightComposite.setBackground(THEME[3]);
		gd_infoPanel = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		rightComposite.setLayoutData(gd_infoPanel);
		rightComposite.setLayout(new GridLayout(1, false));

		Label lblInformation = new Label(rightComposite, SWT.NONE);
		lblInformation.setForeground(THEME[1]);
		lblInformation.setFont(SWTResourceManager.getFont(Messages.FONT, 10,
				SWT.BOLD));
		gd_infoPanel = new GridData(SWT.CENTER, SWT.CENTER, true, false);
		lblInformation.setLayoutData(gd_infoPanel);
		lblInformation.setAlignment(SWT.CENTER);
		lblInformation.setText(Messages.INFORMATION_LABEL);

		informationText = new Text(rightComposite, SWT.BORDER | SWT.MULTI
				| SWT.WRAP | SWT.V_SCROLL);
		informationText.setFont(SWTResourceManager.getFont(Messages.FONT, 9,
				SWT.NORMAL));
		GridData gd_informationText = new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1);
		// Fixed hints keep the information area at 550 x 180 px, and the two texts below at 260 x
		// 120 px each, whatever the text length.
		gd_informationText.heightHint = 180;
		gd_informationText.widthHint = 550;
		informationText.setLayoutData(gd_informationText);

		Composite three_labelsComposite = new Composite(rightComposite,
				SWT.NONE);
		GridData tLC_gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		three_labelsComposite.setLayoutData(tLC_gd);
		// Two equal columns: the two titles fill the first row and the two text areas the second.
		GridLayout tLC_gl = new GridLayout(2, true);
		tLC_gl.marginWidth = 0;
		tLC_gl.horizontalSpacing = 10;
		three_labelsComposite.setLayout(tLC_gl);
		Label lblMainFeatures = new Label(three_labelsComposite, SWT.NONE);
		lblMainFeatures.setForeground(THEME[1]);
		lblMainFeatures.setFont(SWTResourceManager.getFont(Messages.FONT, 10,
				SWT.BOLD));
		gd_infoPanel = new GridData(SWT.CENTER, SWT.CENTER, true, false);
		lblMainFeatures.setLayoutData(gd_infoPanel);
		lblMainFeatures.setAlignment(SWT.CENTER);
		lblMainFeatures.setText(Messages.MAIN_FEATURES_LABEL);

		Label lblObservations = new Label(three_labelsComposite, SWT.NONE);
		lblObservations.setForeground(THEME[1]);
		lblObservations.setFont(SWTResourceManager.getFont(Messages.FONT, 10,
				SWT.BOLD));
		gd_infoPanel = new GridData(SWT.CENTER, SWT.CENTER, true, false);
		lblObservations.setLayoutData(gd_infoPanel);
		lblObservations.setAlignment(SWT.CENTER);
		lblObservations.setText(Messages.OBSERVATIONS_LABEL);

		mainFeaturesText = new Text(three_labelsComposite, SWT.BORDER
				| SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		mainFeaturesText.setFont(SWTResourceManager.getFont(Messages.FONT, 9,
				SWT.NORMAL));
		GridData gd_mainFeaturesText = new GridData(SWT.FILL, SWT.CENTER,
				false, false, 1, 1);
		gd_mainFeaturesText.heightHint = 120;
		gd_mainFeaturesText.widthHint = 260;
		mainFeaturesText.setLayoutData(gd_mainFeaturesText);

		observationsText = new Text(three_labelsComposite, SWT.BORDER
				| SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		observationsText.setFont(SWTResourceManager.getFont(Messages.FONT, 9,
				SWT.NORMAL));
		GridData gd_observationsText = new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1);
		gd_observationsText.heightHint = 120;
		gd_observationsText.widthHint = 260;
		observationsText.setLayoutData(gd_observationsText);
	}

	/**
	 * Creates the buttons bar
	 */
	private void createButtonsBar() {
		Composite buttonsBarComposite = new Composite(parent, SWT.NONE);
		buttonsBarComposite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER,
				false, false, 1, 1));
		// Two equal columns hold Configure and Execute side by side.
		buttonsBarComposite.setLayout(new GridLayout(2, true));

		buttonConfigure = new Button(buttonsBarComposite, SWT.NONE);
		buttonConfigure.setImage(ResourceManager.getPluginImage(
				Messages.PLUGIN_ID, Icons.CONFIGURE));
		buttonConfigure.setBackground(THEME[4]);
		GridData gd_btnConfigCM = new GridData(SWT.RIGHT, SWT.CENTER, false,
				false, 1, 1);
		buttonConfigure.setLayoutData(gd_btnConfigCM);
		buttonConfigure.setText(Messages.CONFIGURE_BUTTON);
		// Packed so its natural width can be copied into Execute's width hint below.
		buttonConfigure.pack();
		buttonConfigure.setEnabled(false);
		buttonConfigure.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				try {
					// The command's result replaces properties even when it is null, and a null
					// result leaves Execute disabled.
					properties = (Properties) (new ConfigConsensusModel())
							.execute(null);
				} catch (ExecutionException e1) {
					// On failure properties keeps its earlier value.
					MessageDialog.openInformation(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(),
							Messages.WRONG_FILE, Messages.FILE_READING_FAILED);
				}
				// Enables Execute once a non-null properties object is stored.
				configButtons();
			}
		});

		buttonExecute = new Button(buttonsBarComposite, SWT.NONE);
		buttonExecute.setBackground(THEME[4]);
		buttonExecute.setImage(ResourceManager.getPluginImage(
				Messages.PLUGIN_ID, Icons.EXECUTE));
		GridData btnExecute_gd = new GridData(SWT.RIGHT, SWT.CENTER, false,
				false, 1, 1);
		btnExecute_gd.widthHint = buttonConfigure.getSize().x;
		buttonExecute.setLayoutData(btnExecute_gd);
		buttonExecute.setSize(47, 30);
		buttonExecute.setText(Messages.EXECUTE_BUTTON);
		// Enabled by configButtons only when a model, a problem and properties are all non-null,
		// so the handler below uses them without null checks.
		buttonExecute.setEnabled(false);
		buttonExecute.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The model instance is created from the id attribute of the selected registry's
				// configuration, not from its display name.
				ConsensusModelsManager cmm = ConsensusModelsManager
						.getInstance();
				ConsensusModel cm = cmm.initConsensusModel(selectedConsensusModel
						.getConfiguration().getAttribute(EElements.id.toString()));
				Variables variables = cm.getVariables();

				Configuration configuration = new Configuration();
				// One Configuration entry per declared variable, typed and marked as array from
				// the model's own Variables.
				for (String variable : variables.getVariables()) {
					String value;
					// Variables that are not problem elements come from the configuration properties
					try {
						// valueOf throws for a name that is no GDMProblemElements constant and the
						// catch falls back to properties; a name such as file that is a constant
						// is read from the problem map, and gets null there, not a property
						// lookup, if the map lacks it.
						value = gdmProblem.get(GDMProblemElements
								.valueOf(variable));
					} catch (Exception e1) {
						value = properties.getProperty(variable);
					}
					EVariableTypes type = variables.getVariableType(variable);
					boolean is_array = variables.isArray(variable);

					// The value is passed as found, including null when neither source has it.
					configuration.setValue(variable, type, value, is_array);
				}
				// The configuration must be set before execute is called; the result is handed
				// straight to the dialog.
				cm.setConfiguration(configuration);
				(new ResultsDialog(Display.getCurrent().getActiveShell(), cm
						.execute())).open();
			}
		});
	}

	/**
	 * Sets the footer into the parent.
	 */
	private void setFooter() {
		// Border and dark fill mirror the header; the selection handlers call footer.layout after
		// resizing its labels.
		footer = new Composite(parent, SWT.BORDER);
		footer.setBackground(THEME[1]);
		GridData gd_footerComposite = new GridData(SWT.FILL, SWT.BOTTOM, true,
				false, 1, 1);
		footer.setLayoutData(gd_footerComposite);
		// Two equal halves: dataset name on the left, chosen model on the right.
		GridLayout gl_footerComposite = new GridLayout(2, true);
		gl_footerComposite.marginHeight = 0;
		gl_footerComposite.verticalSpacing = 0;
		gl_footerComposite.horizontalSpacing = 0;
		gl_footerComposite.marginWidth = 0;
		footer.setLayout(gl_footerComposite);

		Composite leftFooterComposite = new Composite(footer, SWT.NONE);
		leftFooterComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
				true, false, 1, 1));
		GridLayout gl_leftFooterComposite = new GridLayout(2, false);
		gl_leftFooterComposite.marginLeft = 5;
		gl_leftFooterComposite.marginWidth = 0;
		gl_leftFooterComposite.verticalSpacing = 0;
		leftFooterComposite.setLayout(gl_leftFooterComposite);

		Label lblConfiguredWithDataset = new Label(leftFooterComposite,
				SWT.NONE);
		lblConfiguredWithDataset.setForeground(THEME[2]);
		lblConfiguredWithDataset.setFont(SWTResourceManager.getFont(
				Messages.FONT, 9, SWT.NORMAL));
		lblConfiguredWithDataset.setText(Messages.CONFIGURED_WITH_DATASET_LABEL);

		labelSelectedDataset = new Label(leftFooterComposite, SWT.NONE);
		labelSelectedDataset.setForeground(THEME[2]);
		labelSelectedDataset.setFont(SWTResourceManager.getFont(Messages.FONT,
				9, SWT.NORMAL));
		// Placeholder text until a problem is loaded; the model label below does the same until a
		// model is chosen.
		labelSelectedDataset.setText(Messages.NOT_SELECTED_YET);

		Composite rightFooterComposite = new Composite(footer, SWT.NONE);
		rightFooterComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.FILL,
				true, false, 1, 1));
		GridLayout gl_rightFooterComposite = new GridLayout(2, false);
		gl_rightFooterComposite.marginRight = 5;
		gl_rightFooterComposite.marginWidth = 0;
		gl_rightFooterComposite.verticalSpacing = 0;
		rightFooterComposite.setLayout(gl_rightFooterComposite);

		Label lblConsensusModelChosen = new Label(rightFooterComposite,
				SWT.NONE);
		lblConsensusModelChosen.setForeground(THEME[2]);
		lblConsensusModelChosen.setFont(SWTResourceManager.getFont(
				Messages.FONT, 9, SWT.NORMAL));
		lblConsensusModelChosen.setText(Messages.CONSENSUS_MODEL_CHOSEN_LABEL);

		labelConsensusModelSelected = new Label(rightFooterComposite, SWT.NONE);
		labelConsensusModelSelected.setForeground(THEME[2]);
		labelConsensusModelSelected.setFont(SWTResourceManager.getFont(
				Messages.FONT, 9, SWT.NORMAL));
		labelConsensusModelSelected.setText(Messages.NOT_SELECTED_YET);
	}

	/**
	 * Sets up the size of the main window.
	 */
	private static void setSize() {
		// pack sizes the view to the preferred size of everything built so far, including the
		// loaded list items.
		parent.pack();
		Point size = parent.getSize();
		// The shell cannot shrink below that packed size, with 4 px of extra width; a 900 x 650
		// pack gives a minimum of 904 x 650.
		parent.getShell().setMinimumSize(size.x + 4, size.y);
	}

	/**
	 * Left empty, so no control is given focus when the view is activated.
	 */
	public void setFocus() {
	}

	/**
	 * Loads lists, mappings and default values.
	 */
	private void loadInfo() {
		// Singleton manager that supplies the model ids of both groups and their registries.
		ConsensusModelsManager cmm = ConsensusModelsManager.getInstance();

		// modelos con feedback
		modelsWithFeedbackMap = new HashMap<String, ConsensusModelRegistry>();
		// Names are map keys, so two models with the same Name in one group keep only the later
		// registry and show as one entry.
		for (String id : cmm.getWithFeedbackConsensusModelsIDs()) {
			ConsensusModelRegistry cmr = cmm.getRegistry(id);
			modelsWithFeedbackMap.put(cmr.getElement(EElements.Name), cmr);
		}
		// Items come from HashMap keys, so the list order follows the map's iteration order, not
		// the manager's id order.
		modelsWithFeedbackList
				.setItems(modelsWithFeedbackMap.keySet().toArray(
						new String[0]));

		// modelos sin feedback
		modelsWithoutFeedbackMap = new HashMap<String, ConsensusModelRegistry>();
		for (String id : cmm.getWithoutFeedbackConsensusModelsIDs()) {
			ConsensusModelRegistry cmr = cmm.getRegistry(id);
			modelsWithoutFeedbackMap.put(cmr.getElement(EElements.Name), cmr);
		}
		modelsWithoutFeedbackList
				.setItems(modelsWithoutFeedbackMap.keySet().toArray(
						new String[0]));
		// Each item's height is set to its composite's preferred height, now that the lists hold
		// their names.
		for (ExpandItem item : ((ExpandBar) modelsWithFeedbackList.getParent()
				.getParent()).getItems()) {
			item.setHeight(item.getControl().computeSize(SWT.DEFAULT,
					SWT.DEFAULT).y);
		}

		// defino un listener común
		SelectionListener listener = new SelectionAdapter() {
			// Both lists use this listener, so e.getSource tells which list fired.
			public void widgetSelected(SelectionEvent e) {
				List source = (List) e.getSource();
				String[] selection = source.getSelection();
				// An empty selection returns at once and leaves the earlier model, texts and
				// footer label in place.
				if (selection.length == 0) {
					return;
				}
				// With multiple selection only the first selected name counts.
				String id = selection[0];

				// Both lists share this listener, so the source list is not checked. A name
				// present in both maps resolves to the with-feedback entry. Another model drops
				// the properties configured for the previous one.
				ConsensusModelRegistry previous = selectedConsensusModel;
				if (modelsWithFeedbackMap.containsKey(id)) {
					selectedConsensusModel = modelsWithFeedbackMap
							.get(id);
				} else {
					selectedConsensusModel = modelsWithoutFeedbackMap
							.get(id);
				}
				// A reference comparison, so clicking the model already selected keeps its
				// configured properties.
				if (selectedConsensusModel != previous) {
					properties = null;
				}

				// Literal backslash-n sequences in the registry text become real line breaks, so
				// text stored as A\nB shows on two lines.
				informationText.setText(selectedConsensusModel
						.getElement(EElements.Information).replace("\\n", "\n"));
				mainFeaturesText.setText(selectedConsensusModel
						.getElement(EElements.MainFeatures).replace("\\n",
						"\n"));
				observationsText.setText(selectedConsensusModel
						.getElement(EElements.Observations)
						.replace("\\n", "\n"));

				// The footer shows the model's display name, which is also the map key.
				labelConsensusModelSelected.setText(id);
				labelConsensusModelSelected.pack();
				footer.layout();

				// Recomputed after every change of model so a dropped configuration disables
				// Execute at once.
				configButtons();
			}
		};

		modelsWithFeedbackList.addSelectionListener(listener);
		modelsWithoutFeedbackList.addSelectionListener(listener);
	}

	/**
	 * Configure needs both a chosen model and a loaded problem, and Execute also needs properties;
	 * for example, a model and a problem but no properties enable only Configure.
	 */
	private void configButtons() {
		boolean configure = selectedConsensusModel != null && gdmProblem != null;
		boolean execute = configure && properties != null;

		buttonConfigure.setEnabled(configure);
		buttonExecute.setEnabled(execute);
	}
}
