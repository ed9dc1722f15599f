/*
 * Shows the outcome of a consensus run in an SWT window built from a map keyed by EResultElements.
 * The constructor asks GenerateVisualization for an image file path and keeps null if that throws.
 * open() then builds every widget through createContents() and blocks in the event loop until the
 * shell is disposed, returning the same map it was given. The body is a two-column grid of rounded
 * panels: problem settings and results stack on the left, and the preference visualization spans
 * both rows on the right. All colours come from the static THEME array, read by index, and each
 * panel paints its own dotted rounded border.
 */
package brilato.gui.results;

import brilato.gui.icons.Icons;
import brilato.gui.nls.Messages;
import brilato.gui.results.R.GenerateVisualization;
import brilato.model.consensusmodel.EResultElements;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wb.swt.ResourceManager;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Owns one Shell, built anew on each open(). The result map is only read while widgets are built,
 * and the visualization path is fixed once in the constructor.
 */
public class ResultsDialog extends Dialog {

	/**
	 * Created fresh by createContents() each time open() runs. Its disposal is what ends the event
	 * loop in open().
	 */
	protected Shell shlResults;
	/**
	 * Palette read by index throughout: 0 is the shell background, 1 the text and border colour, 2
	 * the ranking box background, 3 the panel fill and label background, and 4 the button
	 * background.
	 */
	private static Color[] THEME_CHOCOLAT = new Color[]{SWTResourceManager.getColor(255, 235, 205),SWTResourceManager.getColor(128, 0, 0),SWTResourceManager.getColor(SWT.COLOR_WHITE),SWTResourceManager.getColor(248, 248, 255),SWTResourceManager.getColor(SWT.COLOR_GRAY)};
	/**
	 * Path of the generated visualization image, or null when generation threw. Null selects the
	 * plugin's fallback icon in createContents().
	 */
	private String visualizationFile;
	/**
	 * Every widget and paint listener reads colours through THEME, so they all follow whichever
	 * palette is assigned here. A replacement array must keep at least five entries in the same
	 * roles, or THEME[4] throws ArrayIndexOutOfBoundsException.
	 */
	private static Color[] THEME=THEME_CHOCOLAT;
	

