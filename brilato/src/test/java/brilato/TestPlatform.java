package brilato;

import java.io.FileInputStream;
import java.io.InputStream;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * Runs the extension registry without OSGi for the tests: Platform.getExtensionRegistry() answers
 * with the contributions of the program's own plugin.xml files, and executable extensions are
 * created from the test class path. Paths are relative to a module's folder.
 */
public class TestPlatform {

	/** The bundles' names and their plugin.xml. */
	private static final String[][] PLUGINS = { { "brilato", "../brilato/plugin.xml" },
			{ "brilato.models", "../brilato.models/plugin.xml" } };

	/** Whether the registry runs. */
	private static boolean started;

	/**
	 * Starts the registry, once for all the tests of a run.
	 *
	 * @throws Exception when a plugin.xml cannot be read
	 */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		for (String[] plugin : PLUGINS) {
			try (InputStream in = new FileInputStream(plugin[1])) {
				registry.addContribution(in, ContributorFactorySimple.createContributor(plugin[0]), false, plugin[1],
						null, token);
			}
		}
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		started = true;
	}
}
