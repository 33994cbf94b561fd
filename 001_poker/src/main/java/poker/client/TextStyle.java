/*
 * Describes a named text style of font, color and rank. It can be built directly, with a null font
 * or color replaced by a bold 12-point dialog font or white, or read from a stream. write emits
 * name, font name, size, style, RGB and rank in the order the stream constructor reads them.
 */
package poker.client;

import java.awt.Color;
import java.awt.Font;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TextStyle
{
    private static final Color DEFAULT_COLOR;
    private static final Font DEFAULT_FONT;
    private final String name;
    private final Font font;
    private final Color color;
    private final int rank;
    
    public TextStyle(final DataInputStream dataInputStream) throws IOException {
        this.name = dataInputStream.readUTF();
        final String fontName = dataInputStream.readUTF();
        // Size is read before style, while the Font constructor takes style before size.
        final int size = dataInputStream.readInt();
        final int style = dataInputStream.readInt();
        this.font = new Font(fontName, style, size);
        // Color(int) ignores the alpha byte that getRGB writes, so a style always reads back
        // opaque.
        this.color = new Color(dataInputStream.readInt());
        this.rank = dataInputStream.readByte();
    }
    
    public TextStyle(final String name, final Font font, final Color color, final int rank) {
        this.name = name;
        this.font = ((font == null) ? TextStyle.DEFAULT_FONT : font);
        this.color = ((color == null) ? TextStyle.DEFAULT_COLOR : color);
        this.rank = rank;
    }
    
    public int getRank() {
        return this.rank;
    }
    
    public Color getColor() {
        return this.color;
    }
    
    public Font getFont() {
        return this.font;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String toString() {
        return this.name;
    }
    
    public void write(final DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeUTF(this.name);
        dataOutputStream.writeUTF(this.font.getName());
        dataOutputStream.writeInt(this.font.getSize());
        dataOutputStream.writeInt(this.font.getStyle());
        dataOutputStream.writeInt(this.color.getRGB());
        // Only the low 8 bits are written and readByte sign-extends, so ranks outside -128..127
        // change: 200 reads back as -56.
        dataOutputStream.writeByte(this.rank);
    }
    
    static {
        DEFAULT_COLOR = Color.white;
        DEFAULT_FONT = new Font("dialog", 1, 12);
    }
}
