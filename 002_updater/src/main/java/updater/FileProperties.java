package updater;

import java.util.Properties;

/**
 * Defines a java.util.Properties file specialized to the use of this updater
 * 
 * @stereotype property
 * @navassoc 1 - File * File
 * @navassoc 1 - FileCount * FileCount
 * @navassoc 1 - Version * Version
 * 
 * 
 */
public class FileProperties extends Properties {

	/**
	 * Extract a file name at the specified index
	 * 
	 * @param idx
	 * @return
	 */
	public String getFile(int idx) {

		// Keys are one-based, so index 0 reads "File_1" and index 2 reads "File_3". A missing key
		// returns null rather than failing.
		return getProperty(new StringBuffer("File_").append(
				(0 + idx + 1)).toString());
	}

	/**
	 * Extract the number of files available for update
	 * 
	 * @return
	 */
	public int getFileCount() {

		return getIntProperty("FileCount");
	}

	/**
	 * Extract a property and convert to int
	 * 
	 * @param propName
	 * @return
	 */
	public int getIntProperty(String propName) {
		/*
		 * if we cant parse the property, return some impossible number, which we can
		 * later identifyas a problem
		 */
		int value = 4711;
		try {
			// A missing key passes null to parseInt, which also throws NumberFormatException, so
			// absent and malformed values both yield 4711.
			value = Integer.parseInt(getProperty(propName));
		} catch (NumberFormatException e) {
			// Parse errors are only printed; callers must check for 4711 themselves.
			System.out
					.println(new StringBuffer("Error getting int property ")
							.append(propName).toString());
		}
		return value;
	}

	/**
	 * Extract the version number of the client that should be updated
	 * 
	 * @return
	 */
	public int getVersion() {
		return getIntProperty("Version");
	}

}
