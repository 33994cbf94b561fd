/*
 * Base for stream messages: writeTo emits the type id as one byte, and readFrom reads nothing
 * unless a subclass overrides it.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class TypedMessage {

  public abstract int getTypeId();

  public void readFrom(DataInputStream inputStream) throws IOException {

  }

  public void writeTo(DataOutputStream outputStream) throws IOException {
    // writeByte keeps only the low eight bits, so a type id of 300 would be written as 44.
    outputStream.writeByte(getTypeId());
  }
}
