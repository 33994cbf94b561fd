package updater;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Splash screen displayed during updating
 * 
 * 
 */
public class Splash extends JWindow implements ActionListener {
	/**
	 * Reference to component that can act as placeholder for a connection retry
	 * operation
	 */
	public static final Component RETRY = new JButton();

	/**
	 * Reference to component that can act as placeholder for cancel operation
	 */
	public static final Component CANCEL = new JButton();

	/**
	 * Resource path of the background image
	 */
	private static final String IM_BACKGROUND = "/ui/graphics/updatesplash.gif";

	/**
	 * Reference to the singleton of this class
	 */
	private static JWindow m_splash;

	private javax.swing.JProgressBar progressBar;

	private javax.swing.JButton bRetry;

	private javax.swing.JButton bCancel;

	private javax.swing.JLabel pic;

	private javax.swing.JLabel info;

	/**
	 * Protected constructor to avoid external instantiation directly
	 */
	protected Splash() {
		// No explicit super() call, so the implicit no-owner JWindow constructor runs.
		initialize();
	}

	/**
	 * Protected constructor, creates a new splash owned by a frame
	 */
	protected Splash(javax.swing.JFrame owner) {
		super(owner);
		initialize();
	}

	/**
	 * Protected constructor, creates a new splash owned by a window
	 */
	protected Splash(javax.swing.JWindow owner) {
		super(owner);
		initialize();
	}

	/*
	 * Default event handler: retry starts an empty connection thread, cancel
	 * exits the application
	 */
	public void actionPerformed(java.awt.event.ActionEvent ae) {
		Object source = ae.getSource();
		if (source == bRetry) {
			Runnable r = new Runnable() {
				public void run() {
				}
			};
			// The retry runnable does nothing, so by default retry only starts a thread that ends
			// at once.
			new Thread(r, "Connection Thread").start();
		} else if (source == bCancel) {
			System.exit(0);
		}
	}

