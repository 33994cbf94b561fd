package poker.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observer;

/**
 * Listens for table window events and registers or unregisters the table accordingly.
 */
public final class TableWindowListener extends WindowAdapter
{
    private final int tableId;
    private final Observer tableModelListener;
	private final TableHandler tableConnectionHandler;
	private final TournamentFrame frameController;
	private final AppletHelper tableModel;
	private final boolean mDisableTabbing;
	private final TooltipWindow m_ChatPanel;
	private final SyncBoolean mNeedTileLayout;
	private final NamedEntry table;
	
	
	public TableWindowListener( Observer tableModelListener, 
				SyncBoolean useTileLayout,
				boolean disableTabbing,
				TooltipWindow chatPanel,
				TournamentFrame client,
				NamedEntry table, 
				TableHandler con,
				int tableId,
				AppletHelper model )
	{
		this.tableModelListener = tableModelListener;
		mNeedTileLayout = useTileLayout;
		mDisableTabbing = disableTabbing;
		m_ChatPanel = chatPanel;
		frameController = client;
		this.table = table;
		this.tableConnectionHandler = con;
		this.tableId = tableId;
		this.tableModel = model;
	}
	
	/**
	 * Order matters: the observer is removed before the connection closes so no events reach a
	 * closing table.
	 */
	public void windowClosed( WindowEvent e )
	{
	    AppletHelper.getLog().debug( "Table frame Closed for " + this.table );
	    //Stop listening to table events
		tableConnectionHandler.getSignalBus().deleteObserver( tableModelListener );
		
		//Close the connection
		AppletHelper.getLog().debug( "Close connection for " + this.table );
		
		tableConnectionHandler.closeChannel();
		
		//Table removed from EventRegistry
		EventRegistry.getInstance().remove( tableId );
		
		//removed table listeners
		ComponentRegistry.removeComponent( tableId );
		
		//If there is only a single game listener left
		// then there are no more tables registered, so unregister
		if( ComponentRegistry.count() == 1 )
		{
			tableModel.unregisterGameListener();
		}
	}

	public void windowClosing( WindowEvent e )
	{
		//Set whether tables should lay themselves out
	    AppletHelper.getLog().debug( "Table frame Closing for " + this.table );
		frameController.checkAutoLayout();
	}
	
	public void windowOpened( WindowEvent e )
	{
	    AppletHelper.getLog().debug( "Table frame Opened for " + this.table );

	    //Only done the first time a window is opened
		if( !mNeedTileLayout.getValue() )
		{
			mNeedTileLayout.getAndSet( true );

			if( m_ChatPanel != null )
			{
				m_ChatPanel.setMessage( "" );
				m_ChatPanel.setVisible( false );
			}
			tableModel.registerTable( mDisableTabbing );
		}
	}
}
