/*
 * Host and port pair whose equality, hash and host:port text all depend on both values.
 */
package poker.client;

public class HostAddress {

    private String host;
    private int port;

    /**
     * A null host is refused here because equals and hashCode call methods on it.
     */
    public HostAddress(String s, int i) {
        if(s == null) {
            throw new NullPointerException("ipAdress=null");
        } else {
            host = s;
            port = i;
            return;
        }
    }

    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(obj == null || !(obj instanceof HostAddress))
            return false;
        HostAddress other = (HostAddress) obj;
        return host.equals(other.host) && port == other.port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int hashCode() {
        return host.hashCode() + port;
    }

    public String toString() {
        return host + ":" + port;
    }
}
