/*
 * Pairs a display name with a colour; the fields are public, and the getters return them as
 * stored.
 */
package poker.client;

import java.awt.Color;

public class StateInfo {
    public String name;
    public Color color;
    public StateInfo(String name, Color color) {
        this.name = name;
        this.color = color;
    }
    public Color getColor() {
        return color;
    }
    public String getName() {
        return name;
    }
}
