/*
 * Holds the client's user settings as a Properties table layered over a fixed set of defaults,
 * with one process-wide instance whose concrete subclass depends on whether the client runs as an
 * applet. Subclasses supply getUserProps, load and save. loadUserProps fills userProps once, from
 * a file or from the classpath, and then calls load so the subclass can add its own values. The
 * getString and setString accessors all go through getUserProps, so they see whatever table the
 * subclass returns.
 */
package poker.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.PokerClientApp;

public abstract class ClientSettings
{
	private static final Log log = LogFactory.getLog(ClientSettings.class);
	/**
	 * Ends with a separator so file names can be appended directly; a user.dir of /home/p gives
	 * /home/p/HandHistory/ on Unix.
	 */
	private static final String handHistoryDir=System.getProperty("user.dir")+ File.separator + "HandHistory"+ File.separator;
	
	private static ClientSettings instance;

	public Properties userProps;
	private Properties defaultProps;

	/**
	 * The first call fixes the subclass: an applet gets AppletClientProperties, anything else gets
	 * UserPrefsStore, and later calls return that same object.
	 */
	public static ClientSettings getInstance()
	{
		if( instance == null )
		{
			if( PokerClientApp.isApplet() )
				instance = new AppletClientProperties();
			else
				instance = new UserPrefsStore();
		}
		
		return instance;
	}
	
	public Properties getDefaults()
	{
		// Double-checked locking builds the table once per instance; every value is a String, and
		// booleans are stored as the text "false".
		if( defaultProps == null )
		{
			synchronized(this)
			{
				if(defaultProps == null )
				{
					defaultProps = new Properties();
					defaultProps.setProperty("SERVER","game-server.example");
					defaultProps.setProperty("NAME","");
					defaultProps.setProperty("PASSWORD","");
					defaultProps.setProperty("SAVESTATE","LOGIN_NOT_SAVED");
					defaultProps.setProperty("FOURCOLOR",Boolean.FALSE.toString());
					defaultProps.setProperty("DISABLEANIMATIONS",Boolean.FALSE.toString());
					defaultProps.setProperty("DISABLETOOLTIPS",Boolean.FALSE.toString());
					defaultProps.setProperty("HIDEFULLTABLES",Boolean.FALSE.toString());
					defaultProps.setProperty("HIDEFUNMONEYTABLES",Boolean.FALSE.toString());
					defaultProps.setProperty("AUTOREBUY",Boolean.FALSE.toString());
					defaultProps.setProperty("IMMEDIATEATTENTIONSOUND",Boolean.FALSE.toString());
					defaultProps.setProperty("DISABLESOUND",Boolean.FALSE.toString());
					defaultProps.setProperty("SOUNDLEVEL","MID");
					defaultProps.setProperty("DISABLESOUND",Boolean.FALSE.toString());
					defaultProps.setProperty("CHAT_TIMESTAMP",Boolean.FALSE.toString());
					defaultProps.setProperty("OBSERVER_CHAT",Boolean.FALSE.toString());
					defaultProps.setProperty("SILENTCHAT",Boolean.FALSE.toString());
					defaultProps.setProperty("DEALERCHATLEVEL","SUMMARY");
					defaultProps.setProperty("DEALER_CHAT_TIMESTAMP",Boolean.FALSE.toString());
					defaultProps.setProperty("SILENT_DEALER_CHAT",Boolean.FALSE.toString());
					
					defaultProps.setProperty("HANDHISTORY_SOCKET_ENABLED",Boolean.FALSE.toString());
					defaultProps.setProperty("HANDHISTORY_SOCKET_PORT","5432");
					defaultProps.setProperty("HANDHISTORY_DEST_DIR",handHistoryDir);
					defaultProps.setProperty("HANDHISTORY_FILE_ENABLED",Boolean.FALSE.toString());
					defaultProps.setProperty("HANDHISTORY_MAX_FILE_AGE","14");
				}
			}
		}
		
		return defaultProps;
	}
	
	public abstract Properties getUserProps(); 
	
	public synchronized Properties loadUserProps(String resource)
	{
		if( userProps == null )
		{
			synchronized(this)
			{
				if (userProps == null)
				{
				    // Defaults are passed as the backing table, not copied in, so any key missing
				    // from the loaded data falls through to getDefaults() on lookup. userProps is
				    // assigned before loading starts, so it stays non-null even when loading
				    // fails.
				    userProps = new Properties( getDefaults() );
				    
					try
					{
						//Give preference to file in the pwd
						//in case one exists. Otherwise it
						//should load from the class path  
						File theFile = new File(resource);
						
						// A file at the given path, relative to the working directory, takes
						// precedence; only when it is absent is userprefs.prop read from next to
						// this class on the classpath.
						if (theFile.exists())
						{	
							log.debug("Loading userprefs.prop from " + theFile.getAbsolutePath());
							FileInputStream fileIn = new FileInputStream(theFile);
							try
							{
								userProps.load(fileIn);
							}
							finally
							{
								fileIn.close();
							}
						}
						else
						{
							log.debug("Loading userprefs.prop from classpath " + getClass().getPackage());
							InputStream resIn = getClass().getResourceAsStream("userprefs.prop");
							try
							{
								userProps.load(resIn);
							}
							finally
							{
								if (resIn != null)
									resIn.close();
							}
						}
						
						
						// The subclass hook runs only after the base data loaded without an
						// exception; any failure above skips it.
						load();						
					}
					catch(FileNotFoundException e)
					{
						log.warn("Property load failed (file not found) - " + e.getMessage());
					}
					catch(Exception e)
					{
						log.warn("Property load failed - " + e.getMessage());
					}
				}
			}
		}
		
		return userProps;
	}
	
	public String getString(String key)
	{
		if( getUserProps() == null )
			return null;
		
		return getUserProps().getProperty(key);
	}
	
	/**
	 * Returns null rather than def when the subclass has no properties.
	 */
	public String getString(String key,String def)
	{
		if( getUserProps() == null )
			return null;
		
		return getUserProps().getProperty(key,def);
	}
	
	/**
	 * Does nothing, without reporting it, when getUserProps returns null.
	 */
	public synchronized void setString(String key, String val)
	{
		if( getUserProps() == null )
			return;
		
		getUserProps().setProperty(key,val);
	}
	
	/**
	 * Called from loadUserProps after the base data is read; any exception it throws is logged
	 * there.
	 */
	public abstract void load() throws Exception;
	public abstract void save();
}
