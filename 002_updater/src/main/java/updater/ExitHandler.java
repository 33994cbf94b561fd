package updater;

/**
 * Ends an updater run with an exit code.
 */
public interface ExitHandler {

	/**
	 * Ends the run with the given exit code.
	 * 
	 * @param exitCode the updater's exit code
	 * @param clientDirectory the client directory
	 * @param exitCodeFileName name of the file in the client directory that takes the exit code
	 */
	void exit(int exitCode, String clientDirectory, String exitCodeFileName);
}
