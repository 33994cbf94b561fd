/*
 * Lets the user choose whether hand history is logged to a network port and to a folder on disk,
 * with a maximum file age, and checks those entries before they are accepted. The constructor
 * builds the buttons first, then the fields, then lays them out through setState, which places
 * three label-field rows and a button row on a GridBagLayout. OK and Cancel report to the caller's
 * listener with fixed action commands. The Enter key on a focused control reaches actionPerformed,
 * which validates the entries and then clicks OK for the caller. Updates and closing requests are
 * moved onto the Swing event thread.
 */
package poker.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class HandHistoryDialog extends ContentDialog implements FocusListener, EventHandler, ActionListener {

   /**
    * Zero margin for the Cancel button's cell, beside the 10-pixel gap after OK.
    */
   private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);
   private final RequestSender options;
   /**
    * Mode last given to setState, starting at 1; previousState holds the mode before it.
    */
   private int state = 1;
   private int previousState = state;
   private JCheckBox socketCheckBox;
   private JTextField portField;
   private JCheckBox fileCheckBox;
   private JLabel ageLabel;
   private JTextField folderField;
   private JTextField maxAgeField;
   private JButton okButton;
   private JButton cancelButton;
   /**
    * Copies of the last values passed to setFolder and setPort; typing in the fields does not
    * change them, and getFolder and getPort read the fields instead.
    */
   public String folder;
   public int port;
   /**
    * Stays -1 until an accepted OK in actionPerformed sets it to 0.
    */
   private int result = -1;
   /**
    * The caller's listener; it receives the OK and Cancel commands and every Enter pressed in the
    * three text fields.
    */
   private final ActionListener commandListener;
   /**
    * Next GridBag row; addRow advances it, so after the three rows the buttons land in row 3.
    */
   private int row = 0;

   /**
    * The listener is stored before createButtons and createFields run, because both attach it;
    * setState(1) then lays out the rows and enables OK and the folder field.
    */
   public HandHistoryDialog(Frame frame, String title, RequestSender sender, ActionListener listener) {
      super(frame, "Hand History Options");
      this.options = sender;
      this.commandListener = listener;
      createButtons();
      createFields();
      resizeContent(380, 144);
      setState(1);
      setLocationRelativeTo(frame);
   }

   /**
    * These static accessors let the anonymous listeners below reach the private fields of the
    * dialog they captured.
    */
   public static JTextField getFolderField(HandHistoryDialog dialog) {
      return dialog.folderField;
   }

   public static JCheckBox getFileCheckBox(HandHistoryDialog dialog) {
      return dialog.fileCheckBox;
   }

   public static JTextField getMaxAgeField(HandHistoryDialog dialog) {
      return dialog.maxAgeField;
   }

   public static JTextField getPortField(HandHistoryDialog dialog) {
      return dialog.portField;
   }

   public static JCheckBox getSocketCheckBox(HandHistoryDialog dialog) {
      return dialog.socketCheckBox;
   }

   /**
    * Lets the Runnables queued by handleUpdate and handleClose reach the private applyOptions.
    */
   public static void applyTo(HandHistoryDialog dialog, EventPayload payload) {
      dialog.applyOptions(payload);
   }

   /**
    * Reached by Enter on a focused control through registerKeyboardAction, or by an action event
    * from a text field. Valid entries set the result, hide the dialog and click OK so
    * commandListener gets the OK command. Invalid entries leave the dialog open with the bad field
    * focused. A mouse click on OK goes only to commandListener, because this dialog is not one of
    * that button's action listeners.
    */
   public void actionPerformed(ActionEvent event) {
      Object source = event.getSource();
      if (source == okButton || source == folderField || source == maxAgeField || source == fileCheckBox
         || source == socketCheckBox || source == portField) {
         if (validateInput()) {
            result = 0;
            setVisible(false);
            // doClick fires the button's action listeners, not its keyboard bindings, so this does
            // not re-enter actionPerformed.
            okButton.doClick();
         }
      } else if (source == cancelButton) {
         // Sends the Cancel command to commandListener before hiding; nothing is validated.
         cancelButton.doClick();
         setVisible(false);
      }
   }

   /**
    * Puts the two buttons side by side in a nested panel, 10 pixels apart, and adds it across both
    * columns of the current row, anchored east (13) with 14 pixels above.
    */
   private void layoutButtons(JButton first, JButton second) {
      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      panel.setBackground(ThemeColors.backgroundColor());
      panel.setForeground(ThemeColors.textColor());
      setBackground(ThemeColors.backgroundColor());
      GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 10, 0,
         new Insets(0, 0, 0, 10), 0, 0);
      panel.add(first, constraints);
      constraints = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 10, 0, NO_INSETS, 0, 0);
      panel.add(second, constraints);
      getContentPane().add(panel, new GridBagConstraints(0, row, 2, 1, 0.0, 0.0, 13, 0,
         new Insets(14, 0, 0, 10), 0, 0));
   }

   /**
    * The label goes in column 0 and the field in column 1 of the same row; the post-increment
    * moves row on only after both are added.
    */
   private void addRow(JComponent label, JComponent field) {
      getContentPane().add(label, createConstraints(0, row));
      getContentPane().add(field, createConstraints(1, row++));
   }

   /**
    * Clears and rebuilds the content pane and packs it, then applies the mode: -1 and 2 disable OK
    * and the folder field, and 1 enables them. Any other value changes neither control but is
    * still recorded as the state.
    */
   private void setState(int option) {
      // Non-modal, so showing the dialog does not block the calling thread.
      setModal(false);
      getContentPane().removeAll();
      getContentPane().setLayout(new GridBagLayout());
      getContentPane().setBackground(ThemeColors.backgroundColor());
      addRow(socketCheckBox, portField);
      addRow(fileCheckBox, folderField);
      addRow(ageLabel, maxAgeField);
      layoutButtons(okButton, cancelButton);
      pack();
      switch (option) {
         case -1:
            okButton.setEnabled(false);
            folderField.setEnabled(false);
            break;
         case 1:
            okButton.setEnabled(true);
            folderField.setEnabled(true);
            break;
         case 2:
            okButton.setEnabled(false);
            folderField.setEnabled(false);
      }
      // The old mode is saved before the new one is recorded, so previousState lags state by one
      // call.
      previousState = state;
      state = option;
      repaint();
   }

   private void applyOptions(EventPayload payload) {
   }

   /**
    * Both buttons send their command to commandListener on click, while the Enter binding (key
    * code 10, active while the button has focus) sends an event to this dialog instead.
    */
   private void createButtons() {
      okButton = new JButton("Ok");
      okButton.setBackground(ThemeColors.borderColor());
      okButton.setForeground(ThemeColors.highlightColor());
      okButton.setSize(60, 30);
      okButton.addActionListener(commandListener);
      okButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(10, 0), 0);
      // The fixed command string tells the caller's listener which button fired.
      okButton.setActionCommand("OK EDIT SETTINGS");
      cancelButton = new JButton("Cancel");
      cancelButton.setBackground(ThemeColors.borderColor());
      cancelButton.setForeground(ThemeColors.highlightColor());
      cancelButton.setMargin(new Insets(2, 2, 2, 2));
      cancelButton.setSize(60, 30);
      cancelButton.addActionListener(commandListener);
      cancelButton.setActionCommand("CANCEL EDIT SETTINGS");
      cancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(10, 0), 0);
   }

   /**
    * Each text field gets commandListener before this dialog, so the caller sees an Enter in a
    * field before actionPerformed validates it. The focus listeners handle text selection.
    */
   private void createFields() {
      socketCheckBox = new JCheckBox("Log hand history to socket:");
      socketCheckBox.setOpaque(false);
      socketCheckBox.setFont(new Font("Dialog", 0, 12));
      socketCheckBox.registerKeyboardAction(this, KeyStroke.getKeyStroke(10, 0), 0);
      socketCheckBox.setToolTipText("Enable secure logging of hand history to network port");
      socketCheckBox.setForeground(ThemeColors.textColor());
      socketCheckBox.setBackground(ThemeColors.backgroundColor());
      fileCheckBox = new JCheckBox("Log hand history to file:");
      fileCheckBox.setOpaque(false);
      fileCheckBox.setFont(new Font("Dialog", 0, 12));
      fileCheckBox.registerKeyboardAction(this, KeyStroke.getKeyStroke(10, 0), 0);
      fileCheckBox.setToolTipText("Enable logging of hand history to your hard disk.");
      fileCheckBox.setForeground(ThemeColors.textColor());
      fileCheckBox.setBackground(ThemeColors.backgroundColor());
      ageLabel = new JLabel("Maximum file age (days):");
      ageLabel.setOpaque(false);
      ageLabel.setFont(new Font("Dialog", 0, 12));
      ageLabel.setToolTipText("Enter the maximum age in days for hand history files.");
      ageLabel.setForeground(ThemeColors.textColor());
      ageLabel.setBackground(ThemeColors.backgroundColor());
      portField = new JTextField();
      portField.setBackground(Color.white);
      portField.setForeground(Color.black);
      portField.setFont(new Font("Dialog", 0, 14));
      portField.addFocusListener(this);
      portField.addActionListener(commandListener);
      portField.addActionListener(this);
      portField.setToolTipText("Enter the server port to use (advanced)");
      folderField = new JTextField();
      folderField.setBackground(Color.white);
      folderField.setForeground(Color.black);
      folderField.setFont(new Font("Dialog", 0, 14));
      folderField.addFocusListener(this);
      folderField.addActionListener(commandListener);
      folderField.addActionListener(this);
      folderField.setPreferredSize(new Dimension(160, 20));
      folderField.setToolTipText("Enter the location to store your hand history.");
      maxAgeField = new JTextField();
      maxAgeField.setBackground(Color.white);
      maxAgeField.setForeground(Color.black);
      maxAgeField.setFont(new Font("Dialog", 0, 14));
      maxAgeField.addFocusListener(this);
      maxAgeField.addActionListener(commandListener);
      maxAgeField.addActionListener(this);
      maxAgeField.setToolTipText("Enter the maximum age in days for hand history files.");
      // Tab from the folder field moves next to the maximum age field.
      folderField.setNextFocusableComponent(maxAgeField);
      // Ticking or clearing the file box enables or disables both the folder and age fields to
      // match; the socket box does the same for the port field.
      fileCheckBox.addActionListener(new ActionListener() {
         private final HandHistoryDialog dialog;
         {
            this.dialog = HandHistoryDialog.this;
         }
         public void actionPerformed(ActionEvent event) {
            getFolderField(dialog).setEnabled(getFileCheckBox(dialog).isSelected());
            getMaxAgeField(dialog).setEnabled(getFileCheckBox(dialog).isSelected());
         }
      });
      socketCheckBox.addActionListener(new ActionListener() {
         private final HandHistoryDialog dialog;
         {
            this.dialog = HandHistoryDialog.this;
         }
         public void actionPerformed(ActionEvent event) {
            getPortField(dialog).setEnabled(getSocketCheckBox(dialog).isSelected());
         }
      });
   }

   /**
    * Selecting all on focus lets typed input replace the old value; focusLost clears the selection
    * again.
    */
   public void focusGained(FocusEvent event) {
      if (event.getSource() instanceof JTextField) {
         ((JTextField) event.getSource()).selectAll();
      }
   }

   public void focusLost(FocusEvent event) {
      if (event.getSource() instanceof JTextField) {
         ((JTextField) event.getSource()).select(0, 0);
      }
   }

   /**
    * Cells get 2-pixel margins, widened to 14 above row 0, 14 below row 3, and 10 on the outer
    * side of column 0 or 1. Example: column 1, row 0 gives top 14, left 2, bottom 2, right 10.
    * Cells are centered (anchor 10), fill both ways (fill 1) and take horizontal weight 1.0.
    */
   private GridBagConstraints createConstraints(int column, int row) {
      int top = 2;
      int left = 2;
      int right = 2;
      int bottom = 2;
      double weightX = 1.0;
      if (row == 0) {
         top = 14;
         bottom = 2;
      }
      if (row == 3) {
         top = 2;
         bottom = 14;
      }
      Insets insets;
      if (column == 0) {
         insets = new Insets(top, 10, bottom, 2);
      } else if (column == 1) {
         insets = new Insets(top, 2, bottom, 10);
      } else {
         insets = new Insets(top, 2, bottom, 2);
      }
      return new GridBagConstraints(column, row, 1, 1, 1.0, 0.0, 10, 1, insets, 0, 0);
   }

   public String getFolder() {
      return folderField.getText();
   }

   public int getMaxAge() {
      // Throws NumberFormatException if the text is not an integer; validateInput checks this
      // field only while the file box is ticked.
      return Integer.parseInt(maxAgeField.getText());
   }

   public int getPort() {
      // Throws NumberFormatException for non-numeric text; validateInput checks it only while the
      // socket box is ticked.
      return Integer.parseInt(portField.getText());
   }

   public void handleUpdate(EventPayload payload) {
      // Queues the payload with invokeLater so it is applied on the Swing event thread, after
      // pending events.
      SwingUtilities.invokeLater(new PayloadApplier(payload, this));
   }

   public void handleClose() {
      // Takes the same queued path as handleUpdate, with a null payload.
      SwingUtilities.invokeLater(new Runnable() {
         private final HandHistoryDialog dialog;
         {
            this.dialog = HandHistoryDialog.this;
         }
         public void run() {
            applyTo(dialog, null);
         }
      });
   }

   public boolean isFileLogEnabled() {
      return fileCheckBox.isSelected();
   }

   public boolean isSocketLogEnabled() {
      return socketCheckBox.isSelected();
   }

   public void setFolder(String folderPath) {
      // Keeps the value in the public field as well as showing it in the text field.
      this.folder = folderPath;
      folderField.setText(folderPath);
   }

   public void setFileLogEnabled(boolean enabled) {
      // The dependent fields are set directly because setSelected does not fire the checkbox's
      // action listeners.
      folderField.setEnabled(enabled);
      maxAgeField.setEnabled(enabled);
      fileCheckBox.setSelected(enabled);
   }

   public void setMaxAge(int maxAge) {
      maxAgeField.setText(String.valueOf(maxAge));
   }

   public void setPort(int portNumber) {
      this.port = portNumber;
      portField.setText(String.valueOf(portNumber));
   }

   public void setSocketLogEnabled(boolean enabled) {
      portField.setEnabled(enabled);
      socketCheckBox.setSelected(enabled);
   }

   /**
    * Checks the port first, then the folder, then the age, and stops at the first problem: it
    * shows a message, focuses that field with its text selected and returns false. Fields whose
    * checkbox is clear are skipped. Example: port text 80 parses but fails the range test, and abc
    * fails to parse; both return false.
    */
   public boolean validateInput() {
      if (socketCheckBox.isSelected()) {
         try {
            int port = Integer.parseInt(portField.getText());
            // Accepted range is 1024 to 65535, both ends included.
            if (port >= 1024 && port <= 65535) {
               // Valid range
            } else {
               JOptionPane.showMessageDialog(this, "Please enter a port in the range 1025-65535");
               requestFocus();
               portField.selectAll();
               portField.requestFocus();
               return false;
            }
         } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Please enter a valid port");
            requestFocus();
            portField.selectAll();
            portField.requestFocus();
            return false;
         }
      }
      if (fileCheckBox.isSelected()) {
         // Only the empty string is rejected; a path made of spaces passes.
         if (folderField.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Please enter a destination folder");
            requestFocus();
            folderField.selectAll();
            folderField.requestFocus();
            return false;
         }
         try {
            int maxAge = Integer.parseInt(maxAgeField.getText());
            // 0 is accepted and only negative ages are refused; text that does not parse falls
            // through to the catch below.
            if (maxAge < 0) {
               JOptionPane.showMessageDialog(this, "Please enter the maximum file age in days (minimum 0)");
               requestFocus();
               maxAgeField.selectAll();
               maxAgeField.requestFocus();
               return false;
            }
         } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Please specify the maximum file age in days (minimum 0)");
            requestFocus();
            maxAgeField.selectAll();
            maxAgeField.requestFocus();
            return false;
         }
      }
      return true;
   }

   /**
    * Carries one payload to the event thread; run hands it to applyTo.
    */
   static final class PayloadApplier implements Runnable {

      private final HandHistoryDialog dialog;


      private final EventPayload payload;


      PayloadApplier(final EventPayload payload, final HandHistoryDialog dialog) {
         this.payload = payload;
         this.dialog = dialog;
      }

      public void run() {
         HandHistoryDialog.applyTo(dialog, payload);
      }

   }
}
