/*
 * Text field that rejects any insertion that would take its content past 100 characters, beeping
 * instead. Its tooltips appear above the field, green while the field is enabled and red while it
 * is disabled.
 */
package poker.client;

import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedTextField
    extends JTextField
{

    public LimitedTextField()
    {
        setDocument(new PlainDocument() {

            private final int maxLength = 100;

            public void insertString(int i, String s, AttributeSet attributeset)
                throws BadLocationException
            {
                // An over-long insertion is rejected whole, not cut short. For example, with 98
                // characters present, inserting 3 beeps and inserts nothing.
                if(getLength() + s.length() > maxLength)
                    Toolkit.getDefaultToolkit().beep();
                else
                    super.insertString(i, s, attributeset);
            }
        }
        );
    }

    public JToolTip createToolTip()
    {
        JToolTip jtooltip = super.createToolTip();
        jtooltip.setForeground(new Color(253, 246, 204));
        if(isEnabled())
            jtooltip.setBackground(new Color(33, 150, 34));
        else
            jtooltip.setBackground(new Color(166, 33, 34));
        return jtooltip;
    }

    public Point getToolTipLocation(MouseEvent mouseevent)
    {
        // The negative y places the tooltip 30 pixels above the field's top edge, a quarter of the
        // way across.
        return new Point(getWidth() / 4, -30);
    }

    public boolean isFocusTraversable()
    {
        return true;
    }
}
