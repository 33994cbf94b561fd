package updater;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.JOptionPane;

import ui.PokerClientApp;

/**
 * Updates files in Poker Client (autoupdater).
 */
public class Updater implements ICancel {

	/**
	 * Java Runtime Environment installer name. 
	 */
	private static final String INSTALLER_EXE = "jredownloader.exe";

	/**
	 * Highest supported version of the files properties.
	 */
	private static final int VERSION = 1;

	/**
	 * User preferences file.
	 */
	private static final String USER_PREFS_PROP = "userprefs.prop"; //$NON-NLS-1$

	/**
	 * Property name for the server host.
	 */
	private static final String PROP_SERVER = "SERVER"; //$NON-NLS-1$
	
	/**
	 * Default host name.
	 */
	private static final String DEFAULT_HOST_NAME = "connect2.update-host.example"; //$NON-NLS-1$

	/**
	 * Name of properties file at server that lists client files.
	 */
	private static final String FILES_PROP = "files.prop"; //$NON-NLS-1$
	
	/**
	 * HTTP control port.
	 */
	private static final int HTTP_PORT_NUMBER = 12001;

	/**
	 * Name of update sub-directory.
	 */
	private static final String UPDATE_DIR_NAME = "update"; //$NON-NLS-1$

	/**
	 * Number of bytes read and written in one batch during copyStream.
	 */
	private static final int BUFFER_SIZE = 8192;

	/**
	 * Error message.
	 */
	private static final String NO_START = "The Poker Client cannot be started.\n\n"; //$NON-NLS-1$
	
	/**
	 * File name with exit code.
	 */
	private static final String EXIT_CODE_TXT = "exitcode.txt"; //$NON-NLS-1$
	
	/**
	 * Exit code for checking download canceled.
	 */
	public static final int CHECK_DOWNLOAD_CANCELED = 1;

	/**
	 * Exit code for checking download with result OK.
	 */
	public static final int CHECK_DOWNLOAD_OK = 2;

	/**
	 * Exit code for update download with result OK.
	 */
	public static final int UPDATE_DOWNLOADED_OK = 4;

	/**
	 * Exit code for download with result canceled normally.
	 */
	public static final int UPDATE_NORMAL_CANCEL = 5;

	/**
	 * Exit code for download with result canceled hard.
	 */
	public static final int UPDATE_ABNORMAL_CANCEL = 6;
	
	/**
	 * Exit code for all types of exceptions.
	 */
	public static final int EXCEPTION_ERROR = 7;

	/**
	 * Exit code when properties fail.
	 */
	public static final int PROPERTIES_FAIL_ERROR = 8;
	
	/**
	 * Progress frame with a progress bar. 
	 */
	private Splash progressFrame = null;

	/**
	 * Poker Client file directory.
	 */
	private String clientDirectory = null;

	/**
	 * Directory where files are downloaded before they are copied to the client directory.
	 */
	private String updateDirectory = null;

	/**
	 * Properties for client files.
	 */
	private FileProperties fileProperties = null;

	/**
	 * Url to properties file at server.
	 */
	private String filesPropUrl = null;

	/**
	 * Used for detecting that the download process is canceled.
	 */
	private volatile boolean canceled = false;

	/**
	 * Handles exit management.
	 */
	private ExitHandler exitHandler;

	/**
	 * Constructor.
	 * 
	 * @param exitHandler handles exit management
	 */
	public Updater(ExitHandler exitHandler) {
		this.exitHandler = exitHandler;
	}
	
	/* (non-Javadoc)
	 * @see updater.ICancel#cancel(boolean)
	 */
	public void cancel(boolean forceExit) {
		canceled = true;
		if (forceExit) {
			System.out.println("Abnormal exit"); //$NON-NLS-1$
			deleteAllFilesInTheUpdateDirectory();
			removeUpdateDirectory();
			exitHandler.exit(UPDATE_ABNORMAL_CANCEL, clientDirectory, EXIT_CODE_TXT);
			System.exit(UPDATE_ABNORMAL_CANCEL);
		}
	}

