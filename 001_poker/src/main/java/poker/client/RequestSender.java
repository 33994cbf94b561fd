/*
 * Binds one TargetAddress, built from a table id, and routes request, send and cancel through the
 * service TransportLocator returns at each call, always passing that same address.
 */
package poker.client;

/**
 * wraps a TargetAddress for sending transmits to that address
 */

public class RequestSender
{
    public final TargetAddress connection;

    public RequestSender ( int tableId )
	{
        connection = new TargetAddress(tableId);
	}

    /**
     * Uses open with a timeout and returns its payload, whereas send uses update and passes the
     * handler along instead.
     */
    public EventPayload request( AbstractCounter event, long timeout )
        throws CodedException
	{
		return TransportLocator.getService().open( event, connection, timeout );
	}
	
	public void send( AbstractCounter event, EventHandler handler )
        throws CodedException
	{
		TransportLocator.getService().update( event, connection, handler );
	}
    
    public void cancel( SerialObject transmit )
        throws CodedException
    {
		TransportLocator.getService().close( transmit, connection );
    }
}
