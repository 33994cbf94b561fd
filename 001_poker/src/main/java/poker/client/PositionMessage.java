package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A {@link SelectionOption} carrying a range of chip amounts.
 *
 * @see       SelectionOption
 */
public class PositionMessage extends SelectionOption {
    private ChipAmount base;

    /**
     * Lower bound of the range.
     */
    private ChipAmount startPoint;

    /**
     * Upper bound of the range.
     */
    private ChipAmount endPoint;

    private ChipAmount extra;

    /**
     * Flag shown as "ai" in {@link #toString()}.
     */
    private boolean flagged;

    /**
     * {@inheritDoc}
     */
    public boolean equals(final Object object) {
        if (object instanceof PositionMessage) {
            return ((PositionMessage) object).base.equals(base)
                && ((PositionMessage) object).startPoint.equals(startPoint)
                && ((PositionMessage) object).endPoint.equals(endPoint)
                && ((PositionMessage) object).extra.equals(extra)
                && ((PositionMessage) object).flagged == flagged
                && super.equals(object);
        }
        return false;
    }

    /**
     * Returns the base amount.
     * 
     * @return The base amount.
     */
    public ChipAmount getBase() {
        return base;
    }

    /**
     * Get the type ID of the PositionMessage.
     * 
     * @return The type ID integer.
     */
    public int getTypeId() {
        return 3;
    }

    /**
     * Returns the end point.
     * 
     * @return The end point amount.
     */
    public ChipAmount getEndPoint() {
        return endPoint;
    }

    /**
     * Returns the start point.
     * 
     * @return The start point amount.
     */
    public ChipAmount getStartPoint() {
        return startPoint;
    }

    /**
     * Returns the extra amount.
     * 
     * @return The extra amount.
     */
    public ChipAmount getExtra() {
        return extra;
    }

    /**
     * Returns the flag.
     * 
     * @return The flagged value.
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * {@inheritDoc}
     */
    public void readFrom(final DataInputStream input) throws IOException {
        super.readFrom(input);
        base = new ChipAmount(input);
        startPoint = new ChipAmount(input);
        endPoint = new ChipAmount(input);
        extra = new ChipAmount(input);
        flagged = input.readBoolean();
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        String result = new StringBuffer("(").append(startPoint).append(" - ").append(endPoint).toString();

        if (flagged) {
            result = new StringBuffer(String.valueOf(result)).append("ai").toString();
        }
        result = new StringBuffer(String.valueOf(result)).append(" , ").append(extra).append(")").toString();
        return new StringBuffer(String.valueOf(super.toString())).append(result).toString();
    }

    /**
     * {@inheritDoc}
     */
    public void writeTo(final DataOutputStream output) throws IOException {
        super.writeTo(output);
        base.writeTo(output);
        startPoint.writeTo(output);
        endPoint.writeTo(output);
        extra.writeTo(output);
        output.writeBoolean(flagged);
    }
}
