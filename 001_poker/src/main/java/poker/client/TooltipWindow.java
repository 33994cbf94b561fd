/*
 * Borderless window owned by a frame, showing a fixed image with a line of text beneath it and
 * re-centered over the owner on every setVisible call. The components are built once in the
 * constructor, and setMessage changes only the text.
 */
package poker.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TooltipWindow extends JWindow {

	private final static Log log = LogFactory.getLog(TooltipWindow.class);

	private Frame owner;

	private JLabel imageLabel;

	private JLabel textLabel;

	public TooltipWindow(Frame owner) {
		super(owner);
		initialize(owner);
	}

	/**
	 * Centering uses the image label's preferred size, not the whole window, so the text line
	 * hangs below the centered image. A null or hidden owner leaves the location unchanged, and
	 * pack always runs.
	 */
	private void positionOver(Frame owner) {
		if (owner != null) {
			if (owner.isVisible()) {
				Dimension ownerSize = owner.getSize();
				Dimension localSize = imageLabel.getPreferredSize();
				setLocation(owner.getX()
						+ (ownerSize.width - localSize.width) / 2, owner.getY()
						+ (ownerSize.height - localSize.height) / 2);

			}
		}
		pack();

	}

	private void buildComponents() {
		textLabel = new JLabel("");
		textLabel.setBorder(BorderFactory
				.createLineBorder(Color.black));
		textLabel.setFont(new Font("sansserif", Font.PLAIN, 12));
        textLabel.setForeground(ThemeColors.textColor());

		imageLabel = new JLabel(ResourceLoader.getInstance()
				.getIcon("/ui/graphics/gototable.gif"));
		imageLabel.setBorder(BorderFactory
				.createLineBorder(Color.black));
		getContentPane().add(imageLabel, BorderLayout.CENTER);
		getContentPane().add(textLabel, BorderLayout.SOUTH);
		pack();
	}

	private void initialize(Frame owner) {
		buildComponents();
		positionOver(owner);
		// The owner is stored only after the first positioning, so the constructor passes it in
		// directly; later setVisible calls read this field.
		this.owner = owner;
	}

	public void setMessage(String message) {
		this.textLabel.setText(message);

	}

	public void setVisible(boolean visible) {
		positionOver(this.owner);
		log.debug("About to call super.setVisible()");
		super.setVisible(visible);
		log.debug("all done...");
	}

}
