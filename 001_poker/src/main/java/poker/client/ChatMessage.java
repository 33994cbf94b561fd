package poker.client;

import java.awt.Color;
import java.awt.Font;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A chat message.
 * 
 */
public class ChatMessage {

  /**
   * The message text.
   */
  private final String text;

  /**
   * The context for this message, for working out local filters.
   */
  private final MessageType context;

  /**
   * The font override, or null. If this font is non-null, the color must also
   * be non-null.
   */
  private final Font font;

  /**
   * The font color override, or null. If this font is non-null, the font must
   * also be non-null.
   */
  private final Color color;

  /**
   * The filter for this message.
   */
  private final NameFilter formatting;

  /**
   * Create a chat message from the specified input stream at the current read
   * position.
   * 
   * @param in
   *          the input stream to read from.
   * @throws IOException
   *           if a read error occurs or the message data is corrupt.
   */
  public ChatMessage(DataInputStream in) throws IOException {
    // Format: UTF text, then a code byte whose high bit says a NameFilter follows. CUSTOM adds the
    // font name, size, style and an RGB int.
    text = in.readUTF();

    int contextID = in.readUnsignedByte();
    boolean playerList = (contextID & 0x80) != 0;

    // A code outside the MessageType table throws ArrayIndexOutOfBoundsException.
    context = MessageType.fromCode(contextID & ~0x80);

    if (context == MessageType.CUSTOM) {
      String name = in.readUTF();
      int size = in.readInt();
      int style = in.readInt();

      // Size and style are read in that order but passed to Font as style, then size.
      font = new Font(name, style, size);

      int colorID = in.readInt();
      // Color(int) ignores alpha, so a custom color always reads back opaque.
      color = new Color(colorID);
    } else {
      font = null;
      color = null;
    }

    if (playerList) {
      formatting = new NameFilter(in);
    } else {
      // Without the flag, the message applies to everyone.
      formatting = NameFilter.ALL;
    }
  }

  /**
   * Create a chat message instance.
   * 
   * @param newText
   *          the message text.
   * @param newContext
   *          the message context, for work out local filters.
   */
  public ChatMessage(String newText, MessageType newContext) {
    this(newText, newContext, null);
  }

  /**
   * Create a chat message instance.
   * 
   * @param newText
   *          the message text.
   * @param newContext
   *          the message context, for work out local filters.
   * @param newFormatting
   *          the message filter.
   */
  public ChatMessage(String newText, MessageType newContext, NameFilter newFormatting) {
    // Text and context are required. A null filter becomes ALL. Font and color are set only when a
    // CUSTOM message is read from a stream.
    if (newText == null) {
      throw new NullPointerException("newText is null");
    }

    if (newContext == null) {
      throw new NullPointerException("newContext is null");
    }

    if (newFormatting == null) {
      formatting = NameFilter.ALL;
    } else {
      formatting = newFormatting;
    }

    this.text = newText;
    this.context = newContext;
    this.color = null;
    this.font = null;
  }

  /**
   * Compare this message to the specified object.
   * 
   * @param other
   *          the other object to compare to.
   * @return true if the other object is a ChatMessage instance with the same
   *         text, type, filter, optional font and color.
   */
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }

    if (!(other instanceof ChatMessage)) {
      return false;
    }

    ChatMessage message = (ChatMessage) other;

    // Contexts are shared constants, so they are compared by identity.
    if (!text.equals(message.text) || context != message.context
        || !formatting.equals(message.formatting)) {
      return false;
    }

    if (font == null) {
      if (message.font != null) {
        return false;
      }
    } else if (!font.equals(message.font)) {
      return false;
    }

    if (color == null) {
      if (message.color != null) {
        return false;
      }

      return true;
    }

    return color.equals(message.color);
  }

  /**
   * Get the optional color for this message.
   * 
   * @return a new {@link Color} instance, or null.
   */
  public Color getColor() {
    if (color != null) {
      // Returns a copy, so callers cannot alter this message.
      return new Color(color.getRGB());
    }
    return null;
  }

  /**
   * Get the context for this message.
   * 
   * @return the context.
   */
  public MessageType getContext() {
    return context;
  }

  /**
   * Get the optional font for this message.
   * 
   * @return a new {@link Font} instance, or null.
   */
  public Font getFont() {
    if (font != null) {
      // Returns a copy built from name, style and size.
      return new Font(font.getName(), font.getStyle(), font.getSize());
    }
    return null;
  }

  /**
   * Get the message name filter for this message, may contain a pseudo ALL
   * filter but never null.
   * 
   * @return a non-null but possibly 'ALL' name filter.
   */
  public NameFilter getFormatting() {
    return formatting;
  }

  /**
   * Get the message text.
   * 
   * @return the text.
   */
  public String getText() {
    return text;
  }

  /**
   * Return a color-aware hash code for this chat message.
   * 
   * @return the chat message hash code.
   */
  public int hashCode() {
    // Uses the same fields as equals, so equal messages always hash alike.
    int result = 17;
    result = 37 * result + text.hashCode();
    result = 37 * result + context.hashCode();
    result = 37 * result + ((font == null) ? 0 : font.hashCode());
    result = 37 * result + ((color == null) ? 0 : color.hashCode());
    result = 37 * result + formatting.hashCode();
    return result;
  }

  /**
   * Get a debugging description of this chat message.
   * 
   * @return the text and the context.
   */
  public String toString() {
    return new StringBuffer(text).append(":").append(context).toString();
  }

  /**
   * Write this message to the specified output stream, for a data format you
   * should read, see the {@link #ChatMessage(DataInputStream)} constructor.
   * 
   * @param out
   *          the output stream to write to.
   * @throws IOException
   *           if an error occurs writing to the specified output stream.
   */
  public void writeTo(DataOutputStream out) throws IOException {
    out.writeUTF(text);
    // The high bit is set only when a filter is written after the other fields.
    out.writeByte(context.getCode() + ((!formatting.isEmpty()) ? 0x80 : 0x0));

    // CUSTOM messages require a non-null font and color.
    if (context == MessageType.CUSTOM) {
      out.writeUTF(font.getName());
      out.writeInt(font.getSize());
      out.writeInt(font.getStyle());
      out.writeInt(color.getRGB());
    }

    if (!formatting.isEmpty()) {
      formatting.writeTo(out);
    }
  }
}
