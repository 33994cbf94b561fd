/*
 * Appends shown messages and errors to a per-table text file when the HANDHISTORY_FILE_ENABLED
 * setting is enabled. The path joins the HANDHISTORY_DEST_DIR setting, the network host, the
 * current date as yyyyMMdd and Table_<id>.txt, where the id comes from the last handleEvent call.
 * writeLine opens the stream on first use, and onStart and onStop close it; info messages are
 * ignored.
 */
package poker.client;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HandHistoryLogger implements ClientCallbacks {

	 public HandHistoryStream logFile;
	 private int tableId = 0;
	 private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	 private static final String fileSeparator = System.getProperty("file.separator");
	 
	 public void onStart(){
		 // Closes the old stream and clears logFile, so writeLine opens the file again.
		 if (logFile != null)
			 logFile.close();
		 logFile = null;
	 }
	 
	 public void onStop(){
		 if (logFile != null)
			 logFile.close();
		 logFile = null;
	 }
	 
	 public String getDirectory(){
		return new StringBuffer(String.valueOf(getDestDir())).append(fileSeparator).append(NetworkClient.getInstance().getHost()).append(fileSeparator).append(dateFormat.format(new Date())).toString();
	 }
	 
	 public String getFilePath(){
		 return getDirectory().concat(fileSeparator).concat("Table_").concat(String.valueOf(tableId)).concat(".txt");
	 }
	 
	 public String getDestDir(){
		return getSetting("HANDHISTORY_DEST_DIR");
	 }
	 
	 private String getSetting(String key){
		return ClientSettings.getInstance().getString(key);
	 }
	 
	 private boolean isEnabled(){
		 // Only the exact string "true" enables logging.
		 return getSetting("HANDHISTORY_FILE_ENABLED").equals(Boolean.TRUE.toString());
	 }
	 
	 public HandHistoryLogger(){ 
	 }
	 
	 public void handleEvent(NamedEntry e){ 
		 // Changing the table id does not reopen the file; an open stream keeps writing to the
		 // earlier path until onStart or onStop clears it.
		 tableId = e.getId();
	 }
	 
	 public void showMessage(String message){ 
		 try{
			writeLine(message);
		 }catch(Exception err){
		 }
	 }
	
	public void showError(String message) {
		try {
			writeLine(message);
		} catch (Exception err) {
		}
	}
	 
	 public void showInfo(String message){ 
	 }
	 	 
	 private void writeLine(String message) throws java.io.IOException {
		 if (isEnabled()){
			if (logFile == null){
				// The result of mkdirs is ignored; if the directory is missing, the stream
				// constructor throws instead.
				new File(getDirectory()).mkdirs();
				logFile = new HandHistoryStream(this, getFilePath());
			}
			logFile.println(message);
			// Flushing after every line keeps the buffered file up to date.
			logFile.flush();
		 }
	 }
}
