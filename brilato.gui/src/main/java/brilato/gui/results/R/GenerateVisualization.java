/*
 * Writes numeric labels for each expert plus a final "P" label to one file, and each preference
 * relation's off-diagonal values to a matching data file, one line per label. It then passes the
 * script path and the three file paths to the shared R engine and sources the script. Finally, it
 * returns the fixed PNG path, or null when the script failed.
 */
package brilato.gui.results.R;

import brilato.model.consensusmodel.EResultElements;
import brilato.model.fpr.FPR;
import brilato.statisticalenvironment.StatisticalEnvironmentsManager;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.rosuda.JRI.Rengine;

public class GenerateVisualization {

	private static final String FILE_SEPARATOR = System.getProperty("file.separator");
	/**
	 * All paths resolve under resources/r in the JVM's working directory, so the launch directory
	 * matters.
	 */
	private static final String PATH = System.getProperty("user.dir") + FILE_SEPARATOR + "resources" + FILE_SEPARATOR + "r" + FILE_SEPARATOR;
	private static final String VISUALIZE_FILE = PATH + "visualize.r";
	private static final String LABELS_FILE = PATH + "labelsFile.data";
	private static final String DATA_FILE = PATH + "dataFile.data";
	private static final String OUTPUT_FILE = PATH + "outputFile.png";

	public static String generate(Map<EResultElements, Object> consensusModelResult)
			throws FileNotFoundException, UnsupportedEncodingException {
		int number_of_experts = (int) consensusModelResult.get(EResultElements.number_of_experts);
		PrintWriter writer = new PrintWriter(LABELS_FILE);
		for (int i = 1; i <= number_of_experts; i++) {
			writer.println(i);
		}
		// For n experts this gives n+1 label lines, matching the n+1 data lines written below.
		writer.println("P");
		writer.close();		
		
		FPR[] preferences = (FPR[]) consensusModelResult.get(EResultElements.preferences);
		writer = new PrintWriter(DATA_FILE);
		// One line per label: the off-diagonal values of each preference relation
		for (int i = 0; i <= number_of_experts; i++) {
			// The preferences array must hold at least number_of_experts+1 relations, or this
			// throws ArrayIndexOutOfBoundsException.
			Float[][] values = preferences[i].getFPR();
			StringBuilder line = null;
			for (int row = 0; row < values.length; row++)
				for (int column = 0; column < values.length; column++) {
					// Skipping the diagonal means a 3x3 relation yields 6 values, in row-major
					// order.
					if (row != column) {
						if (line != null) { 
							line.append(" " + values[row][column]);
						} else {
							line = new StringBuilder();
							line.append(values[row][column]);
						}
					}
				}
			// For a 1x1 or empty matrix, line stays null and the writer prints "null".
			writer.println(line);			
		}
		writer.close();
		StatisticalEnvironmentsManager sem = StatisticalEnvironmentsManager.getInstance();
		Rengine en = (Rengine) sem.getStatisticalEnvironment("R");
		en.assign("fn", VISUALIZE_FILE);
		en.assign("dataFile", DATA_FILE);
		en.assign("labelsFile", LABELS_FILE);
		en.assign("outputFile", OUTPUT_FILE);

		// The variables are assigned first so they already exist in the R session when the script
		// runs.
		// eval answers null when the script fails, and then no new image was drawn.
		if (en.eval("source(fn)") == null) {
			return null;
		}
		return OUTPUT_FILE;
	}	
}
