package poker.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An <code>FilterType</code> represents specific settings used to load
 * tournament records.
 * 
 */
public class FilterType extends ListEntry {

    /**
     * The order of VALUES and valueList is what readEntry indexes by, so reordering or inserting
     * entries changes the meaning of stored streams.
     */
    public static final FilterType ALL = new FilterType("ALL");
    
    public static final FilterType SCHEDULED = new FilterType("SCHEDULED");
        
    public static final FilterType SIT_AND_GO = new FilterType("SIT_AND_GO");
        
    public static final FilterType COMPLETED = new FilterType("COMPLETED");
            
    public static final FilterType NONE = new FilterType("NONE");
            
    public static final FilterType CUSTOM = new FilterType("CUSTOM");
    
    public final static FilterType[] VALUES = {
            FilterType.ALL,
            FilterType.SCHEDULED,
            FilterType.SIT_AND_GO,
            FilterType.COMPLETED,
            FilterType.NONE,
            FilterType.CUSTOM
    };

    /**
     * Read-only view so callers cannot change the lookup table behind read().
     */
    public final static List valueList = Collections
    .unmodifiableList(Arrays.asList(VALUES));

    // ------------------------------------------------------------------------

    /**
     * Constructs an <code>FilterType</code> with the specified name.
     * 
     * @param name The FilterType name.
     */
    public FilterType(String name) {
        super(name);
    }

    public List values() {
        return FilterType.valueList;
    }

    /**
     * Returns the FilterType stored in given stream.
     * 
     * @param input The input stream to read from.
     * @return the FilterType stored in given stream.
     * @throws IOException if an I/O error occurs.
     */
    public static FilterType read(DataInputStream input) throws IOException {
        // The cast holds because valueList holds only FilterType constants.
        return (FilterType) readEntry(input, FilterType.valueList);
    }
    
 }
