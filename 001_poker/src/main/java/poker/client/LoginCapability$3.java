/*
 * Captures a table and an event payload so that running it later hands both to Table.process.
 */
package poker.client;

public final class LoginCapability$3
    implements Runnable
{ 
    private final Table table;
    private final EventPayload player;


    public LoginCapability$3(EventPayload event_payload, Table table)
    {
        player = event_payload;
        this.table = table;
    }

    public void run()
    {
        Table.process(table, player);
    }
}
