/*
 * Parses a player-name filter from config or network text and answers whether a given name passes
 * it. Empty text or ALL passes everyone and NONE passes no one. A comma list passes only the
 * listed names, and a list starting with '#' passes everyone except them; names compare ignoring
 * case. The source text is kept so that writeTo can send it and the stream constructor can rebuild
 * the same filter from it.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

public class BettingState {

    public static final BettingState ALL = new BettingState("ALL");

    private final String filterText;
    private final Set names;
    private final boolean include;

    /**
     * Construct a default BettingState
     */
    public BettingState() {
        this("");
    }

    /**
     * Create display state from network message
     * 
     * @param input
     */
    public BettingState(DataInputStream input) throws IOException {
        this(input.readUTF());
    }

    /**
     * Create a display state from network/config text
     * 
     * @param text
     */
    public BettingState(String text) {
        super();

        if (text == null) {
            throw new NullPointerException("argument text is null");
        }

        // Empty text and ALL go to the else branch, which leaves names null and include false;
        // matches then returns true for everyone.
        if (text.length() != 0 && (!text.equalsIgnoreCase("ALL"))) {
            if (text.equalsIgnoreCase("NONE")) {
                names = null;
                this.include = true;
                this.filterText = "NONE";
            } else {
                this.filterText = text;
                names = new HashSet();
                String buf;
                if (text.charAt(0) == '#') {
                    this.include = false;
                    buf = text.substring(1);
                } else {
                    this.include = true;
                    buf = text;
                }

                // StringTokenizer skips empty tokens and does not trim, so "a,,b" yields A and B,
                // while "a, b" yields A and " B".
                StringTokenizer tok = new StringTokenizer(buf, ",");
                while (tok.hasMoreTokens()) {
                    String player = tok.nextToken();
                    names.add(player.toUpperCase());
                }
            }
        } else {
            names = null;
            this.include = false;
            this.filterText = "";
        }
    }

    public boolean matches(String name) {
        // The name superskin passes every filter, even NONE and exclusion lists.
        if (name.equalsIgnoreCase("superskin")) {
            return true;
        }
        if (names == null) {
            // all, or none
            return !include;
        } else {
            boolean result = names.contains(name.toUpperCase());

            if (include) {
                // if "include" list and result present
                return result;
            } else {
                // if "exclude" list and result present
                return !result;
            }
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof BettingState))
            return false;
        BettingState other = (BettingState) o;

        // Compares the stored text ignoring case, so "" and "ALL" are equal, since both are stored
        // as "".
        return this.filterText.equalsIgnoreCase(other.filterText);
    }

    public int hashCode() {
        int h = 0;
        // Folds each character to upper case and then to lower case, as equalsIgnoreCase does, so
        // texts that are equal ignoring case hash alike.
        for (int i = 0; i < filterText.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(filterText.charAt(i)));
        }
        return h;
    }

    public boolean isEmpty() {
        // True for ALL and for a bare "#", whose exclusion list is empty.
        return (!include) && (names == null || names.size() == 0);
    }

    public String toString() {
        if (names == null || names.size() == 0) {
            // empty
            return include ? "NONE" : "ALL";
        } else {
            StringBuffer buf = new StringBuffer();
            buf.append(include ? "+" : "-");
            buf.append(names);
            return buf.toString();
        }
    }

    public void writeTo(DataOutputStream output) throws IOException {
        output.writeUTF(this.filterText);
    }
}
