package updater;

import applicationframework.util.ThreadUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Window to display the progress on downloads.
 * 
 * 
 */
public class ProgressFrame extends JFrame {

	/**
	 * Inner helper class
	 * 
	 */
	class IvjEventHandler implements ActionListener, WindowListener {
		public void actionPerformed(ActionEvent e) {
			// The cancel button is the only registered action source, so this check filters
			// nothing today but keeps other sources from triggering a cancel.
			if (e.getSource() == ProgressFrame.this.getCancelButton())
				connEtoC1(e);
		};

		public void windowActivated(WindowEvent e) {
		};

		public void windowClosed(WindowEvent e) {
		};

		public void windowClosing(WindowEvent e) {
			// Closing the window counts as a cancel, so the running action is stopped however the
			// frame is dismissed.
			if (e.getSource() == ProgressFrame.this)
				connEtoC2(e);
		};

		public void windowDeactivated(WindowEvent e) {
		};

		public void windowDeiconified(WindowEvent e) {
		};

		public void windowIconified(WindowEvent e) {
		};

		public void windowOpened(WindowEvent e) {
		};
	};
	
	private javax.swing.JButton ivjCancelButton = null;

	private javax.swing.JPanel ivjJFrameContentPane = null;

	private javax.swing.JLabel ivjJLabel1 = null;

	private javax.swing.JProgressBar ivjProgressBar = null;

	private javax.swing.JLabel ivjTaskLabel = null;
	
	/** Callback to cancel the action currently in progress */
	private ICancel iCancel;

	/**
	 * Must be initialized before the constructors run initialize(), which registers this handler
	 * on the button and the frame.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * ProgressFrame constructor.
	 */
	public ProgressFrame() {
		super();
		initialize();
	}

	/**
	 * ProgressFrame constructor with a cancel callback.
	 */
	public ProgressFrame(ICancel newICancel) {
		super();
		initialize();
		// Assigned after initialize(), so the listeners are already wired before iCancel is set; a
		// cancel event that arrives first sees null.
		iCancel = newICancel;
	}

	/**
	 * Hides the frame and cancels the running action, first softly, then
	 * forced after a pause.
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 */
	public void cancelButton_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {

		// Hidden first so the user gets immediate feedback while the cancel takes its time.
		setVisible(false);
		// A soft cancel comes first, giving the action a chance to stop cleanly before the forced
		// cancel three seconds later.
		iCancel.cancel(false);
		// The pause and the forced cancel run on a separate thread, so the event dispatch
		// thread is not blocked while waiting.
		// With a null callback, as main() passes, the call above throws; connEtoC1 and connEtoC2
		// swallow the exception.
		new Thread(new Runnable() {
			public void run() {
				ThreadUtil.pause(3000);
				iCancel.cancel(true);
			}
		}).start();
	}

	/**
	 * Centers the frame on the screen.
	 */
	public void center() {

		/* --- Get the size of the screen --- */
		java.awt.Toolkit tk = java.awt.Toolkit.getDefaultToolkit();

		int screenWidth = tk.getScreenSize().width;

		int screenHeight = tk.getScreenSize().height;

		/* --- Determine the new location of the window --- */

		setLocation((screenWidth - getWidth()) / 2,
				(screenHeight - getHeight()) / 2);
	}

