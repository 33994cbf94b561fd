/*
 * Contract for a named collection of items that can be listed, cleared and tested for emptiness.
 */
package poker.client;

import java.util.List;

public interface ItemSource {

    void setName(String s);

    void clear();

    List getItems();

    boolean isEmpty();

}
