package poker.client;

import java.io.Serializable;

/**
 * NickInfo holds information about a player's nick
 * 
 */
@SuppressWarnings("serial")
public class NickInfo implements Serializable {
    private final String nick;
    private final String clan;
    private final String note;

    /** The user's country */
    private final String country;

    /**
     * Creates a new NickInfo instance. If clan, note or country is null, empty string is used
     * 
     * @param nick
     *            nick of the user
     * @param clan
     *            the clan the user belongs to
     * @param note
     *            user notes
     * @param country
     *            the country of the user
     */
    public NickInfo(final String nick, final String clan, final String note,
        final String country) {
        this.nick = nick;
        this.clan = clan != null ? clan : "";
        this.country = country != null ? country : "";
        this.note = note != null ? note : "";
    }

    /**
     * Gets the clan
     * 
     * @return String
     */
    public String getClan() {
        return clan;
    }

    /**
     * Gets the country
     * 
     * @return String.
     */
    public String getCountry() {
        return country;
    }

    /**
     * Gets the nick.
     * 
     * @return String
     */
    public String getNick() {
        return nick;
    }

    /**
     * Gets the note. Empty string if no value.
     * 
     * @return String note
     */
    public String getNote() {
        return note;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        String s = "[nick:";
        s += nick;
        s += " (" + clan;
        s += ", " + country;
        s += ((note != null && note.length() > 0) ? (" - " + note) : "");
        s += ")]";

        return s;
    }
}
