package poker.client;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Represents a pot on the game table.
 * <p>
 * This is an <a name="typesafe">enumerated type</a>
 * that is implemented using the typesafe enum pattern.
 *
 */
 public abstract class PotType {
    private static int nextOrdinal = 0;

    /**
     * Represents the main pot.
     */
    public static final PotType MAIN_POT = new PotType("Main_Pot") {
        public InfoBubble selectPot(TableState state) {
            return state.getPots().getMainPot();
        }
    };

    /**
     * Represents the first side pot.
     */
    public static final PotType SIDE_POT_1 = new PotType("Side_Pot_1") {
        public InfoBubble selectPot(TableState state) {
            return state.getPots().getSidePot(1);
        }
    };

    /**
     * Represents the second side pot.
     */
    public static final PotType SIDE_POT_2 = new PotType("Side_Pot_2") {
        public InfoBubble selectPot(TableState state) {
            return state.getPots().getSidePot(2);
        }
    };

    /**
     * The pots in the poker game.
     * The list for this field must be defined
     * <em>before</em> the <code>all</code> field
     * (the order of static variable declarations matters
     * because the fields are initialized sequentially).
     */
    private static final PotType[] values =
        { MAIN_POT, SIDE_POT_1, SIDE_POT_2 };

    /**
     * All the pot types.  To add a new type, append to the
     * the {@linkplain #values list of pot types}.
     */
    public static final List all =
        Collections.unmodifiableList(Arrays.asList(values));

    private int ordinal = nextOrdinal++;
    private String label;

    

    /**
     * Constructs a pot type.
     * @param label the pot type's label
     */
    public PotType(final String label) {
        this.label = label;
    }

    /**
     * Selects the game pot.
     * @param state the table state on which to select pot
     * @return the game pot
     */
    public abstract InfoBubble selectPot(TableState state);

    public String toString() {
        return label;
    }
}
