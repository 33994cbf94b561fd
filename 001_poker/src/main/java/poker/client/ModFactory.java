/*
 * Maps a one-byte type code to a new message object, then lets that object read its own body from
 * the stream.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.IOException;

public class ModFactory
{
    public static TypedMessage createMod(final int i) {
        SelectionOption o;
        // Only codes 1 to 4 are known; any other code, including the negative values a signed byte
        // can hold, throws IllegalArgumentException.
        switch (i) {
            case 1: {
                o = new SelectionOption();
                break;
            }
            case 2: {
                o = new KeyedState();
                break;
            }
            case 3: {
                o = new PositionMessage();
                break;
            }
            case 4: {
                o = new ActionState();
                break;
            }
            default: {
                throw new IllegalArgumentException(new StringBuffer().append("Unable to create mod with : ").append(i).toString());
            }
        }
        return o;
    }
    
    public static TypedMessage readMod(final DataInputStream dataInputStream) throws IOException {
        // The code byte must come right before the message body, since readFrom continues from the
        // current stream position.
        final TypedMessage mod = createMod(dataInputStream.readByte());
        mod.readFrom(dataInputStream);
        return mod;
    }
}
