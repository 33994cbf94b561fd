/*
 * Horizontal strip of three icon buttons, back, forward and home, each created the first time its
 * getter runs and then reused. The constructor adds them left to right in that order, and callers
 * get the same instances from the getters to attach actions. Any Throwable while building is
 * passed to onError, whose body is empty, so a failure during creation leaves that field null or
 * the button partly set up.
 */
package poker.client;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SmallButtonPanel extends JPanel {

	private BaseButton backButton = null;

	private BaseButton forwardButton = null;

	private BaseButton homeButton = null;

	public SmallButtonPanel() {
		super();
		buildPanel();
	}

	public BaseButton getBackButton() {
		// buildPanel calls each getter twice, once for the component and once for its name, and
		// this null check makes both calls return the same button.
		if (backButton == null) {
			try {
				backButton = new BaseButton();
				backButton.setName("BackButton");
				backButton.setToolTipText("Back");
				backButton.setRolloverIcon(ResourceLoader.getInstance()
						.getIcon("/ui/graphics/backover.gif"));
				// Empty text means only the icon shows; the center and bottom text positions apply
				// only if text is set later.
				backButton.setText("");
				backButton.setHorizontalTextPosition(SwingConstants.CENTER);
				backButton.setVerticalTextPosition(SwingConstants.BOTTOM);
				backButton.setIcon(ResourceLoader.getInstance().getIcon(
						"/ui/graphics/back.gif"));
			} catch (java.lang.Throwable e) {
				onError(e);
			}
		}
		return backButton;
	}

	public BaseButton getForwardButton() {
		if (forwardButton == null) {
			try {
				forwardButton = new BaseButton();
				forwardButton.setName("ForwardButton");
				forwardButton.setToolTipText("Forward");
				forwardButton.setRolloverIcon(ResourceLoader.getInstance()
						.getIcon("/ui/graphics/forwardover.gif"));
				forwardButton.setText("");
				forwardButton.setHorizontalTextPosition(SwingConstants.CENTER);
				forwardButton.setVerticalTextPosition(SwingConstants.BOTTOM);
				forwardButton.setIcon(ResourceLoader.getInstance().getIcon(
						"/ui/graphics/forward.gif"));
				forwardButton.setRolloverEnabled(true);
			} catch (java.lang.Throwable e) {
				onError(e);
			}
		}
		return forwardButton;
	}

	public BaseButton getHomeButton() {
		if (homeButton == null) {
			try {
				homeButton = new BaseButton();
				homeButton.setName("HomeButton");
				homeButton.setToolTipText("Go to the list of tournaments");
				homeButton.setRolloverIcon(ResourceLoader.getInstance()
						.getIcon("/ui/graphics/houseover.gif"));
				homeButton.setText("");
				homeButton.setHorizontalTextPosition(SwingConstants.CENTER);
				homeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
				homeButton.setIcon(ResourceLoader.getInstance().getIcon(
						"/ui/graphics/house.gif"));
				homeButton.setRolloverEnabled(true);
			} catch (java.lang.Throwable e) {
				onError(e);
			}
		}
		return homeButton;
	}

	private void onError(Throwable e) {
	}

	private void buildPanel() {
		try {
			setName("V3SmallButtonPanel");
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			// The strip is sized to 183 by 30 px; the BoxLayout X_AXIS places the buttons in the
			// order they are added.
			setSize(183, 30);
			// Each button's name is passed as the add constraint, and the order of these calls
			// fixes back, forward, home from left to right.
			add(getBackButton(), getBackButton().getName());
			add(getForwardButton(), getForwardButton().getName());
			add(getHomeButton(), getHomeButton().getName());
		} catch (java.lang.Throwable e) {
			onError(e);
		}
	}
}
