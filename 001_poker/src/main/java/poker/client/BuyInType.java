/*
 * Defines three fixed buy-in kinds as shared ListEntry constants and reads one back from a stream
 * by handing ListEntry.readEntry the constant list.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BuyInType extends ListEntry {

	public BuyInType(String aName) {
		super(aName);
	}
	
	public static final BuyInType BUYIN = new BuyInType("BUYIN");
	
	public static final BuyInType REBUY = new BuyInType("REBUY");
	
	public static final BuyInType ADDON = new BuyInType("ADDON");
	
	public static final BuyInType[] VALUES = new BuyInType[]{
			BUYIN,REBUY,ADDON
	};
	
	/**
	 * Wrapped as unmodifiable so callers of values() can't alter the list that readFrom resolves
	 * entries against.
	 */
	public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));
	
	public static BuyInType readFrom(DataInputStream dis) throws IOException {
		return (BuyInType)ListEntry.readEntry(dis,VALUE_LIST);
	}
	
    public List values() {
        return VALUE_LIST;
    }
}
