/*
 * PrintStream that writes through a buffer to the given file, opened in append mode so earlier
 * contents are kept. It also records the path, a File for that path and the owning logger.
 */
package poker.client;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class HandHistoryStream extends PrintStream {
	
	private final HandHistoryLogger logger;
	
	public String path;
	
	public File file;
	
	public HandHistoryStream(HandHistoryLogger logger, String path) throws java.io.IOException {
		super(new BufferedOutputStream(new FileOutputStream(path, true)));
		this.logger = logger;
		this.path = path;
		file = new File(path);
	}
	
}
