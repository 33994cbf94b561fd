/*
 * Checks that the local installation matches a file manifest downloaded over HTTP from the
 * configured SERVER, unless the client.versioncheck system property turns checking off.
 * validateVersions fetches and loads the manifest, then checkManifest compares the version of each
 * listed file in the working directory. Failures are logged and kept in lastError rather than
 * thrown.
 */
package poker.client;

import java.io.File;
import java.net.URL;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VersionChecker {
	private static final Log log = LogFactory.getLog(VersionChecker.class);
	
	/**
	 * The last exception caught doing the version validation.
	 */
	private static Exception lastError = null;
	
	public static boolean isExtResourcesPresent() { 
		if (isVersionCheckEnabled()) { 
			// The relative path resolves against the working directory.
			return new File("ext-resources.properties").exists();
		} else {
			return true;
		}
	}

	/**
	 * Validate the versions of the local files against the manifest on the server.
	 * 
	 * @return true if valid, else false.
	 * 
	 */
	public static boolean validateVersions() {
		// Cleared first, so lastError reflects only this run.
		lastError = null;
		
		// If the user has configured that we don't validate versions, don't do it.
		if (!isVersionCheckEnabled()) {
			log.info("No validation of versions");
			
			return true;
		}
		
		final String server = ClientSettings.getInstance().getString("SERVER");
		try {
			// Retrieve the server manifest (files.prop)
			final HandHistoryIndex serverManifest = new HandHistoryIndex();
			URL url = null;
			
			try {
				url = new URL("http", server, ServerHttpPort.getHttpPort(), "/files.prop");
			} catch (final Exception e) {
				// The rethrown exception carries a message naming the server or URL, and that
				// message is what gets logged and stored.
				throw new Exception("Could not form a valid url for server=" + server);
			}
			
			try {
				serverManifest.load(url.openStream());
			} catch (final Exception e) {
				throw new Exception("Could not retrieve server manifest from " + url);
			}
			
			final File clientDir = new File(System.getProperty("user.dir"));
			checkManifest(serverManifest, clientDir);
			
			/**
			 * Remove installer if it exists
			 */
			new File("jredownloader.exe").delete();
			// The installer files are deleted only after every entry has matched.
			new File("jreinstaller.exe").delete();
			
			return true;
		} catch (final Exception e) {
			log.error(String.valueOf(e), e);
			lastError = e;
		}
		
		return false;
	}
	
	public static boolean isVersionCheckEnabled() {
		final String sysProp = System.getProperty("client.versioncheck");
		// Only the exact lowercase string false disables the check; a missing property or any
		// other value leaves it on.
		return !(sysProp!= null && sysProp.equals("false"));
	}

	public static void checkManifest(final HandHistoryIndex manifest, final File dir) throws Exception {
		if (!dir.isDirectory()) { 
			throw new IllegalArgumentException("Not a directory: " + dir);
		}
		if (manifest.getVersion() != 1) {
			throw new Exception("The version of the server manifest is not supported: server=" + manifest.getVersion()
				+ " SUPPORTED_VERSION=" + 1);
		}
		final int serverFileCount = manifest.getFileCount();
		for (int i = 0; i < serverFileCount; i++) {
			final String serverEntry = manifest.getFileName(i);
			// Each entry must hold a name and a version separated by spaces; with fewer tokens,
			// nextToken throws.
			final StringTokenizer st = new StringTokenizer(serverEntry, " ");
			final String serverName = st.nextToken();
			final String serverVersion = st.nextToken();
			
			String checksum = null;
				
			final int slashPos = serverName.lastIndexOf('/');

			final String fixedName;
			// Any path before the last slash is dropped, so an entry "lib/a.jar V" is checked as
			// a.jar in dir against version V.
			if (slashPos >= 0) {
				fixedName = serverName.substring(slashPos + 1);
			} else {
				fixedName = serverName;
			}

			final File currentFile = new File(dir, fixedName);
			// A missing jredownloader.exe is tolerated; any other missing file fails the check.
			if (!currentFile.exists() && !fixedName.endsWith("jredownloader.exe")) {
				log.error("The local file (" + currentFile + ") does not exist");
				throw new Exception("Incomplete installation: file missing: " + currentFile);
			}
			
			/*
			 * For the jredownloader entry the demanded version is compared with the running Java version;
			 * if it does not match, the downloader is started and the client exits.
			 */
			if (currentFile.getName().equalsIgnoreCase("jredownloader.exe")) {
				checksum = System.getProperty("java.version");
			
				// This is a prefix match, so the demanded value may give only the leading part of
				// the running Java version.
				if (checksum.startsWith(serverVersion)) {
					continue;
				}
				Runtime.getRuntime().exec("jredownloader.exe");
				System.exit(0);
			} else {
				checksum = VersionReader.readVersion(currentFile);
			}
			log.info("resource: " + fixedName + " (ver=" + checksum + ")" + " --> demanded: " + serverName
			+ " (ver=" + serverVersion + ")");
			// Files other than jredownloader.exe need an exact string match with what
			// VersionReader reports.
			if (!serverVersion.equals(checksum)) {
				final String s1 = "Version mismatch: " + currentFile + ": have version " + checksum + " -- demanded version: "
				+ serverVersion + " (" + serverName + ")";
				throw new Exception("Incomplete installation: " + s1);
			}
		}
	}
}
