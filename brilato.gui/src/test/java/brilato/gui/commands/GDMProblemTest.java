/*
 * Round-trips a new GDM problem. The wizard's entries are stored as a properties file and
 * OpenGDMProblemHandler reads it back. One test compares the experts and each FPR matrix with the
 * originals; the other expects an ExecutionException when the preferences entry is missing.
 */
package brilato.gui.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import brilato.gui.gdm.wizard.GDMWizard;
import brilato.model.consensusmodel.EVariableTypes;
import brilato.model.fpr.FPR;
import brilato.model.fpr.FPRGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.commands.ExecutionException;
import org.junit.Test;

public class GDMProblemTest {

	/**
	 * Three random 4x4 FPRs, built once per test instance, so getFPRS and the assertions see the
	 * same matrices.
	 */
	private final FPR[] fprs = { FPRGenerator.generate(4), FPRGenerator.generate(4), FPRGenerator.generate(4) };

	/**
	 * The wizard's answers: three experts, four alternatives and their FPRs.
	 */
	private final GDMWizard wizard = new GDMWizard() {
		public String[] getExperts() {
			return new String[] { "e1", "e2", "e3" };
		}

		public String[] getAlternatives() {
			return new String[] { "a", "b", "c", "d" };
		}

		public Map<String, FPR> getFPRS() {
			Map<String, FPR> result = new HashMap<String, FPR>();
			// Pairs expert i with fprs[i], so e1 gets fprs[0].
			for (int i = 0; i < fprs.length; i++) {
				result.put(getExperts()[i], fprs[i]);
			}
			return result;
		}
	};

	/**
	 * Writes the entries to a problem file as CreateGDMProblemHandler does.
	 */
	private static File write(Map<String, String> entries) throws Exception {
		// A temporary file, removed when the JVM exits, so repeated runs leave no problem files
		// behind.
		File file = File.createTempFile("problem", ".gdm");
		file.deleteOnExit();
		Properties properties = new Properties();
		properties.putAll(entries);
		try (OutputStream out = new FileOutputStream(file)) {
			// A null comment still leaves the timestamp line that Properties.store writes before
			// the entries.
			properties.store(out, null);
		}
		return file;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void createdProblemOpensWithTheSameMatrices() throws Exception {
		File file = write(wizard.getEntries());

		Map<GDMProblemElements, String> problem = (Map<GDMProblemElements, String>) new OpenGDMProblemHandler()
				.execute(file.getPath());

		assertEquals(file.getPath(), problem.get(GDMProblemElements.file));
		assertArrayEquals(wizard.getExperts(),
				(String[]) EVariableTypes.parseArray(EVariableTypes.String, problem.get(GDMProblemElements.experts)));
		FPR[] read = (FPR[]) EVariableTypes.parseArray(EVariableTypes.FPR, problem.get(GDMProblemElements.preferences));
		assertEquals(fprs.length, read.length);
		for (int i = 0; i < fprs.length; i++) {
			// Compares the Float[][] matrices cell by cell, since assertArrayEquals recurses into
			// nested arrays.
			assertArrayEquals(fprs[i].getFPR(), read[i].getFPR());
		}
	}

	@Test(expected = ExecutionException.class)
	public void fileWithoutPreferencesIsRefused() throws Exception {
		Map<String, String> entries = wizard.getEntries();
		// Drops only the preferences entry; the experts and alternatives entries stay as the
		// wizard made them.
		entries.remove(GDMProblemElements.preferences.toString());

		new OpenGDMProblemHandler().execute(write(entries).getPath());
	}
}
