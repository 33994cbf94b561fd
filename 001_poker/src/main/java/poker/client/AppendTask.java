/*
 * Carries the text, style and font of one chat append so it can run later on the Swing event
 * thread; run hands them to the pane's append2.
 */
package poker.client;

import java.awt.Font;

import javax.swing.text.SimpleAttributeSet;

public final class AppendTask implements Runnable {
    private final ChatPane parent;
	private final Font font;
	private final SimpleAttributeSet style;
	private final String text;

	public AppendTask(Font font, String text, SimpleAttributeSet style, ChatPane parent) {
		this.font = font;
		this.text = text;
		this.style = style;
        this.parent=parent;
	}

	public void run() {
		parent.append2(text, style, font);
	}
}
