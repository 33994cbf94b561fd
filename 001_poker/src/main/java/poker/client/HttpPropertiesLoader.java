/*
 * Parses a host or host:port string once in the constructor, then fetchProperties uses buildUrl to
 * make an http URL for a resource path, loads the response body into a Properties, and closes the
 * stream and disconnects in a finally block whether loading succeeds or fails.
 */
package poker.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * HTTP helper class for downloading named properties files.
 */
public class HttpPropertiesLoader
{
	private final String host;
	private final int    port;
/**
 * Constructor.
 * @param uri - A string in <em>host:port</em> or <em>host</em> form.
 */
public HttpPropertiesLoader( String uri )
	throws MalformedURLException
{
	try
	{
		int idx = uri.indexOf( ':' );
		// Requiring idx > 0 means a leading colon keeps the whole string as host; for example
		// "host:8080" gives host "host" and port 8080.
		if( idx > 0 )
		{
			String sp = uri.substring( idx + 1 );
			uri       = uri.substring( 0, idx );
			port      = Integer.parseInt( sp );
		}
		else
			port = -1;
		host = uri;
	}
	catch( Exception e )
	{
		// A non-numeric port or a null uri throws inside the try and surfaces as this exception.
		throw new MalformedURLException();
	}
}

private void closeQuietly( InputStream is, OutputStreamWriter osw, HttpURLConnection huc )
{
	try
	{
		if( is != null )
			is.close();
	}
	catch( Throwable ignore ) {}
	try
	{
		if( osw != null )
			osw.close();
	}
	catch( Throwable ignore ) {}
	try
	{
		if( huc != null )
			huc.disconnect();
	}
	catch( Throwable ignore ) {}
}

public Properties fetchProperties( String resource )
	throws MalformedURLException, IOException
{
	HttpURLConnection huc = null;
	InputStream is        = null;
	OutputStreamWriter osw= null;
	try
	{
		Properties props = new Properties();
		URL url = buildUrl(resource);
		huc = (HttpURLConnection)url.openConnection();
		is  = huc.getInputStream();
		props.load(is);
		return props;
	}
	finally
	{
		closeQuietly( is, osw, huc );
	}
}

public URL buildUrl( String resource )
	throws MalformedURLException
{
	// A port of -1 means none was given, so the protocol's default port is used.
	if( port == -1 )
		return new URL( "http", host, resource );
	else
		return new URL( "http", host, port, resource );
}
}
