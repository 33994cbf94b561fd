/*
 * Shows chat lines in a read-only styled text pane that keeps the newest line in view. Any thread
 * may call append2; off the Swing event thread it reposts itself as an AppendTask. On that thread
 * it wraps the text to the pane's width, inserts it after a newline in the previous line's style,
 * drops the oldest paragraphs beyond maximumLines and scrolls to the end. Five shared attribute
 * sets and two bold fonts are built once at class load from theme colors.
 */
package poker.client;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChatPane
  extends JTextPane
{
  public Log log = LogFactory.getLog(ChatPane.class);
  /**
   * Read at each append, so a new limit trims nothing until the next line arrives; a negative
   * value also turns trimming off.
   */
  private int maximumLines = 0;
  /**
   * When true, append2 picks a default font and wraps the text; the constructor sets it true.
   */
  private boolean styled = false;
  public static SimpleAttributeSet warningStyle;
  public static SimpleAttributeSet infoStyle;
  public static SimpleAttributeSet headerStyle;
  public static SimpleAttributeSet emphasisStyle;
  public static SimpleAttributeSet italicStyle;
  private static Font largeFont;
  private static Font smallFont;
  /**
   * Style of the previous append; it stays null until the first one, so the first line gets no
   * leading newline.
   */
  private SimpleAttributeSet lastStyle = null;
  
  /**
   * Reports focus traversable even though the pane is not editable, so it can still take keyboard
   * focus.
   */
  public boolean isFocusTraversable()
  {
    return true;
  }
  
  public ChatPane()
  {
    // readOnlyKeyFilter is a field initializer, which Java runs before this body, so it is already
    // set here.
    addKeyListener(this.readOnlyKeyFilter);
    StyledDocument localStyledDocument = getStyledDocument();
    SimpleAttributeSet localSimpleAttributeSet = new SimpleAttributeSet();
    // Negative space above each paragraph packs the lines closer; it is applied with replace true
    // over the current content, which is empty at construction.
    StyleConstants.setSpaceAbove(localSimpleAttributeSet, -2.0F);
    localStyledDocument.setParagraphAttributes(0, localStyledDocument.getLength(), localSimpleAttributeSet, true);
    this.styled = true;
  }
  
  // Swallows paste shortcuts (Ctrl+V, Shift+Insert) on non-editable text components.
  private final KeyAdapter readOnlyKeyFilter = new KeyAdapter()
  {
    public void keyPressed(KeyEvent e)
    {
      Object src = e.getSource();
      
      if ((src instanceof JTextComponent)) {
        JTextComponent ctrl = (JTextComponent)src;
        if (ctrl.isEditable()) {
          return;
        }
        if (
          e.getKeyCode() == KeyEvent.VK_V && e.isControlDown() ||
          e.getKeyCode() == KeyEvent.VK_INSERT && e.isShiftDown()) {
          e.consume();
        }
      }
    }
  };
  
  public int getMaximumLines()
  {
    return this.maximumLines;
  }
  
  /**
   * Appends one chat line. Example: appending "hi" then "yo" inserts "hi", then a "\n" in hi's
   * style followed by "yo", giving two paragraphs.
   */
  public void append2(String s, SimpleAttributeSet sa, Font font)
  {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) {
      DefaultStyledDocument localStyledDocument = (DefaultStyledDocument)getDocument();
      if (this.styled) {
        // A null font falls back by identity: the emphasis set gets the 12-point bold font, and
        // every other set, including a null one, gets the 10-point bold font.
        if (font == null) {
          if (sa == emphasisStyle) {
            font = largeFont;
          } else {
            font = smallFont;
          }
        }
        // The font only steers where lines break; the inserted characters still take their look
        // from sa.
        s = wrapText(s, font);
      }
      try
      {
        // The separator goes before the new text, so no newline trails the newest line unless the
        // text itself ends in one.
        if (this.lastStyle != null) {
          localStyledDocument.insertString(localStyledDocument.getLength(), "\n", this.lastStyle);
        }
        localStyledDocument.insertString(localStyledDocument.getLength(), s, sa);
        this.lastStyle = sa;
        

        // Drop the oldest paragraphs until the line limit is met.
        int lines = getMaximumLines();
        // With maximumLines left at 0 no paragraphs are dropped.
        while (lines > 0 && lineCount() > lines) {
          // Paragraph 0 is the oldest line, and its range includes its newline. Math.min stops at
          // the document length because the last paragraph's end lies one past it.
          javax.swing.text.Element localElement = localStyledDocument.getParagraphElement(0);
          localStyledDocument.remove(localElement.getStartOffset(), Math.min(localStyledDocument.getLength(), localElement
            .getEndOffset()) - localElement
            .getStartOffset());
        }

        setCaretPosition(localStyledDocument.getLength());
        
        // The view rectangle of the end position is scrolled into view. Setting x to 0 brings
        // horizontal scroll back to the left, and y is lifted 3 pixels only when above 10, so it
        // stays positive.
        Rectangle localRectangle = modelToView(getDocument().getLength());
        if (localRectangle != null) {
          if (localRectangle.y > 10) {
            localRectangle.y -= 3;
          }
          localRectangle.x = 0;
          scrollRectToVisible(localRectangle);
        }
      }
      catch (BadLocationException localBadLocationException) {
        this.log.error("append string failed: " + localBadLocationException);
      }
    }
    else {
      // Off the event thread the call is deferred with a new Font of the same name, style and
      // size; append2 then runs on the event thread and takes the other branch.
      String s1 = s;
      javax.swing.SwingUtilities.invokeLater(new AppendTask(
        font == null ? null : new Font(font.getName(), font
        .getStyle(), font.getSize()), s1, sa, this));
    }
  }
  



  /**
   * Joins TextWrapper's lines with "\n" for a width 6 pixels under the pane's current width; when
   * there are no lines, the text is returned unchanged.
   */
  public String wrapText(String s, Font font)
  {
    TextWrapper tw = new TextWrapper(s, font, getWidth() - 6);
    if (tw.getLineCount() < 1)
      return s;
    String text = tw.getLine(0);
    for (int i = 1; i < tw.getLineCount(); i++) {
      text = new StringBuffer(String.valueOf(text)).append("\n").append(tw.getLine(i))
        .toString();
    }
    return text;
  }
  

  public void setMaximumLines(int maximumLines)
  {
    int old = this.maximumLines;
    this.maximumLines = maximumLines;
    // Listeners receive the old and new limit under the property name maximumLines.
    firePropertyChange("maximumLines", Integer.valueOf(old), Integer.valueOf(maximumLines));
  }
  

  // A trailing empty paragraph is not counted as a line.
  public int lineCount() {
    // Counts the paragraphs under the root; the last one is left out when it spans only the end
    // mark (length 1). Example: "a\nb" gives 2, "a\n" gives 1 and an empty document gives 0.
    javax.swing.text.Element root = getDocument().getDefaultRootElement();
    javax.swing.text.Element last = root.getElement(root.getElementCount() - 1);
    if (last.getEndOffset() - last.getStartOffset() > 1) {
      return root.getElementCount();
    }
    return root.getElementCount() - 1;
  }
  

  static
  {
    // Runs once at class load, so the theme colors are read a single time and every pane shares
    // these sets.
    initStyles();
  }
  
  private static void initStyles()
  {
    headerStyle = new SimpleAttributeSet();
    warningStyle = new SimpleAttributeSet();
    infoStyle = new SimpleAttributeSet();
    emphasisStyle = new SimpleAttributeSet();
    italicStyle = new SimpleAttributeSet();
    StyleConstants.setForeground(headerStyle, ResourceLoader.getInstance()
      .getColor(ThemeKey.tableDealerandchatMessageNormalForeground));
    StyleConstants.setBold(headerStyle, true);
    StyleConstants.setFontFamily(headerStyle, "dialog");
    StyleConstants.setFontSize(headerStyle, 10);
    
    StyleConstants.setForeground(warningStyle, ResourceLoader.getInstance()
      .getColor(ThemeKey.tableDealerandchatMessageSystemForeground));
    StyleConstants.setBold(warningStyle, true);
    StyleConstants.setFontFamily(warningStyle, "dialog");
    StyleConstants.setFontSize(warningStyle, 10);
    
    StyleConstants.setForeground(infoStyle, ResourceLoader.getInstance()
      .getColor(ThemeKey.tableDealerandchatMessageObserverForeground));
    StyleConstants.setBold(infoStyle, true);
    StyleConstants.setFontFamily(infoStyle, "dialog");
    StyleConstants.setFontSize(infoStyle, 10);
    
    StyleConstants.setForeground(emphasisStyle, ResourceLoader.getInstance()
      .getColor(ThemeKey.tableDealerandchatMessageImportantForeground));
    StyleConstants.setBold(emphasisStyle, true);
    StyleConstants.setFontFamily(emphasisStyle, "dialog");
    StyleConstants.setFontSize(emphasisStyle, 12);
    
    StyleConstants.setForeground(italicStyle, ResourceLoader.getInstance()
      .getColor(ThemeKey.tableDealerandchatMessageNormalForeground));
    StyleConstants.setBold(italicStyle, false);
    StyleConstants.setFontFamily(italicStyle, "dialog");
    StyleConstants.setFontSize(italicStyle, 12);
    StyleConstants.setItalic(italicStyle, true);
    
    // Style 1 is Font.BOLD; the sizes match the 10- and 12-point styles and serve as the null-font
    // fallback in append2.
    smallFont = new Font("dialog", 1, 10);
    largeFont = new Font("dialog", 1, 12);
  }
}
