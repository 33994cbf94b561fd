/*
 * Reads localized strings by key from a resource bundle. The bundle is loaded once, in the
 * constructor, for the shared static English locale. Because the class extends Observable, callers
 * can subscribe for notifications.
 */
package poker.client;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

/**
 * Utility class to get localized messages.
 *
 */
public class LocalizedMessages extends Observable {

    // Locale information
    private static Locale locale = new Locale("en","");
    
    /**
     * The constructor always overwrites this default with its required argument.
     */
    private String resourceFileName =  "ui.i18n.pokerclient";
    
    private ResourceBundle bundle;
    private MessageFormat messageFormat;

    public LocalizedMessages(String resourceFileName) {
        super();

        if (resourceFileName == null) {
            throw new IllegalArgumentException("resourceFileName cannot be null");
        }
        
        // Initialize message format
        this.messageFormat  = new MessageFormat("");
        
        this.resourceFileName = resourceFileName;
        // ResourceBundle.getBundle throws MissingResourceException if no bundle exists for this
        // name and locale.
        bundle = ResourceBundle.getBundle(this.resourceFileName, locale);
    }

    public String getString(String key){
    	// A key that is not in the bundle makes ResourceBundle.getString throw
    	// MissingResourceException.
    	return bundle.getString(key);
    }

    /**
     * Subscribe for locale change notifications.
     * 
     * @param o
     */
    public void subscribe(Observer o) {
            this.addObserver(o);
    }
    
}
