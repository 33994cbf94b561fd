package poker.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** Singleton registry of callbacks, grouped by entry id.
 * 
 */
public class ObserverRegistry {

   // The instance of this singleton class.
   private static ObserverRegistry instance;
	
   private HashMap observersByKey = new HashMap();

   /** notifyObservers method.
    * @param key
    */
   public void notifyObservers(final int key) {
      // An id with no registrations is a no-op. Each registered callback gets onStart in
      // registration order.
      List observers = (List)observersByKey.get(new Integer(key));
      if (observers != null) {
         Iterator iter = observers.iterator();
         while (iter.hasNext()) {
            ClientCallbacks observer = (ClientCallbacks)iter.next();
            observer.onStart();
         }
      }
   }

   /** Provides global access.
    * @return ObserverRegistry
    */   
   public static synchronized ObserverRegistry getInstance() {
      if (instance == null) {
         instance = new ObserverRegistry();
      }
      return instance;
   }

	/** register method.
	 * @param callback
	 * @param key
	 */
   public void register(final ClientCallbacks callback, final NamedEntry key) {
      // The callback receives the entry at once, before it is stored.
      callback.handleEvent(key);

      List observers = (List)observersByKey.get(new Integer(key.getId()));
      if (observers == null) {
         observers = new ArrayList();
         observers.add(callback);
         observersByKey.put(new Integer(key.getId()), observers);
      } else {
         // Uses equals, so registering the same callback twice for an id keeps one entry.
         if (!observers.contains(callback)) {
            observers.add(callback);
         }
      }
   }
}
