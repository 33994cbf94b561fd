/*
 * Places frames so that successive ones do not sit exactly on top of each other. Each call centres
 * the frame, shifts it by the next entry of a nine-step offset cycle in 22-pixel units, and then
 * clamps it to the screen. The shared static index advances on every call and wraps around.
 */
package poker.client;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * A utility class providing methods for dealing with windows.
 */
public class WindowUtil {



	/**
	 * Shared by all frames in the process, so the offset depends on how many frames were cascaded
	 * before.
	 */
	private static int cascadeIndex = 0;
	private static final int[][] cascadeOffsets = { {0, 0}, {1, 1}, {0, -1}, {-1, 1}, {1, 0}, {-1, -1},
			{0, 1}, {1, -1}, {-1, 0}};
	private static final int CASCADE_DELTA = 22;

	/**
	 * Centers the given frame on the screen, shifted by the next cascade
	 * offset, and keeps it inside the screen.
	 *
	 * @param frame the frame to cascade
	 * @param ignorePref not used
	 */
	public static void cascade(final JFrame frame, final boolean ignorePref) {

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frame.getSize();
		// The clamped size is used only for centring; the edge checks below use the frame's real
		// size.
		frameSize.height = Math.min(frameSize.height, screenSize.height);
		frameSize.width = Math.min(frameSize.width, screenSize.width);
		Point origin = new Point((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		// For example, a 1280x1024 screen and an 800x600 frame centre at (240,212); offset (-1,1)
		// at index 3 moves it to (218,234).
		origin.x += cascadeOffsets[cascadeIndex][0] * CASCADE_DELTA;
		origin.y += cascadeOffsets[cascadeIndex][1] * CASCADE_DELTA;
		if ((origin.x + frame.getWidth()) > screenSize.width) {
			origin.x = screenSize.width - frame.getWidth();
		}
		if ((origin.y + frame.getHeight()) > screenSize.height) {
			origin.y = screenSize.height - frame.getHeight();
		}
		// A frame larger than the screen gets a negative origin from the checks above, and these
		// reset it to 0 so its top-left corner stays visible.
		if (origin.x < 0) {
			origin.x = 0;
		}
		if (origin.y < 0) {
			origin.y = 0;
		}
		frame.setLocation(origin);
		cascadeIndex++;
		// Wraps after the ninth frame, so the tenth lands at the plain centre again.
		if (cascadeIndex >= cascadeOffsets.length) {
			cascadeIndex = 0;
		}
	}

	/**
	 * Shows or hides the window.
	 */
	public static void setVisible(final java.awt.Window window, final boolean visible) {
		window.setVisible(visible);
	}
}
