/*
 * Shows a login dialog filled in with any saved credentials, then saves or clears the credentials
 * as the user chose, connects, and puts the outcome in the volatile result field. The field holds
 * 1 on success, -1 on a failed connect or any exception, 2 for action -2, and 0 for cancel or any
 * other action. Callers wait on this object's monitor, and run wakes them when it finishes.
 */
package poker.client;

import java.awt.Component;

import javax.swing.JOptionPane;

public class LoginTask implements Runnable {
    // 1 after a successful login, -1 on error
    public volatile int result;
    public volatile String userName;
    public Component parent;
    public String title;

    public LoginTask(Component giver, String docTitle) {
        title = docTitle;
        parent = giver;
    }

    public void run() {
        // Reset here so that a reused task does not report the outcome of its previous run.
        result = 0;
        NetworkClient comm = NetworkClient.getInstance();

        try {
            ClientSettings settings = ClientSettings.getInstance();
            String savedName = settings.getString("NAME");
            String savedPassword = settings.getString("PASSWORD");

            // Ask name and password from user
            LoginDialog loginDialog = new LoginDialog(JOptionPane.getFrameForComponent(parent));

            // Prefill the saved credentials
            if (savedName != null && savedPassword != null && savedName.compareTo("") != 0 && savedPassword.compareTo("") != 0) {
                loginDialog.setRememberLogin(true);
                loginDialog.setUserName(savedName);
                loginDialog.setPassword(savedPassword);
            }

            // Show dialog
            loginDialog.setVisible(true);

            final int actionId = loginDialog.getAction();

            // Action 2 has no switch case, so it falls to the default branch, and result stays 0
            // either way.
            if (actionId == 2) {
                result = 0;
            }

            // Cleared before the switch, so any action other than 0 leaves an empty user name
            // instead of one from an earlier run.
            String password = "";
            userName = "";

            switch (actionId) {
                case -3:
                    result = 0;
                    break;

                case -2:
                    result = 2;
                    break;

                case 0:
                    userName = loginDialog.getUserName();
                    password = loginDialog.getPassword();

                    // Store name/password if so desired
                    if (loginDialog.isRememberLogin()) {
                        settings.setString("NAME", userName);
                        settings.setString("PASSWORD", password);
                    } else {
                        // Unchecking "remember login" erases the stored credentials instead of
                        // keeping the old ones.
                        settings.setString("NAME", "");
                        settings.setString("PASSWORD", "");
                    }

                    // Login
                    comm.connect(userName, password);
                    if (comm.isConnected()) {
                        result = 1;
                    } else {
                        result = -1;
                        LobbyChannel lobby = LobbyChannel.getInstance();
                        // Tells the two failures apart: the lobby channel is present and
                        // available, which is shown as a refused login, or it is not, which is
                        // shown as no connection.
                        JOptionPane.showMessageDialog(parent, lobby != null && lobby.isAvailable()
                                ? "The server refused the login of " + userName + "."
                                : "There is no connection to the server.", title, JOptionPane.ERROR_MESSAGE);
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception, whether from the dialog, the settings or connect, is reported as -1
            // without a message to the user.
            result = -1;
        } finally {
            // Placed in finally so that waiters are released on every path. notifyAll needs the
            // monitor, which is why it sits in a synchronized block.
            synchronized (this) {
                notifyAll();
            }
        }
    }
}
