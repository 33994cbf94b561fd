package poker.client;

/**
 * A source of tables.
 */
public interface TableSource extends ResultHandler {
    /**
     * Gets the seats for the source.
     * @return the array of seats
     */
    public Seats [] getSeats();

    /**
     * Gets the number of tables for the source.
     * @return the number of tables
     */
    public int getCount();

    /**
     * Connects the source.
     * @param connection the connection to use
     * @param logon the logon string
     */
    public void connect(SerialObject connection, String logon);
}
