/*
 * Holds the third wizard page, where one FPR is entered per expert. A paint listener pulls the
 * experts and alternatives from GDMWizard. While the restart flag is set, it puts a new FPR for
 * each expert, refills the expert list, shows the first expert's matrix and resizes the shell.
 * Selecting an expert swaps the KTable model to that expert's FPR, and the generate button
 * replaces the selected expert's FPR with a generated one. restart() sets the flag again so the
 * next paint rebuilds.
 */
package brilato.gui.gdm.wizard;

import brilato.gui.nls.Messages;
import brilato.model.fpr.FPR;
import brilato.model.fpr.FPRGenerator;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.SWTX;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wb.swt.SWTResourceManager;

public class FPRWizardPage extends WizardPage {

	private static final String TITLE = "Insert FPR";
	private static final String DESCRIPTION = "Insert FPR for the defined experts and alternatives";
	private String[] experts;
	private String[] alternatives;
	/**
	 * Maps expert name to FPR; the table model wraps these same objects, so grid edits land here.
	 * Entries are put but never removed, so a dropped expert keeps its old FPR.
	 */
	private Map<String, FPR> fprs;
	private Composite container;
	private KTable fprTable;
	private FPRContentProvider tableProvider;
	private Table table;
	private TableColumn tableColumnID;
	private TableColumn tableColumnName;
	/**
	 * When true, the next paint rebuilds the FPRs and the expert list; the constructor and
	 * restart() set it, and the rebuild clears it.
	 */
	private boolean restart;

	/**
	 * Create the wizard page.
	 */
	public FPRWizardPage() {
		super(TITLE);
		setTitle(TITLE);
		setDescription(DESCRIPTION);
		this.restart = true;
		this.experts = null;
		this.alternatives = null;
		this.fprs = new HashMap<String, FPR>();
	}

	/**
	 * Create contents of the wizard page.
	 * 
	 * @param parent
	 */
	public void createControl(Composite parent) {

		container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		container.setLayout(layout);

		// Reads experts and alternatives from the wizard whenever the page is painted
		container.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				// Read on every paint so the page follows changes made on the earlier pages.
				GDMWizard wizard = (GDMWizard) getWizard();
				alternatives = wizard.getAlternatives();
				experts = wizard.getExperts();
				if (restart) {
					for (int i = 0; i < experts.length; i++) {
						fprs.put(experts[i], new FPR(alternatives.length, true));
					}
				}
				Point size = getShell().getSize();
				// The target size grows by 55 per alternative plus the header, matching
				// FPRContentProvider's cell size: three alternatives give 595 by 500.
				int x = 375 + (alternatives.length + 1) * 55;
				int y = 280 + (alternatives.length + 1) * 55;
				// The list is rebuilt and the shell resized once per restart, whatever the shell's
				// size; otherwise this block runs only when the size differs from the target.
				if (restart || (size != null && (size.x != x || size.y != y))) {

					// Order matters here: the list must be filled before row 0 is selected, and
					// updateFPRTable reads the FPR just put into the map.
					if (restart) {
						setTableValues();
						table.select(0);
						updateFPRTable(fprs.get(experts[0]));
						getShell().setSize(x, y);
						restart = false;
					}
					setPageComplete(true);
				}
			}
		});

		table = new Table(container, SWT.BORDER | SWT.FULL_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setFont(SWTResourceManager.getFont(Messages.FONT, 9, SWT.NORMAL));
		GridData gd = new GridData(GridData.FILL, GridData.FILL, true, true,
				1, 1);
		table.setLayoutData(gd);

		tableColumnID = new TableColumn(table, SWT.NONE);
		tableColumnID.setText(Messages.ID);
		tableColumnName = new TableColumn(table, SWT.NONE);
		tableColumnName.setText(Messages.NAME);

		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int selection = ((Table) e.getSource()).getSelectionIndex();
				// setTableValues added the list rows in expert order, so the selection index
				// indexes experts directly.
				updateFPRTable(fprs.get(experts[selection]));
			}
		});

		createFPRTable();

		setControl(container);// Must be set for every new page
		// Stays incomplete until the first paint after a restart.
		setPageComplete(false);
	}

	private void createFPRTable() {

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true,
				true, 1, 1));
		composite.setLayout(new GridLayout(1, false));

		fprTable = new KTable(composite, 1074003968);

		// --- LAYOUT DATA ---
		GridData data = new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1);
		fprTable.setLayoutData(data);

		// set custom tablecursor
		Image excelCursor = SWTX.loadImageResource(fprTable.getDisplay(), "/icons/tableCursor.gif");
		Rectangle cbound = excelCursor.getBounds();
		// cSize is half the image's width and height, while the Cursor itself uses hotspot 0, 0.
		Point cSize = new Point(cbound.width / 2, cbound.height / 2);
		Cursor cursor = new Cursor(fprTable.getDisplay(),
				excelCursor.getImageData(), 0, 0);
		fprTable.setDefaultCursor(cursor, cSize);
		// The image and the cursor are released with the table
		fprTable.addDisposeListener(e -> {
			excelCursor.dispose();
			cursor.dispose();
		});

		Button button = new Button(composite, SWT.NONE);
		button.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true,
				true, 2, 1));
		button.setText(Messages.GENERATE);
		button.pack();
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The generated matrix replaces the selected expert's entry and is shown at once;
				// earlier edits for that expert are lost.
				int selection = table.getSelectionIndex();
				fprs.put(experts[selection],
						FPRGenerator.generate(alternatives.length));
				updateFPRTable(fprs.get(experts[selection]));
			}
		});

	}

	private void setTableValues() {
		// Old rows are cleared first, so a restart with fewer experts leaves no stale rows; IDs
		// are 1-based.
		table.removeAll();
		for (int i = 0; i < experts.length; i++) {
			TableItem tableItem = new TableItem(table, SWT.NONE);
			tableItem.setText(new String[] { Integer.toString(i + 1),
					experts[i] });
		}
		tableColumnID.pack();
		tableColumnName.pack();
	}

	/**
	 * Builds a fresh model on each call, sized to the wizard's current alternatives plus the
	 * header row and column.
	 */
	private void updateFPRTable(FPR fpr) {
		GDMWizard wizard = (GDMWizard) getWizard();
		String[] alternatives = wizard.getAlternatives();
		fprTable.setNumRowsVisibleInPreferredSize(alternatives.length + 1);
		fprTable.setNumColsVisibleInPreferredSize(alternatives.length + 1);

		tableProvider = new FPRContentProvider(alternatives, fpr);
		fprTable.setModel(tableProvider);
		fprTable.pack();
	}

	/**
	 * Takes effect on the next paint, which creates a new FPR for each expert.
	 */
	public void restart() {
		setPageComplete(false);
		this.restart = true;
	}

	/**
	 * Returns the live map rather than a copy.
	 */
	public Map<String, FPR> getFPRS() {
		return this.fprs;
	}
}
