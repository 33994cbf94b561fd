/*
 * Holds a static Properties table of transport defaults, built once when the class loads.
 * getDefaults returns that same shared table, so changes one caller makes are seen by every later
 * caller.
 */
package poker.client;

import java.util.Properties;

/**
 * Defaults for the transport's reconnect parameters and timeout values.
 */
public class TransportConfig
{
	static private Properties defaults;
	
	static
	{
		defaults = new Properties();
		// The transport implementation is named by its fully qualified class name as a string.
		defaults.setProperty( "transport.impl.class", "util.transport.client.ClientTransport" );
		defaults.setProperty( "transport.establish.timeout", "60000" ); //60s
		defaults.setProperty( "transport.reconnect.max", "20" );       //20 attempts
		defaults.setProperty( "transport.reconnect.delay", "500" );     //500ms
		// All values are strings, so callers must parse them; the times here are in milliseconds.
		defaults.setProperty( "transport.reconnect.random", "750" );    //750ms
		defaults.setProperty( "transport.reconnect.increment", "750" ); //750ms

		defaults.setProperty( "transport.beat.timeout", "10000" );      //10s
      
		defaults.setProperty( "transport.reaper.interval", "15000" );   //15s
		defaults.setProperty( "transport.reaper.maxage", "600000" );    //10m
	}
	
	static public Properties getDefaults()
	{
		return( defaults );
	}
}
