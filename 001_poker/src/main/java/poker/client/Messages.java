package poker.client;

/**
 * Access to the current currency.
 *
 */
public
class Messages
{
    /**
     * Get code of the current currency.
     */
    public static
    String getTitle()
    {
        // Despite the name, this returns the currency code of the current currency, which starts
        // as EURO.
        return(current.getCode());
    }

    /**
     * Get symbol of the current currency.
     */
    public static
    String getDescription()
    {
		return(current.getSymbol());
    }

    /**
     * Set current currency.
     */
    public static
    void setCurrent(Currency current)
    {
        // This replaces the shared static currency for every caller; it is not synchronized.
        Messages.current = current;
    }

    /**
     * Current currency.
     */
    private static Currency current = Currency.EURO;
}

/*
 * end of Messages.java
 */
