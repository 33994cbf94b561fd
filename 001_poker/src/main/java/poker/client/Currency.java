package poker.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Currency with its code and symbol.
 */
public class Currency extends ListEntry {
	
public static final Currency DOLLAR = new Currency( "DOLLAR", "USD", "$" ); //$NON-NLS-1$
public static final Currency EURO   = new Currency( "EURO", "EUR", "\u20ac" ); //$NON-NLS-1$
public static final Currency UNKNOWN= new Currency( "UNKNOWN", "???", "?" ); //$NON-NLS-1$

/**
 * The order of this array is the order of valueList, which readEntry uses to read from the stream.
 */
private static final Currency[] allValues =
{
	DOLLAR,
	EURO,
	UNKNOWN
};

public static final List valueList = Collections.unmodifiableList( Arrays.asList( allValues ) );

public static Currency read( DataInputStream s ) throws IOException
{
	// Decoding depends on valueList, so adding or reordering values must match the other end of
	// the stream.
	return (Currency)ListEntry.readEntry( s, valueList );
}

private final String code;
private final String symbol;

/**
 * Constructor.
 * @param name String
 */
public Currency( String name, String code, String symbol )
{
	// name is what the shared list entry logic works with; code and symbol are only for display.
	super( name );
	this.code   = code;
	this.symbol = symbol;
}


/**
 * Get the code of this Currency.
 * @return String
 */
public String getCode()
{
	return code;
}

/**
 * Get the value of a String representation of this Currency's symbol.
 * @return String
 */
public String getSymbol()
{
	return symbol;
}

/**
 * Get a list of allowed values.
 * @return List
 */
public final List values()
{
	return valueList;
}

}
