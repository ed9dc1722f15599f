/*
 * Has R draw the preferences of a result with three experts and four FPRs, and checks that the
 * output decodes as a PNG.
 */
package brilato.gui.results.R;

import static org.junit.Assert.assertEquals;

import brilato.TestPlatform;
import brilato.model.consensusmodel.EResultElements;
import brilato.model.fpr.FPR;
import brilato.model.fpr.FPRGenerator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.junit.Test;

public class GenerateVisualizationTest {

	@Test
	public void rDrawsThePreferencesIntoAPng() throws Exception {
		TestPlatform.start();
		Map<EResultElements, Object> result = new HashMap<EResultElements, Object>();
		result.put(EResultElements.number_of_experts, 3);
		// Four FPRs for three experts: the last slot is where the models keep the collective
		// preference.
		result.put(EResultElements.preferences, new FPR[] { FPRGenerator.generate(4), FPRGenerator.generate(4),
				FPRGenerator.generate(4), FPRGenerator.generate(4) });
		// Deletes any plot left at this path, so the file from an earlier run cannot pass the
		// check.
		new File("resources/r/outputFile.png").delete();

		ImageData plot = new ImageData(GenerateVisualization.generate(result));

		assertEquals(SWT.IMAGE_PNG, plot.type);
	}
}
