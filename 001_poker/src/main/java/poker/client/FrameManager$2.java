/*
 * Closes a frame. If the frame is a TournamentFrame, it first calls forwardIconified(false) on it.
 */
package poker.client;

public final class FrameManager$2 implements Runnable {

	private final ClientFrame frame;

	public FrameManager$2(ClientFrame frame) {
		this.frame = frame;
	}

	public void run() {
		if (this.frame instanceof TournamentFrame) {
			((TournamentFrame) this.frame).forwardIconified(false);
		}
		this.frame.dispose();
	}
}