	/**
	 * Copy the contents from one file to another.
	 * @param sourcePath path to file to copy from
	 * @param destPath path to file to copy to
	 * 
	 * @throws CanceledException if task is canceled
	 */
	public void copy(String sourcePath, String destPath) throws CanceledException {

		File inputFile = new File(sourcePath);
		File outputFile = new File(destPath);
		FileInputStream input = null;
		FileOutputStream output = null;
		boolean error = false;
		try {
			input = new FileInputStream(inputFile);
			output = new FileOutputStream(outputFile);
			copyStream(input, output);
		} catch (IOException e) {
			error = true;
			throw new RuntimeException(e);
		} finally {
			try {output.close();} catch (Exception e) {}
			try {input.close();} catch (Exception e) {}
			if (error || canceled) {
				if (outputFile.exists()) {
					outputFile.delete();
				}
			} 
		}
	}

	/**
	 * Copies all files from the update directory to the client directory.
	 * 
	 * @throws CanceledException if task is canceled
	 */
	private void copyAllFilesFromUpdateDirectoryToClientDirectory() throws CanceledException {
		File updateFile = new File(updateDirectory);
		String[] files = updateFile.list();
		for (int i = 0; i < files.length; i++) {
			copy(new StringBuffer(String.valueOf(updateDirectory)).append(File.separator).append(files[i]).toString(), 
					new StringBuffer(String.valueOf(clientDirectory)).append(File.separator).append(files[i]).toString()); 
		}
	}

	/**
	 * Copy stream without showing a progress bar.
	 * 
	 * @param input the input stream
	 * @param output the output stream
	 *  
	 * @throws IOException if IO error occurs
	 * @throws CanceledException if task is canceled
	 */
	private void copyStream(InputStream input, OutputStream output)
				throws IOException, CanceledException {
		copyStream(input, output, 0, null);
	}

