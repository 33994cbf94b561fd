/*
 * On construction, moves the frame that encloses its component to the applet's on-screen location.
 * Its frame and seat hooks have empty bodies.
 */
package poker.client;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JOptionPane;

import ui.applet.PokerClientApplet;

public class DialogLocator extends AppletHelper {

	public DialogLocator(final MenuBase owner) {
		super(owner);
		positionFrame(this.component);
	}

	public void activateFrame(final boolean yes) {
	}

	public void positionFrame(final Component c) {
		final Point drawAt = PokerClientApplet.getInstance().getLocationOnScreen();
		// The frame is looked up from this.component, not from the argument c.
		final Frame p = JOptionPane.getFrameForComponent(this.component);
		p.setLocation(drawAt);
	}

	public void deactivateFrame() {
	}

	public void onSeatSelected(final ConnectionStatus e) {
	}

}
