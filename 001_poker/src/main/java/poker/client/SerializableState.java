/*
 * Serializable holder for a table update, its seat infos, argument and result arrays, a numeric
 * code and a message. Fields default to null, 0 and the empty string. The setters store the given
 * arrays as they are, without copying.
 */
package poker.client;

import java.io.Serializable;

public class SerializableState implements Serializable {

    private TableUpdate session = null;
    private SeatInfo2[] players = null;
    private Object[] args = null;
    private Object[] results = null;
    private int code = 0;
    private String message = "";

    public Object[] getResults() { return results; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public SeatInfo2[] getPlayers() { return players; }
    public TableUpdate getSession() { return session; }
    public Object[] getArgs() { return args; }
    
    public void setResults(Object [] r) {results = r; }
    public void setCode(int c ) { code = c; }
    public void setMessage(String m) { message = m;  }
    public void setPlayers(SeatInfo2[] p) { players = p; }
    public void setSession(TableUpdate s) { session = s; }
    public void setArgs(Object [] theseArgs) { args = theseArgs; }

}