	/**
	 * Copy stream with a progress bar.
	 * 
	 * @param input the input stream 
	 * @param output the output stream
	 * @param streamSize size of the stream if known, 0 if not known
	 * @param taskName a task name
	 * 
	 * @throws IOException if IO error occurs
	 * @throws CanceledException if task is canceled
	 */
	private void copyStream(InputStream input, OutputStream output,
				long streamSize, String taskName) throws IOException, CanceledException {
		if (streamSize != 0) {
			if (progressFrame == null) {
				progressFrame = new Splash();
				progressFrame.setRetryVisable(false);
				progressFrame.setInfo("Downloading updates..."); //$NON-NLS-1$
				progressFrame.installActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						cancel(true);
					}
				});
			}
			if (taskName == null) {
				taskName = ""; //$NON-NLS-1$
			}
			progressFrame.setActivity(taskName);
			progressFrame.setVisible(true);
		}
		int bytesRead = 0;
		long received = 0;
		byte[] buf = new byte[BUFFER_SIZE];
		while (!canceled) {
			if (streamSize != 0) {
				progressFrame.updateProgress((int) ((received * 100) / streamSize));
			}
			bytesRead = input.read(buf, 0, BUFFER_SIZE);
			if (bytesRead == -1) {
				break;
			}
			received += bytesRead;
			output.write(buf, 0, bytesRead);
		}

		if (canceled) {
			throw new CanceledException();
		}
	}

	/**
	 * Create the update directory if it does not exist.
	 */
	private void createUpdateDirectoryIfItDoesNotExist() {
		File udFile = new File(updateDirectory);
		udFile.mkdirs();
	}

	/**
	 * Delete all files in the update directory.
	 */
	private void deleteAllFilesInTheUpdateDirectory() {
		File updateFile = new File(updateDirectory);
		String[] files = updateFile.list();
		for (int i = 0; i < files.length; i++) {
			File file = new File(updateDirectory, files[i]);
			file.delete();
		}
	}

	/**
	 * Download a file from an url to a local path; a partial file is removed on error or cancel.
	 */
	private void downloadFile(
				String sourceURL,
				String destinationPath,
				String taskName,
				boolean showProgress)
			throws IOException, CanceledException {
		
		URLConnection connection = null;
		InputStream input = null;
		FileOutputStream output = null;
		URL url = null;
		File localFile = new File(destinationPath);
		boolean error = false;
		try {
			url = new URL(sourceURL);
			connection = url.openConnection();
			input = connection.getInputStream();
			output = new FileOutputStream(localFile);

			int n = (connection == null ? 0 : connection.getContentLength());

			copyStream(input, output, (showProgress ? n : 0), taskName);

		} catch (IOException ioe) {
			error = true;
			throw ioe;
		} finally {
			try {output.close();} catch (Throwable e) {}
			try {input.close();} catch (Throwable e) {}
			if (error || canceled) {
				if (localFile.exists()) {
					localFile.delete();
				}
			}
		}
	}

	/**
	 * Download the client files properties from the web site.
	 * 
	 * @return <code>true</code> if download is successful,
	 *         <code>false</code> otherwise
	 */
	private boolean downloadProperties() {
		HttpURLConnection connection = null;
		InputStream input = null;
		boolean ok = true;
		URL url = null;
		try {
			url = new URL(filesPropUrl);

			connection = (HttpURLConnection) url.openConnection();
			input = connection.getInputStream();
			fileProperties = new FileProperties();
			fileProperties.load(input);

			// Check file version
			if (fileProperties.getVersion() > VERSION) {
				JOptionPane.showMessageDialog(null, 
					NO_START +
					"The program is unable to update the Poker Client to the latest version.\n\n"+ //$NON-NLS-1$
					"Download the latest version from the web site and install it again.", //$NON-NLS-1$
					"Poker", //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE
				);
				ok = false;
			}

		} catch (FileNotFoundException fne) {
			JOptionPane.showMessageDialog(null, 
				new StringBuffer(NO_START)
					.append("Unable to find file\n    ") //$NON-NLS-1$ 
					.append(url.getFile())
					.append("\n") //$NON-NLS-1$ 
					.append("on the server.") //$NON-NLS-1$ 
					.toString(),
				"Poker", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE
			);
			fne.printStackTrace();
			ok = false;

		} catch (UnknownHostException uhe) {
			JOptionPane.showMessageDialog(null, 
				new StringBuffer(NO_START)
					.append("Unable to find host\n    ") //$NON-NLS-1$ 
					.append(url.getHost())
					.append("\n") //$NON-NLS-1$ 
					.append("on the internet.") //$NON-NLS-1$ 
					.toString(),
				"Poker", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE
			);
			uhe.printStackTrace();
			ok = false;

		} catch (MalformedURLException mue) {
			JOptionPane.showMessageDialog(null, 
				new StringBuffer(NO_START)
					.append("Malformed url\n    ") //$NON-NLS-1$ 
					.append(filesPropUrl)
					.toString(),
				"Poker", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE
			);
			mue.printStackTrace();
			ok = false;

		} catch (ConnectException ce) {
			JOptionPane.showMessageDialog(null, 
				NO_START +
				"Unable to connect to the server. Please try again later.", //$NON-NLS-1$ 
				"Poker", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE
			);
			ce.printStackTrace();
			ok = false;

		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(null, 
				NO_START +
				"An error occurred while updating the software. Please try again later.", //$NON-NLS-1$ 
				"Poker", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE
			);
			ioe.printStackTrace();
			System.out.println("Prop download exception = "+ioe); //$NON-NLS-1$
			ok = false;

		} finally {
			try {input.close();} catch (Throwable e) {}
			try {if (connection != null) connection.disconnect();} catch (Throwable e) {}
		}
		return ok;
	}

	/**
	 * Downloads client files to update directory.
	 * Call this method with <code>performDownload</code> equal to <code>false</code>
	 * to just check if there are any files to download.
	 * 
	 * @param performDownload <code>true</code> will perform download,
	 *        <code>false</code> will only check for updates
	 * @return <code>true</code> if any files are downloaded
	 *         or there are updates to download (if call is properties checking),
	 *         <code>false</code> otherwise
	 * @throws IOException if IO error occurs
	 * @throws CanceledException if task is canceled
	 */
	public boolean downloadUpdatedFilesToTheUpdateDirectory(boolean performDownload)
				throws IOException, CanceledException {
		
		boolean aFileIsDownloaded = false;

		// Get the number of files that maybe can be downloaded
		int fileCount = fileProperties.getFileCount();

		// Get current version of the JRE
		String jreVersion = System.getProperty("java.version"); //$NON-NLS-1$

		for (int i = 0; i < fileCount; i++) {

			// Get file info 
			String fileEntry = fileProperties.getFile(i);
			StringTokenizer tok = new StringTokenizer(fileEntry);
			String urlName = tok.nextToken();
			String serverVersion = tok.nextToken();

			// Convert url to jar file name
			String shortFileName = extractShortFileNameFromUrl(urlName);

			// Get version of the local jar file
			String localVersion = getJarVersion(
					new StringBuffer(String.valueOf(clientDirectory)).append(File.separator).append(shortFileName).toString()
					);

			// If server version equals 0
			// or installer and current jre version are equal or starts with installer version number
			// then we should not download this file/installer
			if (!serverVersion.equals("0") && //$NON-NLS-1$
						(!shortFileName.equalsIgnoreCase(INSTALLER_EXE) ||
						!jreVersion.startsWith(serverVersion))) {
				
				// Download installer 
				if (shortFileName.equalsIgnoreCase(INSTALLER_EXE) &&
							!jreVersion.startsWith(serverVersion)) {
					if (!performDownload) {
						return true;
					}
					downloadFile(urlName,
							new StringBuffer(String.valueOf(updateDirectory)).append(File.separator).append(shortFileName).toString(),
							new StringBuffer("Download: ").append(shortFileName).append(" ").append(serverVersion).toString(), //$NON-NLS-1$ //$NON-NLS-2$
							true);
					aFileIsDownloaded = true;
					
				} else if (localVersion == null ||
							!localVersion.equals(serverVersion)) {
					aFileIsDownloaded = true;
					if (!performDownload) {
						return true;
					}
					downloadFile(urlName,
							new StringBuffer(String.valueOf(updateDirectory)).append(File.separator).append(shortFileName).toString(),
							new StringBuffer("Download: ").append(shortFileName).append(" ").append(serverVersion).toString(), //$NON-NLS-1$ //$NON-NLS-2$
							true);
				}
			}
		}

		return aFileIsDownloaded;
	}

	/**
	 * Execute update.
	 * 
	 * @param args command line options
	 */
	public void execute(String[] args) {
		try {
			initialize(args);

			File exitCodeFile = new File(
					new StringBuffer(String.valueOf(clientDirectory))
						.append(File.separator)
						.append(EXIT_CODE_TXT)
						.toString()
					);
			if (exitCodeFile.exists()) {
				exitCodeFile.delete();
			}

			// Load properties
			if (downloadProperties()) {
				
				boolean update = !Boolean.getBoolean("NOUPDATE"); //$NON-NLS-1$
				boolean updateNeeded = false;

				// Get the value of property CHECK to determine if one should
				// check for only updates, just update or set update flag.
				if (Boolean.getBoolean("CHECK")) { //$NON-NLS-1$
					updateNeeded = downloadUpdatedFilesToTheUpdateDirectory(false);

					// Exit with a code indicating that an update is needed,
					// otherwise start the client.
					if (updateNeeded) {
						exitHandler.exit(Updater.CHECK_DOWNLOAD_OK, clientDirectory, EXIT_CODE_TXT);
					} else {
						PokerClientApp.main(args);
					}

				} else if (Boolean.getBoolean("UPDATE")) {
					if (!canceled) createUpdateDirectoryIfItDoesNotExist();
					if (!canceled) deleteAllFilesInTheUpdateDirectory();
					if (update && !canceled) {
						downloadUpdatedFilesToTheUpdateDirectory(true);
						copyAllFilesFromUpdateDirectoryToClientDirectory();
						deleteAllFilesInTheUpdateDirectory();
					}
					removeUpdateDirectory();
					if (progressFrame != null) progressFrame.setVisible(false);
					exitHandler.exit(UPDATE_DOWNLOADED_OK, clientDirectory, EXIT_CODE_TXT);
				}
				
			} else {
				exitHandler.exit(PROPERTIES_FAIL_ERROR, clientDirectory, EXIT_CODE_TXT);
			}
			
		} catch (CanceledException ce) {
			
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, 
					new StringBuffer("Unable to update the poker client.\n")//$NON-NLS-1$
					.append("Try to install the new version from the internet instead.\n\n")//$NON-NLS-1$
					.append("Exception: ").append(e.getClass()).toString(),//$NON-NLS-1$
					"Poker", //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE
				);
			exitHandler.exit(EXCEPTION_ERROR, clientDirectory, EXIT_CODE_TXT);
		}
		if (canceled) {
			System.out.println("Normal canceled system exit"); //$NON-NLS-1$
			exitHandler.exit(UPDATE_NORMAL_CANCEL, clientDirectory, EXIT_CODE_TXT);
		}
	}

	/**
	 * Get client jar file name from an url.
	 * @param urlName file url
	 * 
	 * @return jar file name
	 */
	private String extractShortFileNameFromUrl(String urlName) {
		int idx = urlName.lastIndexOf("/"); //$NON-NLS-1$
		if (idx == -1) {
			return urlName;
		}
		return urlName.substring(idx + 1);
	}

	/**
	 * Returns a version string for a jar file.
	 * 
	 * @param jarFileName the jar file name
	 * 
	 * @return version of jar file as a string, null if an error occurs
	 */
	public String getJarVersion(String jarFileName) {
		String verString = null;
		JarFile jarFile = null;
		Manifest manifest = null;

		try {
			jarFile = new JarFile(jarFileName);

			manifest = jarFile.getManifest();

			if (manifest != null) {
				verString = manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			}
			if (verString != null) {
				verString = verString.trim();
				if (verString.length() > 0 && verString.charAt(0) == '\"') {
					verString = verString.substring(1);
				}
				if (verString.length() > 0 && verString.charAt(verString.length() - 1) == '\"') {
					verString = verString.substring(0, verString.length() - 1);
				}
			}

		} catch (IOException e) {

		} finally {
			try {if (jarFile != null) jarFile.close();} catch (Throwable e) {}
		}
		return verString;
	}

	/**
	 * Initialize update.
	 * 
	 * @param args program arguments
	 */
	public void initialize(String[] args) {
		clientDirectory = System.getProperty("user.dir"); //$NON-NLS-1$
		updateDirectory = new StringBuffer(String.valueOf(clientDirectory))
				.append(File.separator)
				.append(UPDATE_DIR_NAME)
				.toString();

		String hostName = DEFAULT_HOST_NAME;
		if (args.length == 0) {
			// The host name can be saved in a user preferences file
			// that can be read at this point to determine to which
			// server to connect to get updates.
			try {
				Properties userProp = new Properties();
				
				// Try reading from local default property file
				File propFile = new File(new StringBuffer(String.valueOf(clientDirectory))
							.append(File.separator)
							.append(Updater.USER_PREFS_PROP)
							.toString());
				if (propFile.exists()) {
					System.out.println("Will read properties from : "+propFile.getAbsolutePath()); //$NON-NLS-1$
					FileInputStream propIn = new FileInputStream(propFile);
					try {
						userProp.load(propIn);
					} finally {
						propIn.close();
					}
				} else {
					InputStream resIn = getClass().getResourceAsStream(USER_PREFS_PROP);
					try {
						userProp.load(resIn);
					} finally {
						if (resIn != null)
							resIn.close();
					}
				}
				hostName = userProp.getProperty(PROP_SERVER, DEFAULT_HOST_NAME);
				
			} catch (Exception e) {
			}
		} else {
			hostName = args[0];
		}

		filesPropUrl = new StringBuffer("http://")
				.append(hostName)
				.append(":")
				.append(HTTP_PORT_NUMBER)
				.append("/") //$NON-NLS-1$
				.append(FILES_PROP)
				.toString();
	}

	/**
	 * Entry point; runs the update.
	 * 
	 * @param args program arguments
	 */
	public static void main(String[] args) {
		System.setProperty("UPDATE", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		Updater updater = new Updater(new SystemExitHandler());
		updater.execute(args);
	}

	/**
	 * Remove the update directory.
	 */
	public void removeUpdateDirectory() {
		File updateFile = new File(updateDirectory);
		updateFile.delete();
	}
}
