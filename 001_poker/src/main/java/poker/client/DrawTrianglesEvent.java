/*
 * Carries three pairs of lists, each an int list followed by a list of ChipAmount values, and
 * moves them through the array helpers inherited from TableEvent. readFrom and writeTo walk the
 * pairs in the same order, so a stream written by one reads back into the same fields. Changing
 * the order on one side only would shift every field that follows.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1102: The seats of a hand's end in three lists, each with amounts; the model marks every listed seat.
 */
public class DrawTrianglesEvent extends TableEvent {
    public static final int ID = 1102;
    public int[] vertexIndices1;
    public ChipAmount[] textures1;
    public int[] vertexIndices2;
    public ChipAmount[] textures2;
    public int[] vertexIndices3;
    public ChipAmount[] textures3;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        vertexIndices1 = readIntArray(in);
        textures1 = readArray(in);
        vertexIndices2 = readIntArray(in);
        textures2 = readArray(in);
        vertexIndices3 = readIntArray(in);
        textures3 = readArray(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        writeIntArray(out, vertexIndices1);
        writeArray(out, textures1);
        writeIntArray(out, vertexIndices2);
        writeArray(out, textures2);
        writeIntArray(out, vertexIndices3);
        writeArray(out, textures3);
    }
}