	/**
	 * Supplies every displayed value. createContents() casts the alternatives and experts entries
	 * to String[], the solution set to Integer[], and the model name and ranking to String. A
	 * wrong type fails with ClassCastException, and a missing array fails with
	 * NullPointerException when its length is read.
	 */
	private Map<EResultElements, Object> result;
	private Table alternativesTable;
	private Table expertsTable;
	/**
	 * @wbp.parser.constructor
	 */
	public ResultsDialog(Shell parent, Map<EResultElements, Object> result) {
		// Dialog only stores this style. createContents() passes it to the Shell through
		// getStyle(), giving title, close and border trim plus minimize and maximize buttons.
		super(parent, SWT.DIALOG_TRIM | SWT.MIN | SWT.MAX);
		setText(Messages.RESULTS);
		this.result = result;
		try{
			// Generation runs once, here, before any widget exists. Any exception is swallowed and
			// leaves the path null, so the dialog still opens and shows the fallback icon.
			visualizationFile = GenerateVisualization.generate(result);
		}catch(Exception e){
			visualizationFile = null;
		}
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Object open() {
		// Widgets must exist before the shell opens. Each call builds a new shell, so the dialog
		// can be opened again after it closes.
		createContents();
		shlResults.open();
		shlResults.layout();
		Display display = getParent().getDisplay();
		// Blocks the caller by pumping events until the shell is disposed. That happens when the
		// Save handler closes it or when the user closes the window.
		while (!shlResults.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// Returns the same map passed to the constructor; nothing in this class writes to it.
		return this.result;
	}

	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		shlResults = new Shell(getParent(), getStyle());
		shlResults.setSize(800, 600);
		shlResults.setBackground(THEME[0]);
		// Children inherit the shell background unless they set their own. Labels inside panels
		// set THEME[3] explicitly, so they match the painted panel fill rather than the shell.
		shlResults.setBackgroundMode(SWT.INHERIT_DEFAULT);
		shlResults.setText(Messages.RESULTS);
		shlResults.setLayout(new GridLayout(1, false));
		
		Canvas headerCanvas = new Canvas(shlResults, SWT.NONE);
		headerCanvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				GC gc = e.gc;	
				final int arcWidth=35;
				final int arcHeight=35;
				// Example: a 400x200 client area gives a fill at (7,2) sized 386x187, leaving 7 px
				// at each side and 11 px below. The 4 px dotted outline is drawn one pixel
				// smaller, at 385x186.
				Rectangle rect = ((Canvas)e.widget).getClientArea();
				gc.setLineStyle(SWT.LINE_DOT);
				gc.setLineWidth(4);		
				gc.setBackground(THEME[3]);
				((Canvas)e.widget).setBackgroundMode(SWT.INHERIT_DEFAULT);
				gc.fillRoundRectangle(rect.x+7, rect.y+2, rect.width-14, rect.height-13, arcWidth, arcHeight);
				gc.setForeground(THEME[1]);
				gc.drawRoundRectangle(rect.x+7, rect.y+2, rect.width-15, rect.height-14, arcWidth, arcHeight);
			}
		});
		GridLayout gl_headerCanvas = new GridLayout(2, false);
		gl_headerCanvas.marginWidth = 25;
		gl_headerCanvas.marginHeight = 25;
		// GridLayout adds marginTop to marginHeight, so content starts 15 px from the top and ends
		// 25 px from the bottom. This pulls the labels up inside the rounded box, which begins 2
		// px down.
		gl_headerCanvas.marginTop = -10;
		headerCanvas.setLayout(gl_headerCanvas);
		// Fills the single shell column horizontally but grabs no extra space, so only the body
		// composite grows when the window is resized.
		headerCanvas.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		Label lblConsensusModel = new Label(headerCanvas, SWT.NONE);
		lblConsensusModel.setFont(SWTResourceManager.getFont(Messages.FONT, 10, SWT.BOLD));
		lblConsensusModel.setForeground(THEME[1]);
		lblConsensusModel.setBackground(THEME[3]);
		lblConsensusModel.setText(Messages.CONSENSUS_MODEL_CHOSEN_LABEL);
		
		Label lblConsensusModelSelected = new Label(headerCanvas, SWT.NONE);
		lblConsensusModelSelected.setFont(SWTResourceManager.getFont(Messages.FONT, 10, SWT.NORMAL));
		lblConsensusModelSelected.setForeground(THEME[1]);
		lblConsensusModelSelected.setBackground(THEME[3]);
		lblConsensusModelSelected.setText((String) result.get(EResultElements.consensus_model));
		
		Composite bodyComposite = new Composite(shlResults, SWT.NONE);
		// Two equal-width columns, with children placed in creation order. The problem settings
		// panel takes the top-left cell, the visualization panel takes the right column across two
		// rows, and the results panel lands bottom-left. Reordering the three canvas constructions
		// changes this placement.
		bodyComposite.setLayout(new GridLayout(2, true));
		bodyComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		Canvas problemConfigurationCanvas = new Canvas(bodyComposite, SWT.NONE);
		// Paints the same inset dotted rounded box as the header canvas, using the same offsets.
		problemConfigurationCanvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				GC gc = e.gc;	
				final int arcWidth=35;
				final int arcHeight=35;
				Rectangle rect = ((Canvas)e.widget).getClientArea();
				gc.setLineStyle(SWT.LINE_DOT);
				gc.setLineWidth(4);		
				gc.setBackground(THEME[3]);
				((Canvas)e.widget).setBackgroundMode(SWT.INHERIT_DEFAULT);
				gc.fillRoundRectangle(rect.x+7, rect.y+2, rect.width-14, rect.height-13, arcWidth, arcHeight);
				gc.setForeground(THEME[1]);
				gc.drawRoundRectangle(rect.x+7, rect.y+2, rect.width-15, rect.height-14, arcWidth, arcHeight);
			}
		});
		GridLayout gl_problemConfigurationCanvas = new GridLayout(1, false);
		gl_problemConfigurationCanvas.marginWidth = 25;
		gl_problemConfigurationCanvas.marginHeight = 25;
		gl_problemConfigurationCanvas.marginTop = -10;
		problemConfigurationCanvas.setLayout(gl_problemConfigurationCanvas);
		problemConfigurationCanvas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		Label problemConfigurationLabel = new Label(problemConfigurationCanvas, SWT.NONE);
		problemConfigurationLabel.setForeground(THEME[1]);
		problemConfigurationLabel.setBackground(THEME[3]);
		problemConfigurationLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 10, SWT.BOLD));
		problemConfigurationLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		problemConfigurationLabel.setAlignment(SWT.CENTER);
		problemConfigurationLabel.setText(Messages.PROBLEM_SETTINGS);
		
		Label numberOfExpertsLabel = new Label(problemConfigurationCanvas, SWT.NONE);
		numberOfExpertsLabel.setForeground(THEME[1]);
		numberOfExpertsLabel.setBackground(THEME[3]);
		numberOfExpertsLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		GridData gd_numberOfExpertsLabel = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The 6 px indent separates the first detail line from the bold heading above it.
		gd_numberOfExpertsLabel.verticalIndent = 6;
		numberOfExpertsLabel.setLayoutData(gd_numberOfExpertsLabel);
		numberOfExpertsLabel.setAlignment(SWT.LEFT);
		// String concatenation shows a missing entry as the text null rather than failing.
		numberOfExpertsLabel.setText(Messages.PROBLEM_SETTINGS_NUMBER_OF_EXPERTS + result.get(EResultElements.number_of_experts));
		
		Label separator = new Label(problemConfigurationCanvas, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		
		Label alternativesLabel = new Label(problemConfigurationCanvas, SWT.NONE);
		alternativesLabel.setForeground(THEME[1]);
		alternativesLabel.setBackground(THEME[3]);
		alternativesLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		alternativesLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		alternativesLabel.setAlignment(SWT.LEFT);
		alternativesLabel.setText(Messages.PROBLEM_SETTINGS_ALTERNATIVES);
		
		// Unlike the experts table, this table shows no header row. Each row pairs a generated id
		// with the alternative's text.
		alternativesTable = new Table(problemConfigurationCanvas, SWT.BORDER | SWT.FULL_SELECTION);
		alternativesTable.setLinesVisible(true);
		alternativesTable.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		alternativesTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		
		TableColumn tblclmnAlternativeid = new TableColumn(alternativesTable, SWT.NONE);
		tblclmnAlternativeid.setWidth(100);
		TableColumn tblclmnDescription = new TableColumn(alternativesTable, SWT.NONE);
		tblclmnDescription.setWidth(100);
		
		String[] alternatives = (String[])result.get(EResultElements.alternatives);
		// Ids are one-based: the element at index 0 appears as x1 and index 2 as x3. The solution
		// set in the results panel uses the same numbering, so its indices read correctly only if
		// they point into this same array.
		for(int i=0; i<alternatives.length; i++){
			TableItem item = new TableItem(alternativesTable, SWT.NONE);
			item.setText(new String[]{"x"+(i+1), alternatives[i]});		
		}
		
		Label consensusThreshouldLabel = new Label(problemConfigurationCanvas, SWT.NONE);
		consensusThreshouldLabel.setForeground(THEME[1]);
		consensusThreshouldLabel.setBackground(THEME[3]);
		consensusThreshouldLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		consensusThreshouldLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		consensusThreshouldLabel.setAlignment(SWT.LEFT);
		consensusThreshouldLabel.setText(Messages.PROBLEM_SETTINGS_CONSENSUS_THRESHOULD + result.get(EResultElements.consensus_threshold));

		Label maxroundLabel = new Label(problemConfigurationCanvas, SWT.NONE);
		maxroundLabel.setForeground(THEME[1]);
		maxroundLabel.setBackground(THEME[3]);
		maxroundLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		maxroundLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		maxroundLabel.setAlignment(SWT.LEFT);
		maxroundLabel.setText(Messages.PROBLEM_SETTINGS_MAXROUND + result.get(EResultElements.maxround));

		Canvas preferenceVisualizationCanvas = new Canvas(bodyComposite, SWT.NONE);
		preferenceVisualizationCanvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				GC gc = e.gc;	
				final int arcWidth=35;
				final int arcHeight=35;
				Rectangle rect = ((Canvas)e.widget).getClientArea();
				gc.setLineStyle(SWT.LINE_DOT);
				gc.setLineWidth(4);		
				gc.setBackground(THEME[3]);
				((Canvas)e.widget).setBackgroundMode(SWT.INHERIT_DEFAULT);
				gc.fillRoundRectangle(rect.x+7, rect.y+2, rect.width-14, rect.height-13, arcWidth, arcHeight);
				gc.setForeground(THEME[1]);
				gc.drawRoundRectangle(rect.x+7, rect.y+2, rect.width-15, rect.height-14, arcWidth, arcHeight);
			}
		});
		GridLayout gl_preferenceVisualizationCanvas = new GridLayout(1, false);
		gl_preferenceVisualizationCanvas.marginWidth = 25;
		gl_preferenceVisualizationCanvas.marginHeight = 25;
		gl_preferenceVisualizationCanvas.marginTop = -10;
		preferenceVisualizationCanvas.setLayout(gl_preferenceVisualizationCanvas);
		// Spans two rows of the body grid, so it sits beside both left-hand panels.
		preferenceVisualizationCanvas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 2));
		
		Label preferenceVisualizationLabel = new Label(preferenceVisualizationCanvas, SWT.NONE);
		preferenceVisualizationLabel.setForeground(THEME[1]);
		preferenceVisualizationLabel.setBackground(THEME[3]);
		preferenceVisualizationLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 10, SWT.BOLD));
		preferenceVisualizationLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		preferenceVisualizationLabel.setAlignment(SWT.CENTER);
		preferenceVisualizationLabel.setText(Messages.PREFERENCE_VISUALIZATION);
		
		Label visualizationLabel = new Label(preferenceVisualizationCanvas, SWT.NONE);
		// Grabs spare space in both directions and centres the image within it.
		visualizationLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		visualizationLabel.setAlignment(SWT.CENTER);
		
		// A null path means generation failed in the constructor. The fallback icon comes from
		// ResourceManager and gets no dispose listener, unlike the image loaded from the file.
		if(visualizationFile!=null){
			// Loads the file produced in the constructor. If that path cannot be read, the Image
			// constructor throws an SWTException here, while the dialog is still being built.
			Image visualization = new Image(Display.getCurrent(), visualizationFile);
			visualizationLabel.setImage(visualization);
			// The image is released with the dialog
			visualizationLabel.addDisposeListener(e -> visualization.dispose());
		}else
		visualizationLabel.setImage(ResourceManager.getPluginImage(Messages.PLUGIN_ID, Icons.VISUALIZATION));
		
		expertsTable = new Table(preferenceVisualizationCanvas, SWT.BORDER | SWT.FULL_SELECTION);
		expertsTable.setLinesVisible(true);
		expertsTable.setHeaderVisible(true);
		expertsTable.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		expertsTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		TableColumn labelColumn = new TableColumn(expertsTable, SWT.NONE);											
		labelColumn.setWidth(20);		
		labelColumn.setText("P");

		TableColumn nameColumn = new TableColumn(expertsTable, SWT.NONE);
		nameColumn.setWidth(100);
		nameColumn.setText(Messages.COLLECTIVE_PREFERENCE);

		String[] experts = (String[])result.get(EResultElements.experts);
		// Rows are numbered from 1 under the P column, and each expert string is shown exactly as
		// stored in the map.
		for(int i=0; i<experts.length; i++){
			TableItem item = new TableItem(expertsTable, SWT.NONE);
			item.setText(new String[]{Integer.toString(i+1), experts[i]});		
		}
		
		// Created after the visualization canvas, so the grid places it in the second row of the
		// left column.
		Canvas resultsCanvas = new Canvas(bodyComposite, SWT.NONE);
		resultsCanvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				GC gc = e.gc;	
				final int arcWidth=35;
				final int arcHeight=35;
				Rectangle rect = ((Canvas)e.widget).getClientArea();
				gc.setLineStyle(SWT.LINE_DOT);
				gc.setLineWidth(4);		
				gc.setBackground(THEME[3]);
				((Canvas)e.widget).setBackgroundMode(SWT.INHERIT_DEFAULT);
				gc.fillRoundRectangle(rect.x+7, rect.y+2, rect.width-14, rect.height-13, arcWidth, arcHeight);
				gc.setForeground(THEME[1]);
				gc.drawRoundRectangle(rect.x+7, rect.y+2, rect.width-15, rect.height-14, arcWidth, arcHeight);
			}
		});
		GridLayout gl_resultsCanvas = new GridLayout(1, false);
		gl_resultsCanvas.marginWidth = 25;
		gl_resultsCanvas.marginHeight = 25;
		gl_resultsCanvas.marginTop = -10;
		resultsCanvas.setLayout(gl_resultsCanvas);
		resultsCanvas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		Label resultsLabel = new Label(resultsCanvas, SWT.NONE);
		resultsLabel.setForeground(THEME[1]);
		resultsLabel.setBackground(THEME[3]);
		resultsLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 10, SWT.BOLD));
		resultsLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		resultsLabel.setAlignment(SWT.CENTER);
		resultsLabel.setText(Messages.RESULTS);
		
		Label initialConsensusDegreeLabel = new Label(resultsCanvas, SWT.NONE);
		initialConsensusDegreeLabel.setForeground(THEME[1]);
		initialConsensusDegreeLabel.setBackground(THEME[3]);
		initialConsensusDegreeLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		GridData gd_initialConsensusDegreeLabel = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Same 6 px gap below the bold heading as in the problem settings panel.
		gd_initialConsensusDegreeLabel.verticalIndent = 6;
		initialConsensusDegreeLabel.setLayoutData(gd_initialConsensusDegreeLabel);
		initialConsensusDegreeLabel.setAlignment(SWT.LEFT);
		initialConsensusDegreeLabel.setText(Messages.RESULTS_INITIAL_CONSENSUS_DEGREE + result.get(EResultElements.initial_consensus_degree));
		
		Label consensusDegreeAchievedLabel = new Label(resultsCanvas, SWT.NONE);
		consensusDegreeAchievedLabel.setForeground(THEME[1]);
		consensusDegreeAchievedLabel.setBackground(THEME[3]);
		consensusDegreeAchievedLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		consensusDegreeAchievedLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		consensusDegreeAchievedLabel.setAlignment(SWT.LEFT);
		consensusDegreeAchievedLabel.setText(Messages.RESULTS_CONSENSUS_DEGREE_ACHIEVED + result.get(EResultElements.consensus_degree_achieved));
		
		Label numberOfRoundsRequiredLabel = new Label(resultsCanvas, SWT.NONE);
		numberOfRoundsRequiredLabel.setForeground(THEME[1]);
		numberOfRoundsRequiredLabel.setBackground(THEME[3]);
		numberOfRoundsRequiredLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		numberOfRoundsRequiredLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		numberOfRoundsRequiredLabel.setAlignment(SWT.LEFT);
		numberOfRoundsRequiredLabel.setText(Messages.RESULTS_NUMBER_OF_ROUNDS_REQUIRED + result.get(EResultElements.number_of_rounds_required));
		
		Label rankingSeparator = new Label(resultsCanvas, SWT.SEPARATOR | SWT.HORIZONTAL);
		rankingSeparator.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		
		Label rankingOfAlternativesLabel = new Label(resultsCanvas, SWT.NONE);
		rankingOfAlternativesLabel.setForeground(THEME[1]);
		rankingOfAlternativesLabel.setBackground(THEME[3]);
		rankingOfAlternativesLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		rankingOfAlternativesLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		rankingOfAlternativesLabel.setAlignment(SWT.LEFT);
		rankingOfAlternativesLabel.setText(Messages.RESULTS_RANKING_OF_ALTERNATIVES);
		
		Label rankingLabel = new Label(resultsCanvas, SWT.BORDER);
		// Drawn with a border, the THEME[2] background and a fixed 130 px width hint, so the
		// ranking string stands apart from the panel fill.
		rankingLabel.setBackground(THEME[2]);
		rankingLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.BOLD));
		GridData gd_rankingLabel = new GridData(SWT.CENTER, SWT.CENTER, true, false);
		gd_rankingLabel.widthHint = 130;
		rankingLabel.setLayoutData(gd_rankingLabel);
		rankingLabel.setAlignment(SWT.CENTER);
		rankingLabel.setText((String)result.get(EResultElements.ranking_of_alternatives));
		
		Label solutionLabel = new Label(resultsCanvas, SWT.NONE);
		solutionLabel.setForeground(THEME[1]);
		solutionLabel.setBackground(THEME[3]);
		solutionLabel.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		solutionLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		solutionLabel.setAlignment(SWT.LEFT);
		// Holds zero-based alternative indices. Each one is shown with the x-numbering used in the
		// alternatives table.
		Integer[] solution_set_of_alternatives = (Integer[])result.get(EResultElements.solution_set_of_alternatives);
		StringBuilder set_of_alternatives = new StringBuilder();
		// Builds a comma-separated list: {0, 2} gives x1, x3. An empty array leaves nothing after
		// the message text, and a null element throws when it is unboxed for the +1.
		for(int i =0; i<solution_set_of_alternatives.length; i++){
			if(i>0)
				set_of_alternatives.append(", x"+(solution_set_of_alternatives[i]+1));
			else
				set_of_alternatives.append("x"+(solution_set_of_alternatives[i]+1));
		}
		solutionLabel.setText(Messages.RESULTS_THE_SOLUTION_SET_OF_ALTERNATIVES + set_of_alternatives);
		
		Composite buttonsBarComposite = new Composite(shlResults, SWT.NONE);
		// Two equal columns, one per button. The bar itself is centred and does not stretch.
		buttonsBarComposite.setLayout(new GridLayout(2, true));
		buttonsBarComposite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		
		Button btnDetailedResults = new Button(buttonsBarComposite, SWT.NONE);
		btnDetailedResults.setImage(ResourceManager.getPluginImage(Messages.PLUGIN_ID, Icons.DETAILED_RESULTS));
		btnDetailedResults.setBackground(THEME[4]);
		btnDetailedResults.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		btnDetailedResults.setText(Messages.DETAILED_RESULTS);
		// pack() sizes the button to its preferred size now, before any layout runs, so getSize()
		// below returns a real width instead of zero.
		btnDetailedResults.pack();
		
		
		Button btnSave = new Button(buttonsBarComposite, SWT.NONE);
		btnSave.setBackground(THEME[4]);
		btnSave.setImage(ResourceManager.getPluginImage(Messages.PLUGIN_ID, Icons.SAVE));
		GridData btnSave_gd = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		// Copies the first button's width so both buttons match. This depends on the pack() call
		// above.
		btnSave_gd.widthHint = btnDetailedResults.getSize().x;
		btnSave.setLayoutData(btnSave_gd);
		// GridLayout assigns bounds when the shell lays out, so this explicit size is replaced
		// then.
		btnSave.setSize(47, 30);
		btnSave.setText(Messages.SAVE);
		
		// Selecting the button only closes the shell. That disposes it and ends the loop in
		// open(), which returns the map unchanged.
		btnSave.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				shlResults.close();
			}
		});
	}
}
