/*
 * Keeps TextStyle items in insertion order together with a version number. The stream constructor
 * and writeTo use the same field order, so a list written by one can be read back by the other.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of TextStyle objects plus an int version, with a binary form of count, items, then version.
 */
public class ItemList2 {
    
    public ItemList2(int version) {
        this.version = version;        
    }
    
    /**
     * Initialised before either constructor body runs, so both constructors start from an empty
     * list.
     */
    private List items = new ArrayList();
    private int version;
    
    public ItemList2(DataInputStream input) throws IOException {
        // A count of zero or less reads no items before the version.
        int length = input.readInt();
        
        for (int i = 0; i < length; ++i) { 
            TextStyle item = new TextStyle(input);
            this.items.add(item);
        }     
    
        version = input.readInt();
    }

    public void addItem(TextStyle item) {
        items.add(item);
    }
    
    public int getVersion() {
        return version;
    }
    
    public TextStyle getItem(int index) {
        return (TextStyle)items.get(index);
    }
    
    public int getItemCount() {
        return items.size();
    }
        
    public void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(items.size());
        
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            TextStyle item = (TextStyle)i.next();
            // Each item writes itself, so its layout must match what the TextStyle stream
            // constructor reads.
            item.write(output);
        }        
        
        output.writeInt(version);
    }     
}