	private void createBackground(javax.swing.ImageIcon ic) {
		pic = new javax.swing.JLabel(ic);
		pic.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.Color.black));
		pic.setSize(ic.getIconWidth(), ic.getIconHeight());
		pic.setLocation(0, 0);
		getContentPane().add(pic);
	}

	private void createButtons() {
		// Casts are safe because RETRY and CANCEL are created as JButton above.
		bRetry = (javax.swing.JButton) RETRY;
		bRetry.setText("Retry connection");
		bRetry.setBackground(new java.awt.Color(204, 204, 204));
		bRetry.setForeground(java.awt.Color.black);
		bRetry.setSize(110, 36);
		bRetry.setLocation(235, 117);
		bRetry.setMargin(new java.awt.Insets(2, 2, 2, 2));

		bCancel = (javax.swing.JButton) CANCEL;
		bCancel.setText("Cancel");
		bCancel.setBackground(new java.awt.Color(204, 204, 204));
		bCancel.setForeground(java.awt.Color.black);
		bCancel.setSize(110, 36);
		bCancel.setLocation(235, 158);

		// A component can have only one parent, so adding the shared buttons moves them out of any
		// earlier Splash.
		getContentPane().add(bRetry);
		getContentPane().add(bCancel);
	}

	private void createLabels() {
		info = new javax.swing.JLabel();
		info.setSize(150, 16);
		info.setLocation(188, 90);
		info.setBackground(java.awt.Color.white);
		info.setForeground(java.awt.Color.black);
		info.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 9));
		info.setVisible(true);
		info.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);

		getContentPane().add(info);

	}

	private void createProgressBar() {
		progressBar = new javax.swing.JProgressBar();
		progressBar.setSize(200, 16);
		progressBar.setLocation(15, 175);
		progressBar.setBackground(new java.awt.Color(204, 204, 204));
		progressBar.setForeground(new java.awt.Color(130, 0, 0));
		progressBar.setBorder(javax.swing.BorderFactory.createEmptyBorder());
		progressBar.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 9));
		progressBar.setStringPainted(true);

		getContentPane().add(progressBar);

	}

	/**
	 * Provides access to the only instance of this class.
	 */
	public static JWindow getInstance(java.awt.Component owner) {

		/* --- We have not already accessed the instance --- */

		if (m_splash == null) {
			/* --- Instantiate new instance appropriately --- */

			if (owner == null) {
				m_splash = new Splash();
			} else if (owner instanceof JWindow) {
				m_splash = new Splash((JWindow) owner);
			} else if (owner instanceof JFrame) {
				m_splash = new Splash((JFrame) owner);
			} else {
				// Only null, JWindow and JFrame owners are accepted; any other component type
				// fails on first access.
				throw new ClassCastException("Not a valid class: " +
						owner.getClass());
			}
		}

		return m_splash;
	}

	private javax.swing.JProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * Initializes itself
	 */
	private void initialize() {
		java.awt.Dimension d = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();

		getContentPane().setLayout(null);
		getContentPane().setBackground(java.awt.Color.white);

		// getResource returns null if the image is missing from the classpath, and ImageIcon then
		// fails at construction.
		ImageIcon ic = new ImageIcon(getClass().getResource(IM_BACKGROUND));

		// Height is fixed at 200 whatever the image height. Vertical centering adds 130 to the
		// icon height; a 100-pixel-high image on a 1080-pixel screen gives y = 540 - 115 = 425.
		setSize(ic.getIconWidth(), 200);
		setLocation((d.width / 2) - ic.getIconWidth() / 2,
				(d.height / 2) - (ic.getIconHeight() + 130) / 2);

		createLabels();
		createButtons();
		createProgressBar();

		/*
		 * If we want the background to be visable is should be added last
		 */
		createBackground(ic);
	}

	/**
	 * Adds the given listener to the retry and cancel buttons.
	 */
	public void installActionListener(ActionListener listener) {
		bRetry.addActionListener(listener);
		bCancel.addActionListener(listener);
	}

	/**
	 * Adds this splash as listener to the retry and cancel buttons.
	 */
	public void installDefaultActionListener() {
		bRetry.addActionListener(this);
		bCancel.addActionListener(this);
	}

	/**
	 * Main method for testing the splash.
	 * 
	 * @param args
	 *            The command-line arguments.
	 */
	public static void main(String[] args) throws Exception {
		Splash s = (Splash)getInstance(null);
		s.setRetryVisable(false);
		// show() is deprecated; it has the same effect as setVisible(true).
		s.show();

		Thread.sleep(2000);

		s.updateProgress(20);

		s.setActivity("Testing");

		Thread.sleep(2000);

		s.updateProgress(20);

		s.setActivity("Testing");

		Thread.sleep(2000);

		s.updateProgress(50);

		s.setActivity("Testing 2");

		Thread.sleep(2000);
	}

	/**
	 * Shows the current activity as the progress bar text.
	 */
	public void setActivity(String newActivity) {

		/* --- We do not need to update if there is no change --- */
		if (getProgressBar().getString().equals(newActivity))
			return;

		/* --- If the current thread is the event dispatching thread, we can just set the value --- */

		if (SwingUtilities.isEventDispatchThread())
			getProgressBar().setString(newActivity);
		else {
			/* -- We handle this by passing the responsibility along --- */

			/* --- Create and intialize the helper runnable --- */

			Runnable update = new Runnable() {
				public void run() {
					// Re-enters this method on the event thread, so the change check and the set
					// happen there.
					setActivity(newActivity);
				}
			};

			/* --- Now, schedule the update for latter --- */

			SwingUtilities.invokeLater(update);
		}

	}

	/**
	 * Sets the info label, moving the call onto the event dispatch thread when needed; no change
	 * check is made.
	 */
	public void setInfo(String newInfo) {
		if (SwingUtilities.isEventDispatchThread()) {
			info.setText(newInfo);
		} else {
			Runnable update = new Runnable() {
				public void run() {
					setInfo(newInfo);
				}
			};
			SwingUtilities.invokeLater(update);
		}
	}

	/**
	 * @param enabled
	 *            The enabled to set.
	 */
	public void setRetryEnabled(boolean enabled) {
		bRetry.setEnabled(enabled);
	}

	/**
	 * Shows or hides the retry button.
	 */
	public void setRetryVisable(boolean visable) {
		bRetry.setVisible(visable);
	}

	/**
	 * Update the progress with the new value.
	 * 
	 * @param newValue
	 *            The new value of the progress.
	 */
	public void updateProgress(int newValue) {
		/* --- Only update when different --- */
		if (getProgressBar().getValue() == newValue)
			return;

		if (SwingUtilities.isEventDispatchThread())
			getProgressBar().setValue(newValue);
		else {
			/* --- create helper runnable */

			Runnable update = new Runnable() {
				public void run() {
					updateProgress(newValue);
				}
			};

			/* --- Now, schedule the update for latter --- */

			SwingUtilities.invokeLater(update);
		}
	}

}
