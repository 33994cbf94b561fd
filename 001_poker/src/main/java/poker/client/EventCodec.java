package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Read concrete SerialObjects corresponding to incoming Event Identifiers.
 */
public class EventCodec extends MessageRegistry {
/**
 * Write out an Event in a binary format.
 */
public void write( SerialObject event, OutputStream output )
	throws IOException
{
	DataOutputStream ds = new DataOutputStream( output );
	
	// Locking the event keeps its fields from changing while they are written out.
	synchronized( event ) {
		// Writes the id from size(), which read() takes as the handler key. It must equal the id
		// the factory recognises.
		ds.writeInt( event.size() );
		event.writeTo( ds );
	}
}


/**
 * Create and populate an Event using a binary format.
 */
public SerialObject read( InputStream input )
	throws IOException, MessageFormatException
{
	SerialObject event = null;
	
	DataInputStream ds = new DataInputStream( input );
	
	// Find the factory for the event id
	int id = ds.readInt();
	
	// An unknown id throws MessageFormatException. The bytes after the id stay in the stream, so
	// the stream position is lost.
	Seats factory = getHandler( id );
	if ( factory == null )
		throw new MessageFormatException(
				"There was no event factory for event id=" + Integer.toString( id ) );
	
	// Create a concrete Event
	event = factory.getSeat( id );
	if ( event == null )
		throw new MessageFormatException(
				"The factory [" + factory.getClass().getName() + 
				"] could not create event with id=" + Integer.toString( id ) );
	
	// Read the event object fields from the stream
	synchronized( event )
	{
		try
		{
			// Locking the new event while reading makes its filled fields visible to other threads
			// that later lock on it.
			event.readFrom( ds );
		}
		catch( IOException e )
		{
			log.warn( "Reading event(" + id + ") caused an exception: " + e );
			throw e;
		}
	}
	
	return event;
}


private static final Log log = LogFactory.getLog( EventCodec.class );
}
