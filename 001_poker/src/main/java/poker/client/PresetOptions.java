package poker.client;

/*
 * Helper class making it easier to manipulate the "preset" options 1 to 3.
 */
public class PresetOptions {
    /**
     * Set the default state of options 1 to 3.
     * @param playerFlags structure to hold bit-field
     * @param autoFoldToFold value for option 2
     * @param autoPostBounty value for option 3
     */
    public static void applyDefaults(PlayerFlags playerFlags, boolean autoPostBounty, boolean autoFoldToFold) {
        playerFlags.resetSlot(1);
        playerFlags.setFlagZero(1, true);
        playerFlags.setFlagOne(1, true);

        playerFlags.resetSlot(2);
        playerFlags.setFlagZero(2, autoFoldToFold);
        playerFlags.setFlagOne(2, autoFoldToFold);

        playerFlags.resetSlot(3);
        playerFlags.setFlagZero(3, autoPostBounty);
        playerFlags.setFlagOne(3, autoPostBounty);

        // Slot 0 is reset last and left with no flags set.
        playerFlags.resetSlot(0);
    }

    /**
     * Set option 3.
     */
    public static void setOption3(PlayerFlags playerFlags, boolean isSet) {
        playerFlags.setFlagTwo(3, isSet);
    }

    /**
     * Set option 2.
     */
    public static void setOption2(PlayerFlags playerFlags, boolean state) {
        playerFlags.setFlagTwo(2, state);
    }

    /**
     * Set option 1; options 2 and 3 get the opposite flag.
     */
    public static void setOption1(PlayerFlags playerFlags, boolean state) {
        // Options 2 and 3 get flag one set to the opposite of option 1; their flag two is left
        // unchanged.
        if (state) {
            playerFlags.setFlagTwo(1, true);
            playerFlags.setFlagOne(2, false);
            playerFlags.setFlagOne(3, false);
        } else {
            playerFlags.setFlagTwo(1, false);
            playerFlags.setFlagOne(2, true);
            playerFlags.setFlagOne(3, true);
        }
    }
}
