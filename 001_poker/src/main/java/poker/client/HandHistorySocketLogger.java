package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HandHistorySocketLogger implements ClientCallbacks {
    private MessageListener sink;
    
    private String label;
    
    private static final Log log = LogFactory.getLog(HandHistorySocketLogger.class);


    /**
     * Constructor.
     * @param owner receiver of the messages
     */
    public HandHistorySocketLogger(MessageListener owner)
    {
        sink = owner;
    }


    public void onStart()
    {
    }


    public void onStop()
    {
    }


    /*
     * Return true if the socket enabled flag is set  
     */
    private boolean isSocketEnabled()
    {
        // Throws NullPointerException if the setting is missing. Only the exact string "true"
        // enables sending.
        return ClientSettings.getInstance().getString("HANDHISTORY_SOCKET_ENABLED").equals("true");
	}
	
	
	/**
     * Remember the name used as message prefix.
     */
    public void handleEvent(NamedEntry message)
    {
    	// This sets the label used as the "[label]" prefix. Messages sent before any event show
    	// "[null]".
    	this.label = message.getName();    	
    }


    /**
     * Show a message.
     */
    public void showMessage(String message)
    {        
    	// Send failures are logged at debug level only and never reach the caller.
    	try {
    		send(message);
    	} catch (Exception e) {
    		log.debug(e);
    	}
	}

    
    /**
     * Show an error message.
     */
    public void showError(String message)
    {
    	try {
    		send(message);
    	} catch (Exception e) {
    		log.debug(e);
    	}
    }


    /**
     * Info messages are ignored.
     */
    public void showInfo(String message)
    {    }

    
    
    /*
     * Send to sink
     */
    private void send(String message)
    {
        if (isSocketEnabled())
        {
            // Blank or whitespace-only messages are dropped.
            if (message.trim().equals(""))
            {
                return;
            }
            
            sink.accept("[" + this.label + "]" + message);
        }
    }
}
