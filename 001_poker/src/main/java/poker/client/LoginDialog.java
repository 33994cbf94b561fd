/*
 * Shows a modal login form and records how it was left, so a caller can prefill the fields, show
 * the dialog and then read the outcome. setVisible(true) blocks until the dialog is disposed;
 * after that the caller reads getAction and the field getters. Log In, Cancel and Enter in either
 * text field all go through actionPerformed, which stores the code and disposes.
 */
package poker.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal dialog asking the user name and password, with "Remember login". getAction tells how it
 * was left: 0 Log In, -3 Cancel, 2 closed by the window.
 */
public class LoginDialog extends JDialog implements ActionListener
{
    private final JTextField userNameField = new JTextField(16);
    private final JPasswordField passwordField = new JPasswordField(16);
    private final JCheckBox rememberLoginBox = new JCheckBox("Remember login");
    private final JButton okButton = new JButton("Log In");
    private final JButton cancelButton = new JButton("Cancel");
    /**
     * Starts at 2 because closing the window disposes the dialog without calling actionPerformed,
     * so the value is never overwritten.
     */
    private int action = 2;

    public LoginDialog(Frame owner)
    {
        // The true argument makes the dialog modal, which is why callers can read the results
        // right after showing it.
        super(owner, "Log In", true);
        String name = AppInfo.getName();
        // The application name prefixes the title only when AppInfo provides one; otherwise the
        // plain title stays.
        if (name != null)
        {
            setTitle(name + " - Log In");
        }
        JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
        fields.add(new JLabel("User name:"));
        fields.add(userNameField);
        fields.add(new JLabel("Password:"));
        fields.add(passwordField);
        // An empty label fills the left cell so the checkbox lands in the right column of the
        // two-column grid.
        fields.add(new JLabel());
        fields.add(rememberLoginBox);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(fields, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        // Enter in either field fires this listener too; its source is not cancelButton, so it
        // counts as Log In (0).
        userNameField.addActionListener(this);
        passwordField.addActionListener(this);
        getRootPane().setDefaultButton(okButton);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setResizable(false);
        setLocationRelativeTo(owner);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any source except cancelButton yields 0, so every listener added in the constructor
        // other than Cancel logs in.
        action = e.getSource() == cancelButton ? -3 : 0;
        dispose();
    }

    public int getAction()
    {
        return action;
    }

    public boolean isRememberLogin()
    {
        return rememberLoginBox.isSelected();
    }

    public void setRememberLogin(boolean remember)
    {
        rememberLoginBox.setSelected(remember);
    }

    public String getUserName()
    {
        return userNameField.getText();
    }

    public void setUserName(String userName)
    {
        userNameField.setText(userName);
    }

    public String getPassword()
    {
        // The field returns a char array, which is copied into a new String here.
        return new String(passwordField.getPassword());
    }

    public void setPassword(String password)
    {
        passwordField.setText(password);
    }
}
