/*
 * SerialObject holding a byte code and a selected flag, serialized as two bytes: the code, then 1
 * for selected or 0 otherwise.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TypedEvent
    extends SerialObject
{

    private byte code;
    private boolean selected;

    public TypedEvent() {
    }

    public TypedEvent(byte code, boolean selected) {
        super();
        this.code = code;
        this.selected = selected;
    }

    /**
     * Creates a blank TypedEvent only for key 1234, the same value that count, getCount and
     * getSize return; any other key throws IllegalArgumentException.
     */
    public SerialObject getSeat(int key) {
        if (key == 1234) {
            return new TypedEvent();
        } else {
            throw new IllegalArgumentException("Cannot create event of type: " + key);

        }
    }

    public int count() {
        return 1234;
    }

    public int getCount() {
        return 1234;
    }

    public int getSize() {
        return 1234;
    }

    public byte getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void readFrom(DataInputStream stream) throws IOException {
        this.code = stream.readByte();
        // Any byte other than 1 reads as not selected.
        this.selected = stream.readByte() == 1;
    }

    public void writeTo(DataOutputStream stream) throws IOException {
        stream.writeByte(code);
        stream.writeByte(selected ? 1 : 0);
    }

}
