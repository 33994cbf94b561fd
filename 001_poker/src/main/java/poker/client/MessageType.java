package poker.client;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Chat message contexts.
 * 
 */
public class MessageType extends ListEntry {

  /**
   * The observer chat channel.
   */
 
public static final MessageType OBSERVER = new MessageType("OBSERVER", 0);

  /**
   * The player chat channel.
   */
 
public static final MessageType PLAYER = new MessageType("PLAYER", 1);

  /**
   * The normal system message.
   */
 
public static final MessageType SYSTEM = new MessageType("SYSTEM", 2);

  /**
   * The important system message.
   */
  
public static final MessageType IMPORTANT = new MessageType("IMPORTANT", 3);

  /**
   * The renderer italic system message style.
   */

  public static final MessageType ITALIC = new MessageType("ITALIC", 4);

  /**
   * The renderer normal system message style.
   */
  
public static final MessageType NORMAL = new MessageType("NORMAL", 5);

  /**
   * The renderer message and font and color are encoded in the message.
   */
  
public static final MessageType CUSTOM = new MessageType("CUSTOM", 6);

  /**
   * The list of message types in code order.
   */

  private static final MessageType[] VALUES = { 
    OBSERVER, PLAYER, SYSTEM, IMPORTANT, ITALIC, NORMAL, 
    CUSTOM };

  /**
   * An unmodifiable list of message types.
   */
  public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));

  /**
   * Return a read only list of message types in code order.
   * 
   * @return an unmodifiable list of message types.
   */
  public final List values() {
    return VALUE_LIST;
  }

  /**
   * Get the message type for an encoded code.
   * 
   * @param requestedCode
   *          the message type code.
   * @return the message type.
   */
  public static MessageType fromCode(int requestedCode) {
    // Codes equal array positions, so a new type needs a matching code and slot in VALUES. Codes
    // must stay below 0x80, the flag bit in ChatMessage. An unknown code throws
    // ArrayIndexOutOfBoundsException.
    return VALUES[requestedCode];
  }

  /**
   * The encoded value for this type.
   */
  private int code;

  /**
   * Create a message type instance.
   * 
   * @param newName
   *          the debugging friendly name for this type.
   * @param newCode
   *          the encoded value for this type.
   */
  public MessageType(String newName, int newCode) {
    // Types created outside this class are missing from VALUES. fromCode never returns them, and
    // they never compare equal to the constants.
    super(newName);
    code = newCode;
  }

  public int getCode() {
    return code;
  }
}
