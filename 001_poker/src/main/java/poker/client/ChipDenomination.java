package poker.client;

import java.awt.Color;

/**
 * A chip value (in cents) and the colour its chips are drawn in.
 */
public class ChipDenomination {

    private final long amount;
    private final Color color;

    public ChipDenomination(long amount, Color color) {
        this.amount = amount;
        this.color = color;
    }

    public long getAmount() {
        return amount;
    }

    public Color getColor() {
        return color;
    }
}
