/*
 * Shows a non-modal, fixed-size message dialog with game, table and limit details and one or two
 * buttons, all placed by absolute coordinates. setContent stores the texts and two Runnables, then
 * updateLayout rebuilds the pane, fills or blanks the details and picks either Ok plus Cancel or a
 * single Close button. Either button hides the dialog and runs its Runnable if set. show also
 * raises the owner frame, requests focus and may play a sound.
 */
package poker.client;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

import ui.NativeMethods;

public class WaitingListDialog extends JDialog implements ActionListener
{
	private PokerDialogPanel	messagePane;
	private int	width			= 400;
	private int	height		= 265;
	private int	stage					= 1;
	private int previousStage = stage;
	private JButton				okButton;
	private JButton				cancelButton;
	private Runnable okAction;
	private Runnable cancelAction;
	private ChatTextArea        textArea;
	private JLabel              limitValue;
	private JLabel              limitLabel;
	private JLabel              tableValue;
	private JLabel              tableLabel;
	private JLabel              gameValue;
	private JLabel              gameLabel;
	private String				message;
	private String tableName;
	private String gameName;
	private String limitText;

	/**
	 * Constructor
	 * 
	 * @param owner
	 *            Frame New dialog will be centered above this frame
	 */
	public WaitingListDialog(final Frame owner)
	{
		// Uses "Waiting List" as the pane message.
		this(owner,"Waiting List");
	}
	/**
	 * Constructor
	 * 
	 * @param owner
	 *            Frame
	 * @param message
	 *            String
	 */
	public WaitingListDialog(final Frame owner,final String message)
	{

		// initialize
		super(owner);
		// With no layout manager, each child needs an explicit setSize and setLocation, which the
		// create methods supply.
		this.getContentPane().setLayout(null);
		this.pack();
		this.setResizable(false);
		this.setModal(false);
		this.getContentPane().setBackground(Color.white);

		// create panels
		this.createMessagePane(message);
		this.createButtons();
		this.createLabels();
		this.setSize(this.width,this.height);
		this.setLocationRelativeTo(owner);
		// With no content or actions set yet, this first layout blanks the texts and shows a
		// single Close button.
		updateLayout(1);
	}
	/**
	 * Handle actions
	 */
	public void actionPerformed(final ActionEvent actionEvent)
	{
		final Object button = actionEvent.getSource();
		if (button == this.okButton) {
			// Both buttons hide the dialog first and then run their action, if any; a null action
			// just closes it.
			this.setVisible(false);
			if (okAction != null) {
				okAction.run();
			}
		}
		else if (button == this.cancelButton) {
			this.setVisible(false);
			if (cancelAction != null) {
				cancelAction.run();
			}
		}
	}
	/**
	 * Update the layout of the dialog
	 * 
	 * @param stage
	 *            int Either have the buttons enabled or disabled
	 */
	private void updateLayout(final int stage)
	{

		// purge old layout
		this.getContentPane().removeAll();

		// prepare layout
		this.getContentPane().add(this.messagePane);
		// Clearing both containers before re-adding everything lets updateLayout run repeatedly
		// without duplicating children.
		this.messagePane.removeAll();

		// add components
		this.messagePane.add(this.okButton);
		this.messagePane.add(cancelButton);
		this.messagePane.add(this.textArea);
		this.messagePane.add(this.gameLabel);
		this.messagePane.add(this.gameValue);
		this.messagePane.add(this.tableLabel);
		this.messagePane.add(this.tableValue);
		this.messagePane.add(this.limitLabel);
		this.messagePane.add(this.limitValue);

		// setup content
		if (tableName == null) {
			this.textArea.setText("");
			this.gameValue.setText("");
			this.tableValue.setText("");
			this.limitValue.setText("");
		} else {
			this.textArea.setText(this.message);
			this.tableValue.setText(tableName);
			this.gameValue.setText(gameName == null ? "" : gameName);
			this.limitValue.setText(limitText == null ? "" : limitText);
		}

		// adapt button layout based on actions
		if (this.hasOkAction()) {
			okButton.setText("Ok");
			okButton.setLocation(130,okButton.getLocation().y);
			cancelButton.setVisible(true);
		} else {
			okButton.setText("Close");
			okButton.setLocation(170,okButton.getLocation().y);
			cancelButton.setVisible(false);
		}

		// enable buttons depending on stage
		switch (stage) {
		// Stage 1 enables Ok, and enables Cancel only when cancelAction is set; stage 2 disables
		// Ok and leaves Cancel as it was; other values change neither.
		case 1:
			okButton.setEnabled(true);
			cancelButton.setEnabled(hasOkAction());
			break;
		case 2:
			okButton.setEnabled(false);
			break;
		default:
			break;
		}
		// The parameter shadows the field, so previousStage gets the old field value and the field
		// then takes the new stage.
		this.previousStage = this.stage;
		this.stage = stage;
		// apply layout
		this.repaint();
	}
	/**
	 * Create the main panel showing the given message
	 * 
	 * @param message
	 *            String
	 */
	private void createMessagePane(final String message)
	{

		// create message panel
		this.messagePane = new PokerDialogPanel();
		this.messagePane.setMessage(message);

		// Fills the 400 by 265 dialog, less 5 pixels of width.
		this.messagePane.setSize(width - 5,height);
	}
	/**
	 * Create the Ok and Cancel buttons
	 */
	private void createButtons()
	{
		// ok button
		this.okButton = new JButton("Ok");
		this.okButton.setBackground(ThemeColors.borderColor());
		this.okButton.setForeground(ThemeColors.highlightColor());
		this.okButton.setMargin(new java.awt.Insets(2,2,2,2));
		this.okButton.setSize(60,30);
		this.okButton.setLocation(130,190);
		// Pressing Enter while this button has focus calls actionPerformed with the button as
		// source, acting like a click.
		this.okButton.registerKeyboardAction(this,javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),JComponent.WHEN_FOCUSED);
		this.okButton.addActionListener(this);
		// cancel button
		cancelButton = new JButton("Cancel");
		cancelButton.setBackground(ThemeColors.borderColor());
		cancelButton.setForeground(ThemeColors.highlightColor());
		cancelButton.setMargin(new java.awt.Insets(2,2,2,2));
		cancelButton.setSize(60,30);
		cancelButton.setLocation(210,190);
		cancelButton.registerKeyboardAction(this,javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),JComponent.WHEN_FOCUSED);
		cancelButton.addActionListener(this);
	}
	/**
	 * Create the label to display the table info
	 */
	private void createLabels()
	{
		// create text label
		this.textArea = new ChatTextArea();
		this.textArea.setForeground(ThemeColors.textColor());
		this.textArea.setBackground(ThemeColors.backgroundColor());
		this.textArea.setSize(340,50);
		this.textArea.setLocation(20,70);
		this.textArea.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
		this.textArea.setLineWrap(true);
		this.textArea.setWrapStyleWord(true);
		// Create table name label
		int y = 115;
		this.gameLabel = new JLabel("Game:");
		this.gameLabel.setForeground(ThemeColors.textColor());
		this.gameLabel.setBackground(ThemeColors.backgroundColor());
		this.gameLabel.setSize(140,20);
		this.gameLabel.setLocation(20,y);
		this.gameValue = new JLabel();
		this.gameValue.setForeground(ThemeColors.textColor());
		this.gameValue.setBackground(ThemeColors.backgroundColor());
		this.gameValue.setSize(140,20);
		this.gameValue.setLocation(70,y);
		this.gameValue.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
		this.tableLabel = new JLabel("Table:");
		this.tableLabel.setForeground(ThemeColors.textColor());
		this.tableLabel.setBackground(ThemeColors.backgroundColor());
		this.tableLabel.setSize(120,20);
		this.tableLabel.setLocation(20,y + 20);
		this.tableValue = new JLabel();
		this.tableValue.setForeground(ThemeColors.textColor());
		this.tableValue.setBackground(ThemeColors.backgroundColor());
		this.tableValue.setSize(200,20);
		this.tableValue.setLocation(70,y + 20);
		this.tableValue.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
		this.limitLabel = new JLabel("Limit:");
		this.limitLabel.setForeground(ThemeColors.textColor());
		this.limitLabel.setBackground(ThemeColors.backgroundColor());
		this.limitLabel.setSize(120,20);
		this.limitLabel.setLocation(20,y + 40);
		this.limitValue = new JLabel();
		this.limitValue.setForeground(ThemeColors.textColor());
		this.limitValue.setBackground(ThemeColors.backgroundColor());
		this.limitValue.setSize(220,20);
		this.limitValue.setLocation(70,y + 40);
		this.limitValue.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
	}

	/**
	 * True when cancelAction is set; updateLayout uses it to choose the two-button layout and to
	 * enable Cancel.
	 */
	public boolean hasOkAction() {
		return cancelAction != null;
	}

	/**
	 * True when okAction is set.
	 */
	public boolean hasCancelAction() {
		return okAction != null;
	}

	public void setContent(final String message, final String tableName, final String gameName, final String limitText, Runnable okAction, Runnable cancelAction) {
		this.message = message;
		this.tableName = tableName;
		this.gameName = gameName;
		this.limitText = limitText;
		this.okAction = okAction;
		this.cancelAction = cancelAction;
		// Every new content resets the dialog to stage 1.
		updateLayout(1);
	}
	/*
	 * (non-javadoc)
	 * @see java.awt.Window#show()
	 */
	public void show()
	{
		super.show();
		try
		{
			// The owner cast holds because both constructors take a Frame; errors from raising it,
			// from focusing or from the sound are printed, not thrown.
			NativeMethods.bringToFront((Frame) this.getOwner());
			this.requestFocus();
			if (this.cancelAction != null) {
				// The sound plays only when a cancel action is set.
				SoundManager.getInstance().invoke(9,true);
			}
		}
		catch(final Exception thrown)
		{
			thrown.printStackTrace();
		}
	}
}
