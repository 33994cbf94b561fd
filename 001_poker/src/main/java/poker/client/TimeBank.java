package poker.client;

/**
 * The time a seated user has left to act: a number of seconds counted from the moment it arrived
 * (startTime, this machine's clock); amount is the number of such banks the user still has.
 */
public class TimeBank {

    private final int amount;
    private final int seconds;
    private final long startTime;

    public TimeBank(int amount, int seconds, long startTime) {
        this.amount = amount;
        this.seconds = seconds;
        this.startTime = startTime;
    }

    public int getAmount() {
        return amount;
    }

    public int getSeconds() {
        return seconds;
    }

    public long getStartTime() {
        return startTime;
    }

    /** The lines shown after the given seconds have passed: the heading and the seconds left. */
    public ItemList2 getState(int elapsed) {
        ItemList2 lines = new ItemList2(0);
        lines.addItem(new TextStyle("Your time to act", null, null, 1));
        lines.addItem(new TextStyle(Math.max(0, seconds - elapsed) + " seconds left", null, null, 1));
        return lines;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - startTime >= seconds * 1000L;
    }
}
