package poker.client;

public class Gateway
{

    public static Session getSession() {
        return TransportLocator.getManager().getSession();
    }

}
