/*
 * A SerialObject with no content. Reading and writing touch no bytes, every type-id query returns
 * 999999, getSeat returns a new PlaceholderMessage for any id, and all instances compare equal.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlaceholderMessage extends SerialObject {
   public SerialObject getSeat(int typeId) {
      return new PlaceholderMessage();
   }

   public boolean equals(Object other) {
      return other instanceof PlaceholderMessage;
   }

   public int count() {
      return 999999;
   }

   public int getCount() {
      return 999999;
   }

   public int getSize() {
      return 999999;
   }

   public void readFrom(DataInputStream stream) throws IOException {
   }

   public void writeTo(DataOutputStream stream) throws IOException {
   }
}
