/*
 * Maps a color name, ignoring case, to one of the fixed java.awt.Color constants. Dark gray and
 * light gray are accepted both with and without an underscore.
 */
package poker.client;

import java.awt.Color;

public class NamedColors {
    /**
     * A null value throws NullPointerException at the first comparison. For example, "dark_gray"
     * and "DarkGray" both return Color.darkGray, and "Red" returns Color.red.
     */
    public static Color fromName(String value) {
        if (value.equalsIgnoreCase("BLACK")) {
            return Color.black;
        } else if (value.equalsIgnoreCase("BLUE")) {
            return Color.blue;
        } else if (value.equalsIgnoreCase("CYAN")) {
            return Color.cyan;
        } else if (value.equalsIgnoreCase("DARK_GRAY")) {
            return Color.darkGray;
        } else if (value.equalsIgnoreCase("DARKGRAY")) {
            return Color.darkGray;
        } else if (value.equalsIgnoreCase("GRAY")) {
            return Color.gray;
        } else if (value.equalsIgnoreCase("GREEN")) {
            return Color.green;
        } else if (value.equalsIgnoreCase("LIGHT_GRAY")) {
            return Color.lightGray;
        } else if (value.equalsIgnoreCase("LIGHTGRAY")) {
            return Color.lightGray;
        } else if (value.equalsIgnoreCase("MAGENTA")) {
            return Color.magenta;
        } else if (value.equalsIgnoreCase("ORANGE")) {
            return Color.orange;
        } else if (value.equalsIgnoreCase("PINK")) {
            return Color.pink;
        } else if (value.equalsIgnoreCase("RED")) {
            return Color.red;
        } else if (value.equalsIgnoreCase("WHITE")) {
            return Color.white;
        } else if (value.equalsIgnoreCase("YELLOW")) {
            return Color.yellow;
        } else {
            // Any other name fails, so a caller never gets a default color; "purple", for example,
            // throws with the message "unknown mapping: purple".
            throw new IllegalArgumentException(new StringBuffer("unknown mapping: ").append(value).toString());
        }
    }
}
