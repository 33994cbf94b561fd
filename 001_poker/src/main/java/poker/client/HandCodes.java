package poker.client;

/**
 * HandCodes maps hand types and decodes packed hand codes.
 */
public class HandCodes {

    /**
     * Converts a reduced hand type to the full hand category index.
     *
     * @param type The reduced hand type.
     * @return The full hand category index.
     */
    public static int reducedHandType(int type) {
        // The mapping is not monotonic: reduced 5 maps to 8 and reduced 6 maps to 7.
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 8;
            case 6:
                return 7;
            case 7:
                return 9;
            case 8:
                return 10;
            default:
                throw new IllegalArgumentException("Undefined reduced hand type" + type);
        }
    }

    // Slot number is kept in bits 24-27 of the code.
    public static int getSlot(int j) {
        return (j & 251658240) >> 24;
    }

    public static boolean isPresent(int handCode) {
        if (handCode == -1) {
            return false;
        }
        // Presence is bit 28; -1 has every bit set, so it is excluded explicitly.
        return (handCode & 268435456) != 0;
    }

    public static boolean isActiveSlot(int j) {
        if (isPresent(j)) {
            // Slot value 15, all four bits set, marks a present code with no active slot.
            return getSlot(j) != 15;
        }
        return false;
    }
}