	/**
	 * connEtoC1: (CancelButton.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> ProgressFrame.cancelButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.cancelButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			// handleException is empty, so any failure in the cancel path is silently dropped.
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (ProgressFrame.window.windowClosing(java.awt.event.WindowEvent) --> ProgressFrame.progressFrame_WindowClosing(Ljava.awt.event.WindowEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.WindowEvent
	 */
	private void connEtoC2(java.awt.event.WindowEvent arg1) {
		try {
			this.progressFrame_WindowClosing(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Return the CancelButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getCancelButton() {

		if (ivjCancelButton == null) {

			try {

				ivjCancelButton = new javax.swing.JButton();

				ivjCancelButton.setName("CancelButton");

				ivjCancelButton.setText("Cancel");

				ivjCancelButton.setBounds(97, 76, 85, 27);
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}

		return ivjCancelButton;
	}

	/**
	 * Return the JFrameContentPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJFrameContentPane() {

		if (ivjJFrameContentPane == null) {

			try {

				ivjJFrameContentPane = new javax.swing.JPanel();

				ivjJFrameContentPane.setName("JFrameContentPane");

				// Null layout means every child is placed by its setBounds values, which are sized
				// for the fixed 299x141 frame.
				ivjJFrameContentPane.setLayout(null);

				getJFrameContentPane().add(getJLabel1(), getJLabel1().getName());

				getJFrameContentPane().add(getProgressBar(),
						getProgressBar().getName());

				getJFrameContentPane().add(getTaskLabel(),
						getTaskLabel().getName());

				getJFrameContentPane().add(getCancelButton(),
						getCancelButton().getName());
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}

		return ivjJFrameContentPane;
	}

	/**
	 * Return the JLabel1 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel1() {

		if (ivjJLabel1 == null) {

			try {

				ivjJLabel1 = new javax.swing.JLabel();

				ivjJLabel1.setName("JLabel1");

				ivjJLabel1.setText("Downloading updates...");

				ivjJLabel1.setBounds(13, 13, 281, 17);

				ivjJLabel1.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}

		return ivjJLabel1;
	}

	/**
	 * Return the ProgressBar property value.
	 * 
	 * @return javax.swing.JProgressBar
	 */
	final javax.swing.JProgressBar getProgressBar() {

		if (ivjProgressBar == null) {

			try {

				ivjProgressBar = new javax.swing.JProgressBar();

				ivjProgressBar.setName("ProgressBar");

				ivjProgressBar.setStringPainted(false);

				ivjProgressBar.setBounds(12, 36, 271, 11);

				ivjProgressBar.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}

		return ivjProgressBar;
	}

	/**
	 * Return the TaskLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	final javax.swing.JLabel getTaskLabel() {

		if (ivjTaskLabel == null) {

			try {

				ivjTaskLabel = new javax.swing.JLabel();

				ivjTaskLabel.setName("TaskLabel");

				ivjTaskLabel.setText("File: PokerClient.jar");

				ivjTaskLabel.setBounds(12, 51, 248, 17);

				ivjTaskLabel.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}

		return ivjTaskLabel;
	}

	/**
	 * Ignores exceptions raised while building or handling the UI.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {

		getCancelButton().addActionListener(ivjEventHandler);
		addWindowListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {

		try {

			setName("ProgressFrame");
			// Dispose only releases this frame; the window listener still runs the cancel sequence
			// before closing.
			setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			setSize(299, 141);
			setTitle("Poker Client Update");
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);
		}

		// Must follow setSize, because center() uses the current width and height. With a
		// 1920x1080 screen it places the frame at (810, 469).
		center();
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {

		try {

			ProgressFrame aProgressFrame = new ProgressFrame(null);

			aProgressFrame.addWindowListener(new java.awt.event.WindowAdapter() {

				public void windowClosing(java.awt.event.WindowEvent e) {

					// Only this standalone entry point exits the JVM on close; the class itself
					// only disposes.
					System.exit(0);
				};
			});

			aProgressFrame.setVisible(true);
		} catch (Throwable exception) {

			System.err.println("Exception occurred in main() of javax.swing.JFrame");

			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Closing the window cancels like the cancel button.
	 */
	public void progressFrame_WindowClosing(java.awt.event.WindowEvent windowEvent) {
		cancelButton_ActionPerformed(null);
	}

	/**
	 * Update the progress bar with the new value.
	 * 
	 * @param newValue
	 *            The new value of the progress.
	 */
	public void updateProgress(int newValue) {
		// Reads the bar off the event thread to skip redundant updates; a stale read at worst
		// queues one extra set.
		if (getProgressBar().getValue() == newValue)
			return;

		Runnable update = new Runnable() {
			public void run() {
				// Swing components are changed only on the event dispatch thread, hence
				// invokeLater.
				getProgressBar().setValue(newValue);
			}
		};

		SwingUtilities.invokeLater(update);
	}

	/**
	 * Update the task name.
	 * 
	 * @param taskName
	 *            The new value of the task name.
	 */
	public void updateTaskName(String taskName) {
		// A null taskName throws here, since equals is called on the label text.
		if (getTaskLabel().getText().equals(taskName))
			return;
		/* --- Clearly there will be a different task --- */
		Runnable update = new Runnable() {
			public void run() {
				getTaskLabel().setText(taskName);
			}
		};

		SwingUtilities.invokeLater(update);
	}

}
