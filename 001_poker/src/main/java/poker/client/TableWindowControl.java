/*
 * Drives the ClientFrame holding the wrapped component. Activation either raises the frame or
 * iconifies it, deactivation restores and focuses it, and a seat selection sets the window title
 * from the connection state.
 */
package poker.client;

import javax.swing.JOptionPane;

import ui.NativeMethods;

public class TableWindowControl extends AppletHelper
{
    public TableWindowControl(final MenuBase contentPane) {
        super(contentPane);
    }
    
    public void activateFrame(final boolean b) {
        final ClientFrame clientFrame = (ClientFrame)JOptionPane.getFrameForComponent(this.component);
        if (clientFrame != null) {
            // With toFront set, the frame is raised whatever b is; otherwise it is iconified only
            // when b is true.
            if (!this.toFront) {
                if (b) {
                    clientFrame.setIconified(true);
                }
            }
            else {
                NativeMethods.bringToFront(clientFrame);
            }
        }
    }
    
    public void deactivateFrame() {
        final ClientFrame clientFrame = (ClientFrame)JOptionPane.getFrameForComponent(this.component);
        if (clientFrame != null) {
            clientFrame.setIconified(false);
            clientFrame.requestFocus();
        }
    }
    
    @Override
	public void onSeatSelected(final ConnectionStatus connectionStatus) {
        final int state = connectionStatus.getState();
        // Requires the component to already sit in a ClientFrame window; otherwise the cast or the
        // title call fails.
        final ClientFrame clientFrame = (ClientFrame)this.component.getTopLevelAncestor();
        clientFrame.setTitleForCode(state);
    }
}
