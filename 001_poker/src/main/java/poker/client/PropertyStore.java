/*
 * Store of HandHistoryEntry values, each read, set or removed by a string key.
 */
package poker.client;

public interface PropertyStore {
   HandHistoryEntry getProperty(String key);
   void removeProperty(String key);
   void setProperty(String key, HandHistoryEntry value);
}
