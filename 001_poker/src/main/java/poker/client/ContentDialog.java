/*
 * Builds a modal, non-resizable dialog centred on its parent whose visible frame is a
 * PokerDialogPanel showing the title as its message. getContentPane is redirected to the panel's
 * content area, so components added through it land inside that frame. resizeContent sets that
 * area's size, then repacks the dialog around it.
 */
package poker.client;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JDialog;

public class ContentDialog extends JDialog {
    private final PokerDialogPanel panel;
    
    public ContentDialog(Frame parent, String title) {
        super(parent);
        
        this.pack();
        setResizable(false);
        setLocationRelativeTo(parent);
        setModal(true);
        
        setLocationRelativeTo(parent);
        
        panel = new PokerDialogPanel();
        panel.setMessage(title);
        
        setContentPane(panel);    
    }
    
    public Container getContentPane() {
        return panel.getContentArea();
    }
    
    public void resizeContent(int width, int height) {
        panel.setContentSize(width, height);
        
        pack();
    }    
}
