/*
 * Collects experts, alternatives and one FPR per expert over three pages, in that order, and
 * serialises them into string entries. The pages reach each other's data through the getters here.
 */
package brilato.gui.gdm.wizard;

import brilato.gui.commands.GDMProblemElements;
import brilato.model.fpr.FPR;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.wizard.Wizard;

public class GDMWizard extends Wizard {

	protected ExpertsWizardPage expertsPage;
	protected AlternativesWizardPage alternativesPage;
	protected FPRWizardPage fprPage;

	/**
	 * Adding the page to the wizard.
	 */
	public void addPages() {
		expertsPage = new ExpertsWizardPage();
		alternativesPage = new AlternativesWizardPage();
		fprPage = new FPRWizardPage();
		addPage(expertsPage);
		addPage(alternativesPage);
		addPage(fprPage);
	}

	/**
	 * This method is called when the 'Finish' button is pressed in the wizard.
	 */
	public boolean performFinish() {
		return true;
	}

	public String[] getAlternatives() {
		return alternativesPage.getElements();
	}

	public String[] getExperts() {
		return expertsPage.getElements();
	}

	public Map<String, FPR> getFPRS() {
		return fprPage.getFPRS();
	}

	/**
	 * True once the FPR page has been painted since the last restart.
	 */
	public boolean displayWarning() {
		return fprPage.isPageComplete();
	}

	public void restartFPRS() {
		fprPage.restart();
	}

	/**
	 * Each value joins its items with ';': experts e1 and e2 give "e1;e2", and preferences join
	 * each expert's FPR toString() in expert order. An empty list yields an empty string.
	 */
	public Map<String, String> getEntries() {
		Map<String, String> result = new HashMap<String, String>();

		// Add experts
		StringBuilder expertsValue = new StringBuilder("");
		String[] experts = getExperts();
		for (int i = 0; i < experts.length; i++) {
			if (i > 0) {
				expertsValue.append(";");
			}
			expertsValue.append(experts[i]);
		}
		result.put(GDMProblemElements.experts.toString(), expertsValue.toString());

		// Add alternatives
		StringBuilder alternativesValue = new StringBuilder("");
		String[] alternatives = getAlternatives();
		for (int i = 0; i < alternatives.length; i++) {
			if (i > 0) {
				alternativesValue.append(";");
			}
			alternativesValue.append(alternatives[i]);
		}
		result.put(GDMProblemElements.alternatives.toString(), alternativesValue.toString());
		
		// Add preferences
		StringBuilder fprsValue = new StringBuilder("");
		Map<String, FPR> fprs = getFPRS();
		for (int i = 0; i < experts.length; i++) {
			if (i > 0) {
				fprsValue.append(";");
			}
			fprsValue.append(fprs.get(experts[i]).toString());
		}
		result.put(GDMProblemElements.preferences.toString(), fprsValue.toString());
		
		return result;
	}

}
