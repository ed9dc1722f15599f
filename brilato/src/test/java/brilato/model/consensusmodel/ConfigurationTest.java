/*
 * Checks how Configuration turns text into typed values: a Float and an Integer from single
 * strings, null for a name never set, and arrays split on ';', including an array of FPRs given in
 * their text form.
 */
package brilato.model.consensusmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import brilato.model.fpr.FPR;

import org.junit.Test;

public class ConfigurationTest {

	@Test
	public void singleValuesAreParsedByType() {
		Configuration configuration = new Configuration();
		configuration.setValue("consensus_threshold", EVariableTypes.Float, "0.8", false);
		// "2.7" given as an Integer is expected to read back as 2, with the fraction dropped.
		configuration.setValue("maxround", EVariableTypes.Integer, "2.7", false);

		assertEquals(0.8f, configuration.getValue("consensus_threshold"));
		assertEquals(2, configuration.getValue("maxround"));
		assertNull(configuration.getValue("never_set"));
	}

	@Test
	public void arraysAreSplitOnSemicolons() {
		Configuration configuration = new Configuration();
		// The trailing ';' adds no third, empty element.
		configuration.setValue("experts", EVariableTypes.String, "e1;e2;", true);
		FPR fpr = new FPR(2, true);
		fpr.setValue(0, 1, 0.9f);
		// Each FPR's text form uses only '|' and ',', so the ';' between them is the only array
		// separator.
		configuration.setValue("preferences", EVariableTypes.FPR, fpr + ";" + new FPR(2, true), true);

		assertArrayEquals(new String[] { "e1", "e2" }, (String[]) configuration.getValue("experts"));
		FPR[] preferences = (FPR[]) configuration.getValue("preferences");
		assertEquals(2, preferences.length);
		assertArrayEquals(fpr.getFPR(), preferences[0].getFPR());
	}
}
