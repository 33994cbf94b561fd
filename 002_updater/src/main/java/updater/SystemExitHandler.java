package updater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Default exit handler implementation that saves the exit code to a file and
 * then exits the runtime normally.
 * 
 * 
 */
public class SystemExitHandler implements ExitHandler {

	/**
	 * @see updater.ExitHandler#exit(int, java.lang.String, java.lang.String)
	 */
	public void exit(int exitCode, String clientDirectory, String exitCodefileName) {
		saveExitCode(exitCode, clientDirectory, exitCodefileName);
		// The runtime always ends with status 0; the real exit code reaches the caller only
		// through the saved file.
		java.lang.Runtime.getRuntime().exit(0);
	}

	/**
	 * Writes the exit code into the given file in the client directory,
	 * ignoring write errors.
	 */
	private void saveExitCode(int exitCode, String clientDirectory, String exitCodefileName) {
		try {
			// String.valueOf turns a null directory into the text "null" instead of throwing.
			// Unless the file name is absolute, it resolves against the working directory.
			File f = new File(new StringBuffer(String.valueOf(clientDirectory)).append(File.separator).append(exitCodefileName).toString());
			PrintWriter pw = new PrintWriter(new FileOutputStream(f));
			pw.println(String.valueOf(exitCode));
			// The writer is not closed if println fails, but PrintWriter records errors instead of
			// throwing, so only opening the file can reach the catch.
			pw.close();

		} catch (IOException e) {
		}
	}

}
